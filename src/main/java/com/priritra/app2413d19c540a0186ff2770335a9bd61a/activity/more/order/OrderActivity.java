/*
 * Shows the goods item passed in the intent under KEY_GOODS and lets the user set a quantity that
 * re-prices the total. It fills phone and address from the stored account when logged in. On
 * commit it either sends a create-order request or opens the login screen for a result. A
 * successful login result refreshes the account fields. A successful order response fills mOrder
 * from the returned JSON and opens PayOrderActivity with it. onCreate must read mGoodsInfo before
 * calling initView, since initView reads it straight away.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.GoodsInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Order;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.OrderInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.UserInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class OrderActivity extends BaseContentActivity {

    /**
     * Request code given to the login screen; onActivityResult only reacts when it comes back
     * together with RESULT_LOGIN_OK.
     */
    public static final int REQUEST_CODE_FOR_ORDER = 1300;
    public static final int RESULT_LOGIN_OK = 1200;

    /**
     * Intent extra key under which the caller stores a serializable GoodsInfo; onCreate reads it.
     */
    public static final String KEY_GOODS = "goods_info";

    private Button commitBtn;
    private EditText addrText;
    private EditText telText;
    private EditText addrDescTxt;
    private EditText goodsCount;
    private TextView goodsName;
    private TextView goodsDesc;
    private TextView goodsPrice;
    private TextView goodsPostage;
    private TextView goodsTotalPrice;
    /**
     * Quantity to order. It starts at 1, and the minus button stops at 1, so it does not drop
     * below 1 through the buttons.
     */
    private  int count = 1;
    private Button goodsPlus;
    private Button goodsMinus;
    private GoodsInfo mGoodsInfo;
    /**
     * Account snapshot whose user_id is sent with the order; updateUserInfo replaces it after a
     * login.
     */
    private AccountModel accountModel;
    /**
     * Filled by mHttpJsonHandler from the server response and handed on to PayOrderActivity.
     */
    private Order mOrder;

    public void initView() {
        mOrder = new Order();
        accountModel = Globals.preferenceUtils.getAppAccount();
        goodsName = (TextView) getExtraView().findViewById(R.id.goodsName);
        goodsDesc = (TextView) getExtraView().findViewById(R.id.goodsDesc);
        goodsPrice = (TextView) getExtraView().findViewById(R.id.goodsPrice);
        goodsCount = (EditText) getExtraView().findViewById(R.id.goodsCount);
        goodsPostage = (TextView) getExtraView().findViewById(R.id.goodsPostage);
        goodsTotalPrice = (TextView) getExtraView().findViewById(R.id.goodsTotalPrice);

        telText = (EditText) getExtraView().findViewById(R.id.telText);
        addrText = (EditText) getExtraView().findViewById(R.id.addrText);
        addrDescTxt = (EditText) getExtraView().findViewById(R.id.addrDescTxt);

        // Reads mGoodsInfo, which onCreate sets from the intent before calling this method.
        goodsName.setText(mGoodsInfo.getGoods_name());
        goodsDesc.setText(mGoodsInfo.getGoods_introduction());
        goodsPrice.setText(mGoodsInfo.getGoods_offerPrice() + "元");
        // The total starts at one unit price because count starts at 1; postage is shown on its
        // own line and is not added to the total here or in updatePrice.
        goodsTotalPrice.setText(mGoodsInfo.getGoods_offerPrice() + "元");
        goodsPostage.setText(mGoodsInfo.getGoods_postage() + "元");

        // Prefills phone and address only when a user is logged in.
        updateUserInfo();

        goodsMinus = (Button) getExtraView().findViewById(R.id.goodsMinus);
        goodsMinus.setOnClickListener(this);

        goodsPlus = (Button) getExtraView().findViewById(R.id.goodsPlus);
        goodsPlus.setOnClickListener(this);

        commitBtn = (Button) getExtraView().findViewById(R.id.commitBtn);
        commitBtn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent resultIntent) {
        // Only the login round trip started from the commit button lands here; it refreshes the
        // fields but does not resend the order, so the user taps commit again.
        if (requestCode == REQUEST_CODE_FOR_ORDER && resultCode == RESULT_LOGIN_OK) {
            updateUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goodsMinus:
                // Guard that keeps the quantity at 1 or more.
                if(count > 1){
                    count--;
                    updatePrice();
                }
                break;
            case R.id.goodsPlus:
                if(count >= 1){
                    count++;
                    updatePrice();
                }
                break;
            case R.id.commitBtn:
                // Logged-in users send the order directly; otherwise the login screen opens and
                // returns to onActivityResult.
                if (CommonUtils.isLogin()) {
                    // Only the address description is read from the inputs. The request carries
                    // goods id, count, user id and this text, not the phone or address fields.
                    String addr_desc = addrDescTxt.getText().toString();
                    AMRequester.requestCreateOrder(getApplicationContext(), mGoodsInfo.getGoods_id(), count, accountModel.user_id, addr_desc, mHttpJsonHandler);
                } else {
                    ActivitySceneManager.sceneToForResult(getAppModelHelper(), LoginActivity.class,
                            ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, null, null, false, REQUEST_CODE_FOR_ORDER);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToContainer(R.layout.model8_shop_order);
        getAppModelTopBar().setTitleVisibility(View.VISIBLE);
        findViewById(R.id.orderLayout).setPadding(0,
                getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
        registerBackButton();
        setTopBarTitle(R.string.commit_order, Color.WHITE, 22);
        getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);

        // Must run before initView, which dereferences mGoodsInfo.
        mGoodsInfo = (GoodsInfo) getIntent().getExtras().getSerializable(KEY_GOODS);

        initView();
    }

    public void updatePrice(){
        // The total is count times the offer price, rounded half-up to 2 places through
        // BigDecimal. For example, with price "0.1" and count 3 the raw double 0.30000000000000004
        // becomes 0.3, shown as "0.3元".
        double price = count * Double.parseDouble(mGoodsInfo.getGoods_offerPrice());
        price = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The buttons change count, so the quantity field is rewritten to match.
        goodsCount.setText(count + "");
        goodsTotalPrice.setText(price + "元");
    }

    public void updateUserInfo(){
        // When not logged in, the fields keep whatever text they already hold.
        if(CommonUtils.isLogin()){
            accountModel = Globals.preferenceUtils.getAppAccount();
            telText.setText(accountModel.getUser_shippingPhone());
            addrText.setText(accountModel.getUser_shippingAddress());
        }
    }

    /**
     * 接受服务器数据解析
     */
    private HttpJsonHandler mHttpJsonHandler = new HttpJsonHandler() {
        public Object onSuccess(JSONObject jsonObject) throws JSONException {
            // Status 0 means the order was created. The userInfo and orderInfo objects under data
            // are mapped by reflection onto mOrder's fields before the pay screen opens.
            if (jsonObject.getInt("status") == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject userInfo = data.getJSONObject("userInfo");
                JSONObject orderInfo = data.getJSONObject("orderInfo");
                mOrder.userInfo = (UserInfo) ReflecterUtils.JSONReflecter
                        .toModel(userInfo, UserInfo.class);
                mOrder.orderInfo = (OrderInfo) ReflecterUtils.JSONReflecter
                        .toModel(orderInfo, OrderInfo.class);

                //跳转到支付订单页面
                ActivitySceneManager.sceneTo(getAppModelHelper(),
                        PayOrderActivity.class, ActivitySceneManager.PopDirection.LEFT_TO_RIGHT,
                        getAppModelHelper().obtainSerializableBundle(PayOrderActivity.KEY_ORDER, mOrder), false);

            } else {
                // Any other status shows the server's message and stays on this screen.
                getAppModelHelper().showHandlerToast(jsonObject.getString("message"), Toast.LENGTH_LONG);
            }
            // The progress dialog is dismissed on both branches, and mOrder is returned either
            // way.
            FastDialogBuilder.dismissProgressDialog();
            return mOrder;
        }

        // On a network failure the dialog is closed and the error description is shown as a toast.
        public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
            FastDialogBuilder.dismissProgressDialog();
            getAppModelHelper().showHandlerToast(errorType.obtain(), Toast.LENGTH_LONG);
        }

        public void onUpdateExecute(Object resultObj) {

        }
    };

}
