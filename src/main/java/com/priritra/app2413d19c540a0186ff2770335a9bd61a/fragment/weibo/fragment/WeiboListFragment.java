/*
 * A paged pull-to-refresh list of Weibo posts. The first load shows a progress dialog, requests
 * page 1, registers this fragment for back handling, turns on both pull directions and fills the
 * ad pager from Globals.WeiBoImageList. Every request goes through mBaseJsonHandler, whose JSON
 * reaches onRequestSuccess to be turned into Weibo models. Tapping a row opens
 * WeiboDetailActivity, sliding from right to left, with the post's id and URL.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weibo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.WeiboDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weibo.adapter.WeiboListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Weibo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboListFragment extends BaseRefreshListFragment<Weibo>
		implements BaseContentActivity.IFragmentCanBackCallback {
	/**
	 * Given to the adapter in createAdapter and read by onItemClick.
	 */
	private List<Weibo> weiboList = new ArrayList<Weibo>();

	@Override
	public ListAdapter createAdapter() {
		return new WeiboListAdapter(getActivity(), weiboList,
				R.layout.model8_list_item_layout_2);
	}

	@Override
	public Object onRequestSuccess(JSONObject json) throws JSONException {
		// The result is null when "data" is missing or is JSON null; otherwise the array is turned
		// into Weibo objects.
		if (!json.isNull("data")) {
			return ReflecterUtils.JSONReflecter.toModel(json.getJSONArray("data"),
					Weibo.class);
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The row id, cast to int, is used as the index into weiboList; an id outside its range
		// throws IndexOutOfBoundsException.
		bundle.putInt("WeiBoId", weiboList.get((int) id).getWeiBoId());
		bundle.putString("weiBoUrl", weiboList.get((int) id).getWeiBoURL());
		ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(),
				WeiboDetailActivity.class,
				ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, bundle, false);

	}

	@Override
	public void onLoadRefreshListFragment(View view,
			PullToRefreshListView refreshList, Weibo data) {
		FastDialogBuilder.showProgressDialog(getActivity(),
				R.string.list_refresh_pull_down_dialog);
		// The first load always asks for page 1.
		AMRequester.requestWeiboList(getActivity(), 1, mBaseJsonHandler);
		getActivityContext().registerFragmentCanBack(this);
		// BOTH turns on both pull-down refresh and pull-up loading.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		initAdPager(Globals.WeiBoImageList);
	}

	@Override
	public void onPullUpToRefresh(int currentPage) {
		// The page number comes from the base class; pull-up passes it through unchanged.
		AMRequester.requestWeiboList(getActivity(), currentPage, mBaseJsonHandler);
	}

	@Override
	public void onPullDownRefresh(int currentPage) {
		// Pull-down always starts again at page 1, whatever page was reached.
		AMRequester.requestWeiboList(getActivity(), 1, mBaseJsonHandler);
	}

	@Override
	public boolean onCanBackable() {
		// The fragment can go back only while its class name is in the activity's fragment back
		// cache. onCanBack returns that same name as the key.
		return getActivityContext().getFragmentBackCache().isExist(
				getClass().getName());
	}

	@Override
	public String onCanBack() {
		return getClass().getName();
	}

}
