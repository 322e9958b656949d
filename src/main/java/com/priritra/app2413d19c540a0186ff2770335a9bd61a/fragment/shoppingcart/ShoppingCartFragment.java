/*
 * Loads the logged-in user's cart and lets the user remove a whole store from it. onLoadData
 * supplies the user id, and loadCart sends it to the cart-list endpoint. mCartHandler groups the
 * entries by store into an insertion-ordered map, and showCart passes that map to GoodsDetailView
 * and wires each store's delete button. A confirmed delete copies that store's entries into
 * removing, and deleteNext sends one delete request per entry, chained through mDeleteHandler.
 * When the last delete succeeds, or one returns a non-zero status, loadCart runs again.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shoppingcart;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
 * 购物车: the logged-in user's cart from the server, grouped by store. A store's entries are
 * removed on the server, after which the cart reloads.
 */
public class ShoppingCartFragment extends BaseFragment<Integer> {

	/**
	 * The view builds its rows from the store map; showCart then reaches the rows by child
	 * position.
	 */
	private GoodsDetailView goodsDetailView;
	/** The entries of the store being removed, one request each. */
	private List<NewOrderInfo> removing;

	public ShoppingCartFragment() {
		super(R.layout.shopping_cart_layout);
	}

	@Override
	public Integer onLoadData() {
		// This value comes back through getData() as the user id parameter of every request here.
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
		// mCartHandler dismisses this dialog in both onSuccess and onFailed.
		FastDialogBuilder.showProgressDialog(getActivity(), R.string.list_refresh_pull_down_dialog);
		AMRequester.baseRequestGet(Constants.APP_GET_ORDER_LIST_NEW, getActivity(), new HttpGetParams()
				.put(Constants.APP_USER_ID_KEY, String.valueOf(getData())), mCartHandler);
	}

	/** Removes the first entry still to remove; mDeleteHandler goes on with the next. */
	private void deleteNext() {
		FastDialogBuilder.showProgressDialog(getActivity(), R.string.list_refresh_pull_down_dialog);
		// remove(0) both takes and drops the entry, so each call shrinks removing by one. For
		// example, a store with 3 entries sends 3 requests, and after the third the list is empty.
		AMRequester.baseRequestGet(Constants.APP_DELETE_ORDER_LIST_NEW, getActivity(), new HttpGetParams()
				.put(Constants.APP_USER_ID_KEY, String.valueOf(getData()))
				.put(Constants.APP_ORDER_ID_KEY, String.valueOf(removing.remove(0).getOrder_id())), mDeleteHandler);
	}

	/**
	 * GoodsDetailView adds one row per store, in the map's order, each followed by a divider but
	 * the last, and hides the row's bottom action bar; the cart shows it: its delete button asks,
	 * then removes that store's entries.
	 */
	private void showCart(Map<String, List<NewOrderInfo>> stores) {
		goodsDetailView.setMapData(stores);
		int index = 0;
		for (final List<NewOrderInfo> entries : stores.values()) {
			// Children alternate row, divider, row, with no divider after the last. With 3 stores
			// the rows sit at indexes 0, 2 and 4.
			View row = goodsDetailView.getChildAt(index * 2);
			row.findViewById(R.id.rl_item_buttom).setVisibility(View.VISIBLE);
			row.findViewById(R.id.btn_order_delete).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A held dialog would come back with the listener of another store.
					FastDialogBuilder.dismissPromptDialog();
					FastDialogBuilder.showPromptDialog(getActivity(), R.string.cart_delete_sure,
							R.string.dialog_sure, R.string.dialog_cancle, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									FastDialogBuilder.dismissPromptDialog();
									// A copy is made because deleteNext empties the list it works
									// on; draining the captured list would leave a later tap on
									// the same store nothing to remove.
									removing = new ArrayList<NewOrderInfo>(entries);
									deleteNext();
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									FastDialogBuilder.dismissPromptDialog();
								}
							});
				}
			});
			index++;
		}
	}

	private HttpJsonHandler mCartHandler = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject jsonObject) throws JSONException {
			FastDialogBuilder.dismissProgressDialog();
			// A non-zero status returns null, so onUpdateExecute does not redraw and the previous
			// cart stays on screen.
			if (jsonObject.getInt("status") != 0) {
				getActivityContext().getAppModelHelper().showHandlerToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
				return null;
			}
			// Stores keep the order in which the server lists them.
			Map<String, List<NewOrderInfo>> stores = new LinkedHashMap<String, List<NewOrderInfo>>();
			// A missing or null "data" leaves the map empty, so showCart draws no store rows.
			if (!jsonObject.isNull("data")) {
				List<NewOrderInfo> entries = ReflecterUtils.JSONReflecter.toModel(
						jsonObject.getJSONArray("data"), NewOrderInfo.class);
				for (NewOrderInfo entry : entries) {
					// Entries with equal store strings share one list, in the order the server
					// sent them.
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
					R.string.list_refresh_load_data_failed, Toast.LENGTH_SHORT);
		}

		// The cast matches the map type built in onSuccess.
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
			// A non-zero status ends the chain: the null return makes onUpdateExecute reload the
			// cart. Any entries not yet sent stay in removing until the next confirmed delete
			// replaces the list.
			if (jsonObject.getInt("status") != 0) {
				getActivityContext().getAppModelHelper().showHandlerToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
				return null;
			}
			// The success toast appears only once, after the last entry's request succeeds.
			if (removing.isEmpty()) {
				getActivityContext().getAppModelHelper().showHandlerToast(R.string.delete_cart_success, Toast.LENGTH_SHORT);
			}
			// Only whether this value is non-null matters; it tells onUpdateExecute that this
			// delete succeeded.
			return jsonObject;
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
			FastDialogBuilder.dismissProgressDialog();
			getActivityContext().getAppModelHelper().showHandlerToast(errorType.obtain(), Toast.LENGTH_SHORT);
		}

		@Override
		public void onUpdateExecute(Object result) {
			// The chain continues while entries remain. Otherwise the cart reloads to show what
			// the server now holds.
			if (result != null && !removing.isEmpty()) {
				deleteNext();
			} else {
				loadCart();
			}
		}
	};

}
