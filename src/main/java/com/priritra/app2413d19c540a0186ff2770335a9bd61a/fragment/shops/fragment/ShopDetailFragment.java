/*
 * Shows one shop's detail page as a list of its goods topped by header rows.
 * onLoadRefreshListFragment requests the detail for the "shopID" stored in Globals.fragmentBundle
 * under this class's name. onRequestSuccess parses the reply into mShopInfoModel, ads and
 * goodsList. onUpdate then builds the ad pager and header rows from that state before handing the
 * goods to the base class. The header builders read mShopInfoModel, so they only show shop data
 * after a successful parse. Tapping a goods row or a header opens the goods detail, goods list or
 * introduction fragment.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.adapter.GoodsListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.fragment.GoodsDetailFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.fragment.GoodsListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Ad;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BasicsModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Goods;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.ShopDetailModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.ShopInfoModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.menu.base.BaseMenuBar;
import com.priritra.view.menu.shops.detail.ShopDetailMenu;
import com.priritra.view.menu.shops.detail.ShopDetailMenuBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailFragment extends BaseRefreshListFragment<Goods> implements
		BaseContentActivity.IFragmentCanBackCallback {

	/**
	 * These Ad entries are built from the shop's image list; the list is cleared and refilled on
	 * each successful parse and passed to initAdPager.
	 */
	private List<Ad> ads = new ArrayList<Ad>(); 
	private List<String> goodsAd = new ArrayList<String>();
	/**
	 * This list backs the adapter when it is created. onRequestSuccess replaces the field with a
	 * new list rather than filling this one, and onItemClick indexes whichever list the field
	 * currently holds.
	 */
	private List<Goods> goodsList=new ArrayList<Goods>();
	private GoodsListAdapter mGoodsListAdapter;
	/**
	 * This stays null until a reply with status 0 carries non-empty shop info, and each header
	 * builder checks it before reading shop fields.
	 */
	private ShopInfoModel mShopInfoModel;
	private ShopDetailModel mShopDetailModel;
	private ShopDetailMenuBar mShopDetailMenuBar;

	@Override
	public ListAdapter createAdapter() {
		mGoodsListAdapter = new GoodsListAdapter(getActivity(), goodsList,
				R.layout.model8_goods_list_item);
		return mGoodsListAdapter;
	}

	public void initHotShopIntroductionItem() {
		if (!CommonUtils.isEmpty(getActivityContext())) {
			View hotLabel = getActivityContext()
					.getAppModelHelper()
					.inflateView(
							R.layout.model10_shop_hot_label_introduction,
							getPullToRefreshListView().getRefreshableView(),
							false);
			TextView moreText = (TextView) hotLabel.findViewById(R.id.textMore);
			moreText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// The shop this page was opened for; the shop info is null when the request failed.
					bundle.putInt("shopID", Globals.fragmentBundle.obtain(ShopDetailFragment.this.getClass().getName()).getInt("shopID"));
					getActivityContext().switchFragmentToAnimation(
							GoodsListFragment.class, bundle,
							ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, true);
				}
			});
			getPullToRefreshListView().getRefreshableView().addHeaderView(
					hotLabel);
		}
	}

	/**
	 * Adds the contact header. With shop info loaded, it fills four entries in a fixed order:
	 * contact name, phone, address and shop_pre, so positions 0 to 3 map to those. Without shop
	 * info, the header is still added, only empty.
	 */
	public void initShopDetailMenuBar() {
		List<ShopDetailMenu> shopDetailMenus = new ArrayList<ShopDetailMenu>();
		if (!CommonUtils.isEmpty(getActivityContext())) {
			View menuView = getActivityContext()
					.getAppModelHelper()
					.inflateView(R.layout.model8_shop_detail_menu,
							getPullToRefreshListView().getRefreshableView(),
							false);
			mShopDetailMenuBar = (ShopDetailMenuBar) menuView
					.findViewById(R.id.shopDetailMenuBar);
			if (mShopInfoModel != null) {
				shopDetailMenus.add(mShopDetailMenuBar.createShopDetailMenus(
						R.drawable.detail_name_icon,
						mShopInfoModel.getShop_linkUser(), false));
				shopDetailMenus.add(mShopDetailMenuBar.createShopDetailMenus(
						R.drawable.detail_phone_icon,
						mShopInfoModel.getShop_linkPhone(), false));
				shopDetailMenus.add(mShopDetailMenuBar.createShopDetailMenus(
						R.drawable.detail_address_icon,
						mShopInfoModel.getShop_address(), false));
				shopDetailMenus.add(mShopDetailMenuBar.createShopDetailMenus(
						R.drawable.detail_tips_icon,
						mShopInfoModel.getShop_pre(), false));
				mShopDetailMenuBar.addShopDetailMenus(shopDetailMenus);
				mShopDetailMenuBar
						.setOnTypeBarListener(new BaseMenuBar.OnTypeBarListener() {

							@Override
							public void onChildrenItemClick(
									AdapterView<?> parent, View view,
									int position, long id) {
								// Position 1 is the phone entry, the second one added above, so
								// only that tap dials the shop's phone number; the other entries
								// do nothing.
								if (position == 1) {
									CommonUtils
											.callTo(
													getActivityContext()
															.getAppModelHelper(),
													mShopInfoModel
															.getShop_linkPhone());
								}
							}
						});
			}
			getPullToRefreshListView().getRefreshableView().addHeaderView(
					menuView);
		}
	}

	/**
	 * Adds the introduction label. Tapping it opens BusinessesFragment with the shop's detail text
	 * under "Introduction", the key that fragment's onLoadData reads.
	 */
	public void initShopIntroductionItem() {
		if (!CommonUtils.isEmpty(getActivityContext())) {
			View label = getActivityContext()
					.getAppModelHelper()
					.inflateView(R.layout.model8_shop_label_introduction,
							getPullToRefreshListView().getRefreshableView(),
							false);
			LinearLayout labelLayout = (LinearLayout) label
					.findViewById(R.id.labelLayout);
			labelLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Without shop info the bundle stays empty, and BusinessesFragment then gets
					// null as its content.
					if (mShopInfoModel != null) {
						bundle.putString("Introduction",
								mShopInfoModel.getShop_detail());
					}
					getActivityContext().switchFragmentToAnimation(
							BusinessesFragment.class, bundle,
							ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, true);
				}
			});
			TextView labelText = (TextView) label.findViewById(R.id.label);
			if (mShopInfoModel != null) {
				labelText.setText(mShopInfoModel.getShop_name() + "(商家介绍)");
			}
			getPullToRefreshListView().getRefreshableView().addHeaderView(label);
		}
	}

	/**
	 * Adds a plain label holding the shop name plus a fixed suffix; it is the first of the four
	 * header rows onUpdate adds.
	 */
	public void initShopNameItem() {
		if (!CommonUtils.isEmpty(getActivityContext())) {
			View label = getActivityContext()
					.getAppModelHelper()
					.inflateView(R.layout.model8_shop_label_name,
							getPullToRefreshListView().getRefreshableView(),
							false);
			TextView labelText = (TextView) label.findViewById(R.id.simpleLabel);
			if (mShopInfoModel != null) {
				labelText.setText(mShopInfoModel.getShop_name() + "(商家名称)");
			}
			getPullToRefreshListView().getRefreshableView().addHeaderView(label);
		}
	}

	@Override
	public String onCanBack() {
		return this.getClass().getName();
	}

	@Override
	public boolean onCanBackable() {
		return getActivityContext().getFragmentBackCache().isExist(
				this.getClass().getName());
	}

	/**
	 * position counts the header rows, so the row id is used to index goodsList instead. Ids that
	 * are negative or not below goodsList.size(), as header rows report, are ignored. For example,
	 * an id of 2 with three goods opens the third item's goods_id in GoodsDetailFragment.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (id >= 0 && id < goodsList.size()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("goods_id", goodsList.get((int) id).getGoods_id());
			getActivityContext().switchFragmentToAnimation(GoodsDetailFragment.class, bundle, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, true);
		}
	}

	@Override
	public void onLoadRefreshListFragment(View parentView,PullToRefreshListView pullRefreshListView, Goods bean) {
		getActivityContext().registerFragmentCanBack(this);
		// Pulling is disabled, and both pull callbacks below do nothing, so the detail request
		// here is the only load.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		AMRequester.requestQueryShopDetail(getActivityContext(), Globals.fragmentBundle.obtain(this.getClass().getName())
				.getInt("shopID"), mBaseJsonHandler);
	}

	@Override
	public void onPullDownRefresh(int pageCounter) {

	}

	@Override
	public void onPullUpToRefresh(int pageCounter) {

	}

	/**
	 * Parses the reply in two passes. First the envelope becomes a BasicsModel; then, only when
	 * its status is 0, its data becomes a ShopDetailModel that replaces the envelope-holding
	 * model. Shop info and goods are each parsed only when CommonUtils finds their toString()
	 * non-empty. On any other status nothing is changed, and the current goodsList is returned,
	 * which at first is the empty list.
	 */
	@Override
	public Object onRequestSuccess(JSONObject jsonObject)
			throws JSONException {
		mShopDetailModel = new ShopDetailModel();
		mShopDetailModel.setBasicsModel((BasicsModel) ReflecterUtils.JSONReflecter.toModel(jsonObject, BasicsModel.class));
		if (mShopDetailModel.getBasicsModel().getStatus() == 0) {
			mShopDetailModel = (ShopDetailModel) ReflecterUtils.JSONReflecter
					.toModel(mShopDetailModel.getBasicsModel().getData(),
							ShopDetailModel.class);
			if (!CommonUtils.isEmpty(mShopDetailModel.getShopsInfo().toString())) {
				mShopInfoModel = (ShopInfoModel) ReflecterUtils.JSONReflecter
						.toModel(mShopDetailModel.getShopsInfo(),
								ShopInfoModel.class);
				Log.i("BaseRefreshListFragment", mShopInfoModel.toString());
				if (!CommonUtils.isEmpty(mShopInfoModel.getImgs().toString())) {
					Log.i("BaseRefreshListFragment", mShopInfoModel.getImgs().toString());
					// The imgs value becomes a list of strings, and each string becomes an Ad with
					// a null second argument. ads is cleared first so that a repeat reply does not
					// add entries twice.
					goodsAd = ReflecterUtils.JSONReflecter.toModel2(mShopInfoModel.getImgs());
					ads.clear();
					for(String s:goodsAd){
						ads.add(new Ad(s, null));
					}
					
				}
			}
			if (!CommonUtils.isEmpty(mShopDetailModel.getGoodList().toString())) {
				goodsList = ReflecterUtils.JSONReflecter.toModel(mShopDetailModel
						.getGoodList(), Goods.class);
			}
		}
		return goodsList;
	}

	/**
	 * The four header rows appear in call order after whatever initAdPager sets up: name, contact
	 * menu, introduction, then the hot-goods label. After them come the goods rows from
	 * super.onUpdate.
	 */
	@Override
	protected void onUpdate(List<Goods> goodsList) {  
		initAdPager(ads);  
		initShopNameItem();
		initShopDetailMenuBar();
		initShopIntroductionItem();
		initHotShopIntroductionItem();
		super.onUpdate(goodsList);
	}

}
