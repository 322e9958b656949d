/*
 * Lists shops page by page in a pull-to-refresh list, in one of two modes read from the bundle
 * Globals.fragmentBundle holds under this class's name. The list shows all shops when the
 * "search_all_shop" value equals "search_all_shop", and otherwise the shops of the "typeTwoID"
 * category. onLoadRefreshListFragment caches that bundle and flag and requests page 1. The pull
 * callbacks and onItemClick reuse the cached values, so they rely on it having run first.
 * onRequestSuccess parses each reply into a Shop list.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.ShopDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.adapter.ShopListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Shop;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopsListFragment extends BaseRefreshListFragment<Shop> implements BaseContentActivity.IFragmentCanBackCallback {
	/**
	 * This list is handed to the adapter, and onItemClick indexes it by row id.
	 */
	private List<Shop> shops = new ArrayList<Shop>();
	private ShopListAdapter mShopListAdapter;
	/**
	 * The flag stays empty until onLoadRefreshListFragment reads it from the bundle; any value
	 * other than "search_all_shop" selects the category mode.
	 */
	private String searchAllFlag = "";
	private Bundle bundle;

	@Override
	public ListAdapter createAdapter() {
		mShopListAdapter = new ShopListAdapter(getActivity(), shops,
				R.layout.model8_list_item_layout);
		return mShopListAdapter;
	}

	@Override
	public String onCanBack() {
		return this.getClass().getName();
	}

	/**
	 * Back is allowed only when the stored "canback" int is 3387. The value 3388, any other value,
	 * a missing key (getInt gives 0) or no stored bundle all give false.
	 */
	@Override
	public boolean onCanBackable() {
		String enableTag = this.getClass().getName();
		if (Globals.fragmentBundle.isExist(enableTag)) {
			Bundle bundle = Globals.fragmentBundle.obtain(enableTag);
			switch (bundle.getInt("canback")) {
			case 3387:
				return true;
			case 3388:
				return false;
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle mBundle = new Bundle();
		// In all-shops mode the shop id goes under "search_result" to a separate
		// ShopDetailActivity. Otherwise it goes under "shopID", the key ShopDetailFragment reads,
		// and that fragment is switched in within this activity.
		if (!CommonUtils.isEmpty(searchAllFlag) && searchAllFlag.equals("search_all_shop")) {
			mBundle.putInt("search_result", shops.get((int) id).getShop_id());
			ActivitySceneManager.sceneTo(
					getActivityContext().getAppModelHelper(),ShopDetailActivity.class,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, mBundle, false);
		} else {
			Log.i("BaseRefreshListFragment", "list-id :" + shops.get((int) id));
			mBundle.putInt("shopID", shops.get((int) id).getShop_id());
			getActivityContext().switchFragmentToAnimation(
					ShopDetailFragment.class, mBundle, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, true);

		}
	}

	@Override
	public void onLoadRefreshListFragment(View parentView,
			PullToRefreshListView pullRefreshListView, Shop bean) {
		String tag = this.getClass().getName();
		bundle = Globals.fragmentBundle.obtain(tag);
		FastDialogBuilder.showProgressDialog(getActivity(),
				R.string.list_refresh_pull_down_dialog);
		searchAllFlag = bundle.getString("search_all_shop");
		if (!CommonUtils.isEmpty(searchAllFlag) && searchAllFlag.equals("search_all_shop")) {
			// The first load always asks for page 1; later pages come from the counter passed to
			// the pull callbacks.
			AMRequester.requestQueryAllShops(getActivity(), 1,
					mBaseJsonHandler);
		} else {
			AMRequester.requestQueryShopList(getActivity(),
					bundle.getInt("typeTwoID"), 1, mBaseJsonHandler);
		}
		getActivityContext().registerFragmentCanBack(this);
		// With both pull directions on, pulls route to onPullDownRefresh and onPullUpToRefresh,
		// which repeat the mode choice made here.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void onPullDownRefresh(int pageCounter) {
		if (!CommonUtils.isEmpty(searchAllFlag) && searchAllFlag.equals("search_all_shop")) {
			AMRequester.requestQueryAllShops(getActivity(), pageCounter,
					mBaseJsonHandler);
		} else {
			AMRequester.requestQueryShopList(getActivity(),
					bundle.getInt("typeTwoID"), pageCounter, mBaseJsonHandler);
		}
	}

	@Override
	public void onPullUpToRefresh(int pageCounter) {
		if (!CommonUtils.isEmpty(searchAllFlag) && searchAllFlag.equals("search_all_shop")) {
			AMRequester.requestQueryAllShops(getActivity(), pageCounter,
					mBaseJsonHandler);
		} else {
			AMRequester.requestQueryShopList(getActivity(),
					bundle.getInt("typeTwoID"), pageCounter, mBaseJsonHandler);
		}
	}

	/**
	 * Returns null when "data" is absent or JSON null, otherwise the parsed list. The local shops
	 * hides the field, so the field is not touched here.
	 */
	@Override
	public Object onRequestSuccess(JSONObject jsonObject)
			throws JSONException {
		List<Shop> shops = null;
		if (!jsonObject.isNull("data")) {
			shops = ReflecterUtils.JSONReflecter.toModel(
					jsonObject.getJSONArray("data"), Shop.class);
		}
		return shops;
	}

}
