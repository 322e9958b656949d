/*
 * Shows the shops of one second-level category under a grid of its sub-categories.
 * onLoadRefreshListFragment prepares the list view with pulling disabled, and onLoadData requests
 * the category using the typeOneID stored in Globals.fragmentBundle under this class name.
 * onRequestSuccess parses the reply into the shared Globals.appTypeTwoModel, keeps the
 * sub-category menus in a field and returns the shops. onUpdate then adds the menu grid as a list
 * header. Tapping a menu cell opens ShopListActivity with typeTwoID, and tapping a shop opens
 * ShopDetailActivity with shopID.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.type.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.ShopDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.ShopListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.adapter.ShopListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceDimensManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AppTypeTwoModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BasicsModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Shop;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.TypeTwoMenu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.menu.base.BaseMenuBar;
import com.priritra.view.menu.gridbar.GridMenuBar;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 本页用于二级分类展示该分类下的具体商铺
 * 所需参数:
 * 		typeOneID
 * */
public class TypeTwoFragment extends
		BaseRefreshListFragment<Shop> implements
		BaseContentActivity.IFragmentCanBackCallback {

	public final static String TAG = "TypeTwoFragment";

	/**
	 * Inner ListView of the pull-to-refresh view, set in onLoadRefreshListFragment;
	 * initGridMenuBar inflates against it and adds its header to it, so it must be set before that
	 * method runs.
	 */
	private ListView mRefreshableListView;
	private ShopListAdapter mShopListAdapter;
	private GridMenuBar<TypeTwoMenu> mGridMenuBar;
	/**
	 * Sub-category menus from the last reply with status 0; a reply with any other status leaves
	 * the earlier list in place.
	 */
	private List<TypeTwoMenu> typeMenuList = new ArrayList<TypeTwoMenu>();
	/**
	 * Backing list handed to the adapter; onItemClick looks shops up in this same list.
	 */
	private List<Shop> shops = new ArrayList<Shop>();

	@Override
	public ListAdapter createAdapter() {
		mShopListAdapter = new ShopListAdapter(getActivity(), shops,
				R.layout.model8_list_item_layout);
		return mShopListAdapter;
	}

	/* 初始化二级分类菜单栏,并作为列表头部加入 */
	public void initGridMenuBar(final List<TypeTwoMenu> typeTwoMenus) {

		View view = getActivityContext().getAppModelHelper().inflateView(
				R.layout.model8_grid_menu_bar_layout, mRefreshableListView,
				false);
		mGridMenuBar = (GridMenuBar<TypeTwoMenu>) view
				.findViewById(R.id.gridMenuBar);
		// Only the bottom gets padding: the value 5 is turned into pixels for this device by
		// DeviceDimensManager.
		mGridMenuBar.setPadding(
				0,
				0,
				0,
				(int) DeviceDimensManager.newInstance(getActivity()).toPixel(
						5));
		mGridMenuBar.setOnTypeBarListener(new BaseMenuBar.OnTypeBarListener() {
			@Override
			public void onChildrenItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				/*
				 * 根据点击的位置 传递值 (typeTwoID),给下一个Activity
				 * */
				if (CommonUtils.isEmpty(typeTwoMenus)) {

					// Shown when CommonUtils.isEmpty reports the menu list empty, so get(position)
					// is never attempted on it.
					getActivityContext().getAppModelHelper().showShortToast(
							R.string.grid_menu_not_types);
				} else {
					/**
					 * 传递的Activity 所需要的title.
					 * */
					BaseContentActivity.titleStr = typeTwoMenus.get(position).getTypeName();
					// titleStr, set just above, is a static field on BaseContentActivity that the
					// next screen can read for its title, as TypeTwoPageActivity does; the bundle
					// carries only the chosen typeTwoID.
					Bundle bundle = new Bundle ();
					bundle.putInt("typeTwoID", typeTwoMenus.get(position).getTypeTwoID());
					ActivitySceneManager.sceneTo(getActivityContext()
							.getAppModelHelper(), ShopListActivity.class,
							ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
							bundle,false);
				}
			}
		});
		mGridMenuBar
				.addGridMenus(typeTwoMenus, 3);
		// Adds the grid as a list header, so it scrolls above the shop rows.
		mRefreshableListView.addHeaderView(view);
	}

	@Override
	public String onCanBack() {
		// 请写入需要防多点返回的类名称
		return getClass().getName();
	}

	@Override
	public boolean onCanBackable() {
		// True when the activity's back cache holds this class name, the same key that onCanBack
		// returns.
		return getActivityContext().getFragmentBackCache().isExist(
				getClass().getName());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle bundle = new Bundle();
		// The index into shops is the row id, not position; position also counts header rows such
		// as the menu grid, so this relies on the adapter giving each shop its index as its id.
		Log.i(TAG, "list-id :" + shops.get((int) id).getShop_id());
		bundle.putInt("shopID", shops.get((int) id).getShop_id());
		ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(),
				ShopDetailActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, bundle,
				false);
	}

	@Override
	public Shop onLoadData() {
		super.onLoadData();
		// typeOneID comes from the bundle kept in Globals.fragmentBundle under this class's name,
		// and the reply is handled through mBaseJsonHandler.
		AMRequester.requestQueryTypeTwoMenu(getActivity(),
				Globals.fragmentBundle.obtain(getClass().getName()).getInt(
						"typeOneID"), mBaseJsonHandler);
		// Returns null because the data arrives later from the request, not from this call.
		return null;
	}

	@Override
	public void onLoadRefreshListFragment(View fragmentView,
			PullToRefreshListView mPullToRefreshListView, Shop rootObject) {
		Log.i(TAG, "TypeTwoFragment----------onLoadRefreshListFragment");
		FastDialogBuilder.showProgressDialog(getActivity(),
				R.string.list_refresh_pull_down_dialog);
		// Registers this fragment with the activity as its can-back callback, under the key that
		// onCanBack reports.
		getActivityContext().registerFragmentCanBack(this);
		mRefreshableListView = getPullToRefreshListView().getRefreshableView();
		// Pulling is disabled, so the two refresh callbacks below only log the page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		initAdPager(Globals.ProductAdList);
	}

	@Override
	public void onPullDownRefresh(int currentPage) {
		Log.i(TAG, "page:" + currentPage);
	}

	@Override
	public void onPullUpToRefresh(int currentPage) {
		Log.i(TAG, "page:" + currentPage);
	}

	@Override
	public Object onRequestSuccess(JSONObject json) {

		// The reply is first read as a BasicsModel into the global model, so its status can be
		// checked before the data is parsed.
		Globals.appTypeTwoModel.setBasicsModel((BasicsModel) ReflecterUtils.JSONReflecter
				.toModel(json, BasicsModel.class));

		Log.i(TAG, "TypeTwoFragment----------onRequestSuccess" + "   json:"
				+ json.toString());

		if (Globals.appTypeTwoModel.getBasicsModel().getStatus() == 0) {

			// Replaces the shared global with the parsed data; both the menus below and the
			// returned shops are read from this new object.
			Globals.appTypeTwoModel = (AppTypeTwoModel) ReflecterUtils.JSONReflecter
					.toModel(
							Globals.appTypeTwoModel.getBasicsModel().getData(),
							AppTypeTwoModel.class);

			// 解析二级菜单数据列表.
			typeMenuList = ReflecterUtils.JSONReflecter.toModel(
					Globals.appTypeTwoModel.getTypeTwoMenuList(),
					TypeTwoMenu.class);
		}

		// isNull is also true for a missing key, so a response without data yields null, as does a
		// status other than 0, which leaves the global model from an earlier category.
		return json.isNull("data") || json.optInt("status") != 0 ? null : ReflecterUtils.JSONReflecter
				.toModel(Globals.appTypeTwoModel.getShopList(), Shop.class);
	}

	@Override
	protected void onUpdate(List<Shop> data) {
		// The menu grid is built after super.onUpdate, from typeMenuList as onRequestSuccess left
		// it.
		super.onUpdate(data);
		// 初始化分类列表 添加动作
		initGridMenuBar(typeMenuList);
	}
}
