/*
 * Shows one goods item and lets the user buy it or add it to the cart. onLoadData reads the goods
 * id from the global fragment bundle kept under this class name. onLoadFragmentChildren binds the
 * views, registers for back handling, shows a progress dialog and requests the detail.
 * mDetailHandler stores the parsed GoodsInfo in mGoodsInfo and fills the text views from it. Both
 * buttons are inert until mGoodsInfo is set; the cart button then either sends a one-piece order
 * for the logged-in user or opens the login screen.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.OrderActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.GoodsInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.JSONdetails;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情: the goods under "goods_id"; buy opens the order screen, the cart button adds one
 * piece to the logged-in user's cart.
 */
public class GoodsDetailFragment extends BaseFragment<Integer> implements
		BaseContentActivity.IFragmentCanBackCallback, View.OnClickListener {

	/**
	 * Request code passed to the login screen when the cart button is tapped while logged out.
	 */
	public static final int REQUEST_CODE = 1300;

	/**
	 * Stays null until a detail response with status 0 arrives; onClick checks it and
	 * onUpdateExecute reads it.
	 */
	private GoodsInfo mGoodsInfo;
	private TextView nameText;
	private TextView priceText;
	private TextView descText;
	private TextView detailText;

	public GoodsDetailFragment() {
		super(R.layout.goods_detail_layout);
	}

	@Override
	public Integer onLoadData() {
		// GoodsListFragment puts "goods_id" into the bundle it hands over when it switches to this
		// fragment.
		return Globals.fragmentBundle.obtain(this.getClass().getName()).getInt("goods_id");
	}

	@Override
	public void onLoadFragmentChildren(View parentView, LayoutInflater inflater, Integer goodsId) {
		// Registers this fragment through the onCanBack and onCanBackable methods below.
		getActivityContext().registerFragmentCanBack(this);
		parentView.findViewById(R.id.goodsDetailLayout).setPadding(0,
				getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		nameText = (TextView) parentView.findViewById(R.id.nameText);
		priceText = (TextView) parentView.findViewById(R.id.priceText);
		descText = (TextView) parentView.findViewById(R.id.descText);
		detailText = (TextView) parentView.findViewById(R.id.detailText);
		parentView.findViewById(R.id.buyBtn).setOnClickListener(this);
		parentView.findViewById(R.id.addCartBtn).setOnClickListener(this);

		// This dialog is dismissed in both onSuccess and onFailed of mDetailHandler, so it closes
		// whether or not the request reaches the server.
		FastDialogBuilder.showProgressDialog(getActivity(), R.string.list_refresh_pull_down_dialog);
		AMRequester.requestQueryGoodsDetail(getActivity(), goodsId, mDetailHandler);
	}

	@Override
	public void onClick(View v) {
		// Nothing to buy or add until the detail has arrived.
		if (mGoodsInfo == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.buyBtn:
			// The loaded GoodsInfo travels as a serializable extra under OrderActivity.KEY_GOODS.
			// The false flag keeps this screen open behind the order screen.
			ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), OrderActivity.class,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, getActivityContext().getAppModelHelper()
							.obtainSerializableBundle(OrderActivity.KEY_GOODS, mGoodsInfo), false);
			break;
		case R.id.addCartBtn:
			if (CommonUtils.isLogin()) {
				List<JSONdetails> details = new ArrayList<JSONdetails>();
				// One entry pairs the goods id with a count of 1, so each tap sends a separate
				// one-piece request.
				details.add(new JSONdetails(mGoodsInfo.getGoods_id(), 1));
				// The user id comes from the stored account. mCartHandler only shows a toast, so
				// the fields of this screen do not change.
				AMRequester.requestCreateOrder(getActivity(),
						Globals.preferenceUtils.getAppAccount().getUser_id(), details, mCartHandler);
			} else {
				// As on the order screen, the user taps again once logged in.
				ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper(), LoginActivity.class,
						ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, null, null, false, REQUEST_CODE);
			}
			break;
		}
	}

	@Override
	public String onCanBack() {
		// The class name is the key; onCanBackable looks up that same key in the activity's
		// fragment back cache.
		return this.getClass().getName();
	}

	@Override
	public boolean onCanBackable() {
		return getActivityContext().getFragmentBackCache().isExist(this.getClass().getName());
	}

	private HttpJsonHandler mDetailHandler = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject jsonObject) throws JSONException {
			FastDialogBuilder.dismissProgressDialog();
			// Status 0 means the detail is present. Any other status shows the server's message
			// and returns null, so onUpdateExecute leaves the views empty.
			if (jsonObject.getInt("status") == 0) {
				// The parsed model is stored in the field as well as returned, because the button
				// handlers need it after this callback ends.
				mGoodsInfo = (GoodsInfo) ReflecterUtils.JSONReflecter.toModel(
						jsonObject.getJSONObject("data"), GoodsInfo.class);
				return mGoodsInfo;
			}
			getActivityContext().getAppModelHelper().showHandlerToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
			return null;
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
			FastDialogBuilder.dismissProgressDialog();
			getActivityContext().getAppModelHelper().showHandlerToast(
					R.string.list_refresh_load_data_failed, Toast.LENGTH_SHORT);
		}

		@Override
		public void onUpdateExecute(Object goodsInfo) {
			if (goodsInfo != null) {
				nameText.setText(mGoodsInfo.getGoods_name());
				priceText.setText(getString(R.string.format_price_text, mGoodsInfo.getGoods_offerPrice()));
				descText.setText(mGoodsInfo.getGoods_introduction());
				String detail = mGoodsInfo.getGoods_detail();
				// The detail is rendered as HTML. A null or empty detail skips Html.fromHtml and
				// shows an empty text.
				detailText.setText(TextUtils.isEmpty(detail) ? "" : Html.fromHtml(detail));
			}
		}
	};

	private HttpJsonHandler mCartHandler = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject jsonObject) throws JSONException {
			if (jsonObject.getInt("status") == 0) {
				getActivityContext().getAppModelHelper().showHandlerToast(R.string.add_cart_success, Toast.LENGTH_SHORT);
			} else {
				getActivityContext().getAppModelHelper().showHandlerToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
			}
			return null;
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
			// Network failures here show the text supplied by the error type, unlike the detail
			// handler, which uses a fixed string.
			getActivityContext().getAppModelHelper().showHandlerToast(errorType.obtain(), Toast.LENGTH_SHORT);
		}

		// The toast shown in onSuccess is the only feedback, so there is nothing to update here.
		@Override
		public void onUpdateExecute(Object result) {

		}
	};

}
