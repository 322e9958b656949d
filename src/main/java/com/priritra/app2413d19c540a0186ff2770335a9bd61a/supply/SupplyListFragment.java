/*
 * Shows one page of supply entries for a given type, using the pull-to-refresh base fragment. The
 * type set by newInstance goes with every list request. The first load and pull-up ask for the
 * base's current page, while pull-down always asks for page 1. onRequestSuccess turns the
 * response's "data" array into SupplyResult models. Tapping a row opens the detail screen with
 * that entry's detail content in a bundle.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.SupplyDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.SupplyResult;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplyListFragment extends BaseRefreshListFragment<SupplyResult>{

	/**
	 * The type is stored through setType; it is the type value sent with each list request.
	 */
	public static SupplyListFragment newInstance(int type){
		SupplyListFragment fragment = new SupplyListFragment();
		fragment.setType(type);
		return fragment;
	}
	
	private int type;
	
	
	@Override
	public ListAdapter createAdapter() {
		// The adapter is given this fragment's own supplyResults list, the same list that
		// onItemClick reads from.
		return new SupplyListAdapter(getActivityContext(), supplyResults, R.layout.model10_supply_list_item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WebData data = new WebData();
		// Uses the row id, cast to int, as the index into supplyResults.
		data.data = supplyResults.get((int) id).getGq_detail();
		Bundle bundle = new Bundle();
		bundle.putSerializable("supply_detail_key", data );
		ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), SupplyDetailActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, bundle,false);
		// Called after starting the detail screen to close any progress dialog still showing.
		FastDialogBuilder.dismissProgressDialog();
	}

	@Override
	public void onLoadRefreshListFragment(View view,
			PullToRefreshListView refreshListView, SupplyResult result) {
		initAdPager(Globals.ProductAdList);
		// BOTH turns on both pull-down and pull-up gestures.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		getRefresh_layout().setPadding(0, 0, 0, 0);
		// The first load asks for the base's current page with this fragment's type.
		AMRequester.requestQueryGongQiuList(getActivity() , type, getCurrentPage(), mBaseJsonHandler);
	}

	@Override
	public void onPullDownRefresh(int pageIndex) {
		// Pull-down always restarts from page 1, whatever pageIndex is passed.
		AMRequester.requestQueryGongQiuList(getActivity() , type, 1, mBaseJsonHandler);
	}

	@Override
	public void onPullUpToRefresh(int pageIndex) {
		AMRequester.requestQueryGongQiuList(getActivity() , type, getCurrentPage(), mBaseJsonHandler);
	}
	
	@Override
	public Object onRequestSuccess(JSONObject resultJson) throws JSONException {
		Object results = null;
		// isNull is true both when "data" is missing and when it is JSON null. In either case the
		// method returns null instead of a list.
		if(!resultJson.isNull("data")){
			results = ReflecterUtils.JSONReflecter.toModel(resultJson.getJSONArray("data"), SupplyResult.class);
		}
		return results;
	}

	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Backing list for the adapter and for item clicks, created empty.
	 */
	private List<SupplyResult> supplyResults = new ArrayList<SupplyResult>();
}
