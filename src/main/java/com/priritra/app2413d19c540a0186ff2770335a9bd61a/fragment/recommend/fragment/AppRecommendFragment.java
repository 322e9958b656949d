/*
 * Shows the recommended-app list from a single request with pull-to-refresh switched off, and
 * opens a tapped app's AndUrl through an ACTION_VIEW scene change. onLoadRefreshListFragment sends
 * the request via AMRequester with mBaseJsonHandler. onRequestSuccess then replaces recommends
 * from the reply's data array when the status is 0.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.recommend.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.recommend.adapter.AppRecommendListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AppRecommend;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRecommendFragment extends
		BaseRefreshListFragment<AppRecommend> {

	/**
	 * Written by onItemClick and onLoadRefreshListFragment; only onItemClick reads it, right after
	 * setting it.
	 */
	private String downloadUrl;
	private List<AppRecommend> recommends = new ArrayList<AppRecommend>();

	@Override
	public ListAdapter createAdapter() {
		return new AppRecommendListAdapter(getActivityContext(), recommends, R.layout.model8_app_recommend_item);
	}

	@Override
	public Object onRequestSuccess(JSONObject json) throws JSONException {
		// Both checks must pass. For example, {"status":1,"data":[...]} or a null data keeps the
		// previous list, which is still returned. status is read only when data is present, and a
		// missing status then throws JSONException.
		if (!json.isNull("data") && json.getInt("status") == 0){
			recommends = ReflecterUtils.JSONReflecter.toModel(json.getJSONArray("data"), AppRecommend.class);
		}
		return recommends;
	}

	/**
	 * Both pull handlers are left empty: onLoadRefreshListFragment sets Mode.DISABLED, so no pull
	 * gesture is offered, and page goes unused.
	 */
	@Override
	public void onPullDownRefresh(int page) {

	}

	@Override
	public void onPullUpToRefresh(int page) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row opens its own app's AndUrl; id is the row's index in recommends. Nothing happens
		// when the URL is empty.
		downloadUrl = recommends.get((int) id).AndUrl;
		if (!CommonUtils.isEmpty(downloadUrl)){
			ActivitySceneManager.sceneToAction(getActivityContext().getAppModelHelper(),
					Intent.ACTION_VIEW,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
					downloadUrl);
		}
	}

	@Override
	public void onLoadRefreshListFragment(View view,
			PullToRefreshListView listView, AppRecommend appRecommend) {
		AMRequester.requestRecList(getActivityContext(), mBaseJsonHandler);

		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// downloadUrl takes appRecommend's AndUrl only when CommonUtils.isEmpty does not report
		// the item empty.
		if (!CommonUtils.isEmpty(appRecommend)){
			downloadUrl = appRecommend.AndUrl;
		}
	}

	@Override
	public AppRecommend onLoadData() {
		return super.onLoadData();
	}

}
