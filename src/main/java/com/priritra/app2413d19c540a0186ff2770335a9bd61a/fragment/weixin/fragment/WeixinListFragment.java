/*
 * Shows a paged pull-to-refresh list of WeChat posts with an ad pager fed from
 * Globals.WeiXinImageList. The first load shows a progress dialog and requests page 1. A pull down
 * requests page 1 again, and a pull up requests the page number the base class passes.
 * onRequestSuccess turns the "data" array into Weibo models for the base class to display. A
 * tapped row sends its URL to WeiXinDetailActivity under APP_WEIXIN_URL_KEY.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weixin.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.WeiXinDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants.Constants;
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

/**
 * Paged list of WeChat posts. The rows have the Weibo shape (content, image, source, time, URL)
 * and use the Weibo row adapter; a row opens its page in WeiXinDetailActivity.
 */
public class WeixinListFragment extends BaseRefreshListFragment<Weibo> {
	/**
	 * Backing list shared with WeiboListAdapter; onItemClick reads the tapped entry from it by id.
	 */
	private List<Weibo> weixinList = new ArrayList<Weibo>();

	@Override
	public ListAdapter createAdapter() {
		// This layout is the one whose views WeiXListHolder looks up.
		return new WeiboListAdapter(getActivity(), weixinList,
				R.layout.model8_list_item_layout_2);
	}

	@Override
	public Object onRequestSuccess(JSONObject json) throws JSONException {
		// A missing key or a JSON null yields null instead of an empty list.
		if (!json.isNull("data")) {
			return ReflecterUtils.JSONReflecter.toModel(json.getJSONArray("data"),
					Weibo.class);
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// id is the adapter position, so ad headers and the pull header are not counted.
		Bundle bundle = new Bundle();
		bundle.putString(Constants.APP_WEIXIN_URL_KEY, weixinList.get((int) id).getWeiBoURL());
		// The false flag keeps this list open below the detail screen.
		ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(),
				WeiXinDetailActivity.class,
				ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, bundle, false);
	}

	@Override
	public void onLoadRefreshListFragment(View view,
			PullToRefreshListView refreshList, Weibo data) {
		FastDialogBuilder.showProgressDialog(getActivity(),
				R.string.list_refresh_pull_down_dialog);
		AMRequester.requestWeixinList(getActivity(), 1, mBaseJsonHandler);
		// Mode.BOTH enables both pull directions, so both refresh callbacks below can run.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		// The ad pager is set up after the first request is sent, from the image list held in
		// Globals.
		initAdPager(Globals.WeiXinImageList);
	}

	@Override
	public void onPullUpToRefresh(int currentPage) {
		AMRequester.requestWeixinList(getActivity(), currentPage, mBaseJsonHandler);
	}

	@Override
	public void onPullDownRefresh(int currentPage) {
		AMRequester.requestWeixinList(getActivity(), 1, mBaseJsonHandler);
	}

}
