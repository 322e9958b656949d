/*
 * Pages through one shop's goods in a pull-to-refresh list. onLoadRefreshListFragment reads the
 * shop id from the global fragment bundle under this class name, shows a progress dialog and
 * requests page 1. A pull down asks for page 1 again, and a pull up asks for the page number the
 * base class passes. Each response goes through mBaseJsonHandler to onRequestSuccess, which turns
 * the "data" array into Goods models that GoodsListAdapter displays. A tapped row opens
 * GoodsDetailFragment with that item's goods id.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.adapter.GoodsListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Goods;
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
 * A shop's goods ("shopID"), paged; a row opens the goods detail.
 */
public class GoodsListFragment extends BaseRefreshListFragment<Goods> implements
		BaseContentActivity.IFragmentCanBackCallback {

	/**
	 * Backing list shared with the adapter; onItemClick indexes into it by id.
	 */
	private List<Goods> goodsList = new ArrayList<Goods>();
	/**
	 * Set once when the fragment loads; both pull callbacks reuse it for their requests.
	 */
	private int shopID;

	@Override
	public ListAdapter createAdapter() {
		return new GoodsListAdapter(getActivity(), goodsList,
				R.layout.model8_goods_list_item);
	}

	@Override
	public void onLoadRefreshListFragment(View view,
			PullToRefreshListView refreshList, Goods data) {
		shopID = Globals.fragmentBundle.obtain(this.getClass().getName()).getInt("shopID");
		FastDialogBuilder.showProgressDialog(getActivity(),
				R.string.list_refresh_pull_down_dialog);
		AMRequester.requestQueryGoodsList(getActivity(), shopID, 1, mBaseJsonHandler);
		getActivityContext().registerFragmentCanBack(this);
		// Mode.BOTH enables pulling in both directions, so both onPullDownRefresh and
		// onPullUpToRefresh can fire.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void onPullDownRefresh(int currentPage) {
		AMRequester.requestQueryGoodsList(getActivity(), shopID, 1, mBaseJsonHandler);
	}

	@Override
	public void onPullUpToRefresh(int currentPage) {
		AMRequester.requestQueryGoodsList(getActivity(), shopID, currentPage, mBaseJsonHandler);
	}

	@Override
	public Object onRequestSuccess(JSONObject jsonObject) throws JSONException {
		// JSONObject.isNull is true both for a missing key and for a JSON null, and either case
		// returns null rather than an empty list.
		if (!jsonObject.isNull("data")) {
			return ReflecterUtils.JSONReflecter.toModel(jsonObject.getJSONArray("data"), Goods.class);
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is checked against the list size before indexing. For example, with 3 goods, ids
		// 0 to 2 open a detail and an id of 3 does nothing.
		if (id >= 0 && id < goodsList.size()) {
			Bundle bundle = new Bundle();
			// GoodsDetailFragment reads its goods id under the same "goods_id" key.
			bundle.putInt("goods_id", goodsList.get((int) id).getGoods_id());
			getActivityContext().switchFragmentToAnimation(GoodsDetailFragment.class, bundle,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, true);
		}
	}

	@Override
	public String onCanBack() {
		return this.getClass().getName();
	}

	@Override
	public boolean onCanBackable() {
		// True only while the activity's fragment back cache holds this class name, the key
		// returned by onCanBack.
		return getActivityContext().getFragmentBackCache().isExist(this.getClass().getName());
	}

}
