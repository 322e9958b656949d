package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shoppingcart;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants.Constants;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.NewOrderInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.params.HttpGetParams;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.GoodsDetailView;
import com.priritra.view.utils.FastDialogBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车: the logged-in user's cart from the server, grouped by store. An entry is removed on
 * the server, after which the cart reloads.
 */
public class ShoppingCartFragment extends BaseFragment<Integer> {

	private GoodsDetailView goodsDetailView;

	public ShoppingCartFragment() {
		super(R.layout.shopping_cart_layout);
	}

	@Override
	public Integer onLoadData() {
		return Globals.preferenceUtils.getAppAccount().getUser_id();
	}

	@Override
	public void onLoadFragmentChildren(View view, LayoutInflater inflater, Integer userId) {
		view.findViewById(R.id.cartLayout).setPadding(0,
				getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		goodsDetailView = (GoodsDetailView) view.findViewById(R.id.goodsDetailView);
		loadCart();
	}

	private void loadCart() {
		FastDialogBuilder.showProgressDialog(getActivity(), R.string.list_refresh_pull_down_dialog);
		AMRequester.baseRequestGet(Constants.APP_GET_ORDER_LIST_NEW, getActivity(), new HttpGetParams()
				.put(Constants.APP_USER_ID_KEY, String.valueOf(getData())), mCartHandler);
	}

	private void deleteEntry(NewOrderInfo entry) {
		FastDialogBuilder.showProgressDialog(getActivity(), R.string.list_refresh_pull_down_dialog);
		AMRequester.baseRequestGet(Constants.APP_DELETE_ORDER_LIST_NEW, getActivity(), new HttpGetParams()
				.put(Constants.APP_USER_ID_KEY, String.valueOf(getData()))
				.put(Constants.APP_ORDER_ID_KEY, String.valueOf(entry.getOrder_id())), mDeleteHandler);
	}

	/**
	 * GoodsDetailView adds one row per store, in the map's order, and one item row per entry,
	 * each followed by a divider but the last; tapping an item asks, then removes that entry.
	 */
	private void showCart(Map<String, List<NewOrderInfo>> stores) {
		goodsDetailView.setMapData(stores);
		int index = 0;
		for (List<NewOrderInfo> entries : stores.values()) {
			LinearLayout items = (LinearLayout) goodsDetailView.getChildAt(index * 2)
					.findViewById(R.id.ln_order_shopcart);
			for (int i = 0; i < entries.size(); i++) {
				final NewOrderInfo entry = entries.get(i);
				items.getChildAt(i * 2).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FastDialogBuilder.showPromptDialog(getActivity(), R.string.cart_delete_sure,
								R.string.dialog_sure, R.string.dialog_cancle, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										FastDialogBuilder.dismissPromptDialog();
										deleteEntry(entry);
									}
								}, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										FastDialogBuilder.dismissPromptDialog();
									}
								});
					}
				});
			}
			index++;
		}
	}

	private HttpJsonHandler mCartHandler = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject jsonObject) throws JSONException {
			FastDialogBuilder.dismissProgressDialog();
			if (jsonObject.getInt("status") != 0) {
				getActivityContext().getAppModelHelper().showHandlerToast(jsonObject.getString("message"), 0);
				return null;
			}
			// Stores keep the order in which the server lists them.
			Map<String, List<NewOrderInfo>> stores = new LinkedHashMap<String, List<NewOrderInfo>>();
			if (!jsonObject.isNull("data")) {
				List<NewOrderInfo> entries = ReflecterUtils.JSONReflecter.toModel(
						jsonObject.getJSONArray("data"), NewOrderInfo.class);
				for (NewOrderInfo entry : entries) {
					if (!stores.containsKey(entry.getStore())) {
						stores.put(entry.getStore(), new ArrayList<NewOrderInfo>());
					}
					stores.get(entry.getStore()).add(entry);
				}
			}
			return stores;
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
			FastDialogBuilder.dismissProgressDialog();
			getActivityContext().getAppModelHelper().showHandlerToast(
					R.string.list_refresh_load_data_failed, 0);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onUpdateExecute(Object stores) {
			if (stores != null) {
				showCart((Map<String, List<NewOrderInfo>>) stores);
			}
		}
	};

	private HttpJsonHandler mDeleteHandler = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject jsonObject) throws JSONException {
			FastDialogBuilder.dismissProgressDialog();
			if (jsonObject.getInt("status") == 0) {
				getActivityContext().getAppModelHelper().showHandlerToast(R.string.delete_cart_success, 0);
				return jsonObject;
			}
			getActivityContext().getAppModelHelper().showHandlerToast(jsonObject.getString("message"), 0);
			return null;
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
			FastDialogBuilder.dismissProgressDialog();
			getActivityContext().getAppModelHelper().showHandlerToast(errorType.obtain(), 0);
		}

		@Override
		public void onUpdateExecute(Object result) {
			if (result != null) {
				loadCart();
			}
		}
	};

}
