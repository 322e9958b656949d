/*
 * Shows product and shop search results and runs a search each time the top bar's search text
 * changes. Each non-empty keyword is sent through the requester with the base JSON handler. The
 * base class then passes the reply to onRequestSuccess, which parses a status 0 reply into the
 * results list and returns it. Any other status shows the server message and a "nothing found"
 * empty view for the keyword. The adapter is built over the results list. A tapped row opens the
 * goods or shop detail screen, depending on the result's type.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.GoodsDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.ShopDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.SearchResult;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchListFragment extends BaseRefreshListFragment<SearchResult> implements TextWatcher {

	/**
	 * Holds the parsed search results. It is replaced with a new list on each successful reply.
	 */
	private List<SearchResult> results = new ArrayList<SearchResult>();

	/**
	 * Holds the last text seen by onTextChanged. It is read later, when a failed reply builds the
	 * empty view message.
	 */
	private CharSequence keyWord;

	@Override
	@SuppressLint("InflateParams")
	public void onLoadRefreshListFragment(View rootView, PullToRefreshListView refreshListView, SearchResult sampleModel) {
		// Pull gestures are turned off, so the list changes only through searches.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		initEmptyView();
		getEmptyView().setText(R.string.tip_search_product);
		
		// Registers this fragment as the watcher of the top bar's search field. That is what
		// routes typing into onTextChanged.
		getActivityContext().getAppModelTopBar().setSearchEditListener(this);
	}
	
	@Override
	public Object onRequestSuccess(JSONObject jsonObject) throws JSONException {
		int status = jsonObject.getInt("status");
		
		// Status 0 means the data array holds results. Any other status keeps the previous results
		// and returns them unchanged.
		if(status == 0){
			JSONArray dataArray = jsonObject.getJSONArray("data");
			results = ReflecterUtils.JSONReflecter.toModel(dataArray, SearchResult.class);
		}else{
			getActivityContext().getAppModelHelper().showHandlerToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
			// The empty view update is posted to the main handler so that it runs on the main
			// thread.
			getActivityContext().getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					getEmptyView().setText(getString(R.string.tip_no_product_searched, keyWord));
					getEmptyView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
				}
			});
		}
		
		return results;
	}

	/**
	 * With pull mode disabled, the refresh callbacks have nothing to do and are left empty.
	 */
	@Override
	public void onPullDownRefresh(int startPage) {

	}

	@Override
	public void onPullUpToRefresh(int currentPage) {

	}

	@Override
	public void onTextChanged(CharSequence keyWord, int start, int before, int count) {
		Log.i("BaseRefreshListFragment", "onTextChanged");
		this.keyWord = keyWord;
		// Empty text stores the keyword but sends no request, so clearing the field leaves the
		// last results on screen.
		if(!CommonUtils.isEmpty(this.keyWord.toString())){
			doSearch();
		}
	}

	private void doSearch(){
		AMRequester.requestSearchList(getActivity(), keyWord.toString(), mBaseJsonHandler);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		Log.i("BaseRefreshListFragment", "afterTextChanged");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Log.i("BaseRefreshListFragment", "beforeTextChanged");
	}

	@Override
	public ListAdapter createAdapter() {
		return new SearchListAdapter(getActivity(), results);
	}

	/**
	 * The row id, cast to int, serves as the index into results. Type 1 opens the goods detail
	 * screen and type 2 opens the shop detail screen, each with the result id under
	 * "search_result". Any other type does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchResult result = results.get((int) id);
		int type = result.getType();
		int result_id = result.getId();
		Bundle bundle = new Bundle();
		bundle.putInt("search_result", result_id);
		switch (type) {
		case 1:
			// The static title is set before navigating so that the detail screen shows the
			// matching heading.
			BaseContentActivity.titleStr = getString(R.string.detail_goods_title);
			ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), GoodsDetailActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, bundle, false);
			break;
		case 2:
			BaseContentActivity.titleStr = getString(R.string.detail_shop_title);
			ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), ShopDetailActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, bundle, false);
			break;

		default:
			break;
		}
	}

}
