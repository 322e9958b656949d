/*
 * Lists the logged-in user's orders grouped by store, loading pages one after another. onCreate
 * shows a progress dialog and requests page 1. mHttpJsonHandler's onSuccess parses each page,
 * appends its orders into stores keyed by store and returns that page's list. onUpdateExecute then
 * hands the whole map to goodsDetailView and requests the next page if the last one was not empty.
 * stores and page persist across replies, so each page adds to what earlier pages gave.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.NewOrderInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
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
 * 我的订单: the logged-in user's orders, grouped by store.
 */
public class NewMyOrderActivity extends BaseContentActivity {

	private GoodsDetailView goodsDetailView;
	/** The orders read so far, by store in the order the server lists them; pages come one by one. */
	private final Map<String, List<NewOrderInfo>> stores = new LinkedHashMap<String, List<NewOrderInfo>>();
	/**
	 * The last page requested. It starts at 1 and is incremented before each follow-up request.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewToContainer(R.layout.my_order_layout);
		registerBackButton();
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		setTopBarTitle(R.string.more_menu_order, Color.WHITE, 20);
		getAppModelTopBar().getBackButton().setBackgroundResource(
				R.drawable.selector_top_bar_back2);
		findViewById(R.id.myOrderLayout).setPadding(0,
				getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		goodsDetailView = (GoodsDetailView) findViewById(R.id.goodsDetailView);

		FastDialogBuilder.showProgressDialog(this, R.string.list_refresh_pull_down_dialog);
		AMRequester.requestQueryOrder(this, Globals.preferenceUtils.getAppAccount().getUser_id(),
				page, mHttpJsonHandler);
	}

	private HttpJsonHandler mHttpJsonHandler = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject jsonObject) throws JSONException {
			FastDialogBuilder.dismissProgressDialog();
			// A nonzero status shows the server's message and returns null. onUpdateExecute then
			// neither redraws nor requests more, so paging stops.
			if (jsonObject.getInt("status") != 0) {
				getAppModelHelper().showHandlerToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
				return null;
			}
			List<NewOrderInfo> orders = new ArrayList<NewOrderInfo>();
			// Absent or null "data" yields an empty list, which still redraws but ends the paging.
			// Example: pages 1 and 2 carry orders and page 3 has null data, so pages 1, 2 and 3
			// are requested and no more.
			if (!jsonObject.isNull("data")) {
				orders = ReflecterUtils.JSONReflecter.toModel(jsonObject.getJSONArray("data"), NewOrderInfo.class);
				for (NewOrderInfo order : orders) {
					// A store's first order creates its list. The LinkedHashMap keeps stores in
					// first-seen order, and each list keeps orders in arrival order.
					if (!stores.containsKey(order.getStore())) {
						stores.put(order.getStore(), new ArrayList<NewOrderInfo>());
					}
					stores.get(order.getStore()).add(order);
				}
			}
			return orders;
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
			FastDialogBuilder.dismissProgressDialog();
			getAppModelHelper().showHandlerToast(errorType.obtain(), Toast.LENGTH_SHORT);
		}

		@Override
		public void onUpdateExecute(Object orders) {
			// Shows what has come so far, then asks for the next page until one comes empty.
			if (orders != null) {
				// The whole accumulated map is set each time, not just the new page.
				goodsDetailView.setMapData(stores);
				if (!((List<?>) orders).isEmpty()) {
					AMRequester.requestQueryOrder(NewMyOrderActivity.this,
							Globals.preferenceUtils.getAppAccount().getUser_id(), ++page, this);
				}
			}
		}
	};

}
