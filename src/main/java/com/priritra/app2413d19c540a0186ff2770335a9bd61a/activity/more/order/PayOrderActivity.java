/*
 * Shows an Order received under KEY_ORDER and lets the user choose one of three payment radio
 * buttons. The pay button sends a pay request carrying the order id and the chosen type. The
 * response returns a serial number, which is stored in orderInfo and then handed either to the
 * UnionPay plugin through visitPos or to the Alipay SDK on a background thread. UnionPay results
 * come back through onActivityResult, and Alipay results through payResultHandler on the main
 * thread. The type field is written at click time and read when the response arrives. orderInfo
 * must be set before visitPos or payForAlipay reads it.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Order;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.PayResult;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AppModelHttpClient;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.SimpleJsonHttpResponseHandler;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;

/**
 * 支付订单
 */
public class PayOrderActivity extends BaseContentActivity implements CompoundButton.OnCheckedChangeListener {

    public static final String KEY_GOODS = "goods";
    public static final String KEY_NUM = "num";
    public static final String KEY_ACCOUNT = "account";
    /**
     * Intent extra key under which OrderActivity passes the serializable Order.
     */
    public static final String KEY_ORDER = "order";

    /**
     * Payment types 1, 2 and 3, sent to the server as strings in the pay request.
     */
    public static final int PAY_YL = 1;
    public static final int PAY_ALIPAY = PAY_YL + 1;
    public static final int PAY_UF = PAY_ALIPAY + 1;

    /**
     * Set by clickPayButton and read by payOrderHandler, so the response is routed to the method
     * chosen when the button was pressed.
     */
    private int type;
    /**
     * Holds the callpay_snID serial returned by the pay request, not order details.
     */
    private String orderInfo;

    private TextView ordeDescription;
    private TextView goodsIntroduction;
    private TextView goodsNum;
    private TextView singlePrice;
    private TextView postPrice;
    private TextView totalPrice;
    private TextView userNameAndTel;
    private TextView addrCodeText;

    private RadioButton mUfuCheckBox;
    private RadioButton mBankCheckBox;
    private RadioButton mZfbCheckBox;

    private Order mOrder;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so the Alipay worker thread can post its result here for UI toasts.
     */
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any memo is shown first, then a toast for the known status codes; an unlisted code
            // shows only the memo.
            PayResult payResult = PayResult.parseResult(msg.obj.toString());
            int resultStatus = Integer.valueOf(payResult.getResultStatus());
            String memo = payResult.getMemo();
            if (!TextUtils.isEmpty(memo)) {
                getAppModelHelper().showLongToast(memo);
            }

            switch (resultStatus) {
                case 9000:
                    getAppModelHelper().showLongToast("订单支付成功");
                    break;
                case 8000:
                    getAppModelHelper().showLongToast("正在处理中");
                    break;
                case 4000:
                    getAppModelHelper().showLongToast("订单支付失败");
                    break;
                case 6001:
                    getAppModelHelper().showLongToast("操作已经取消");
                    break;
                case 6002:
                    getAppModelHelper().showLongToast("网络连接出错");
                    break;
                default:
                    break;
            }
        }
    };

    private void visitPos(boolean isSucceed) {
        // "00" unless isSucceed is true, when it becomes "01"; the only caller passes false.
        String serverMode = "00";

        if( isSucceed ) {
            serverMode = "01";
        }

        System.out.println("tn="+this.getOrderInfo());

        // A return of -1 prompts the plugin install; otherwise the plugin's answer later reaches
        // onActivityResult.
        int ret = UPPayAssistEx.startPay(this, null, null, this.getOrderInfo(), serverMode);
        // -1: payment plugin not installed
        if (ret == -1) {
            UPPayAssistEx.installUPPayPlugin(this);
        }
    }

    /**
     * 立即支付的点击时间
     */
    public void clickPayButton() {
        // Without an order from the intent the button does nothing.
        if(mOrder != null){
            // Checked in order: zfb, then bank, and anything else, including no button checked,
            // becomes PAY_UF.
            if(mZfbCheckBox.isChecked()){
                type = PAY_ALIPAY;
            }else if(mBankCheckBox.isChecked()){
                type = PAY_YL;
            }else{
                type = PAY_UF;
            }
            AppModelHttpClient.payOrder(mOrder.orderInfo.getOrder_id() + "", type + "", payOrderHandler);
        }
    }


    private final AsyncHttpResponseHandler payOrderHandler = new SimpleJsonHttpResponseHandler() {
        @Override
        public void onFailure(Throwable e, String errorResponse) {
            getAppModelHelper().showShortToast(R.string.request_pay_order_fail);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            try {
                // Here the status is compared as the string "0", unlike the integer read in
                // OrderActivity.
                if(jsonObject.getString("status").equals("0")){
                    JSONObject data = jsonObject.getJSONObject("data");
                    //传回了交易流水号 銀聯：tn 支付宝：snID
                    setOrderInfo(data.getString("callpay_snID"));
                    switch (type) {
                        case PAY_YL:
                            //银联
                            visitPos(false);
                            break;
                        case PAY_ALIPAY:
                            //支付宝
                            payForAlipay();
                            break;
                        case PAY_UF:
                            //吾付
                            break;
                    }

                }else{
                    // A non-zero status shows the server message and starts no payment.
                    getAppModelHelper().showShortToast(jsonObject.getString("message"));
                }

            } catch (Exception e) {
                // Any exception, including a missing JSON key, is handed to the handler's failure
                // path instead of escaping the callback.
                this.sendFailureMessage(e, e.toString());
            }
        }
    };

    public void initView() {
        // When the extra is absent, only a toast appears; no views are bound and no listeners are
        // set.
        mOrder = (Order) getIntent().getSerializableExtra(KEY_ORDER);
        if(mOrder == null){
            getAppModelHelper().showShortToast(R.string.param_error);
        }else{
            String name = mOrder.userInfo.getUser_shippingName();
            String tel = mOrder.userInfo.getUser_shippingPhone();
            String addr = mOrder.userInfo.getUser_shippingAddress();
            String code = mOrder.userInfo.getUser_shippingCode();


            ordeDescription = (TextView) getExtraView().findViewById(R.id.goodNameText);
            ordeDescription.setText(mOrder.orderInfo.getOrder_description());
            goodsIntroduction = (TextView) getExtraView().findViewById(R.id.descText);
            goodsIntroduction.setText(mOrder.orderInfo.getGoods_introduction());
            singlePrice = (TextView) getExtraView().findViewById(R.id.priceText);
            // Thousands separators are stripped before parsing. For example, "1,200.00" parses to
            // 1200.0, and with goods_num 3 the unit price shown is 400.
            String price = mOrder.orderInfo.getOrder_price().replace(",", "");
            float priceF = Float.valueOf(price);
            singlePrice.setText(getString(R.string.format_price_text3, priceF / mOrder.orderInfo.getGoods_num()));
            goodsNum = (TextView) getExtraView().findViewById(R.id.numText);
            goodsNum.setText(mOrder.orderInfo.getGoods_num() + "个");
            postPrice = (TextView) getExtraView().findViewById(R.id.postPriceText);
            postPrice.setText(mOrder.getOrderInfo().getGoods_postage() + "元");
            totalPrice = (TextView) getExtraView().findViewById(R.id.totalPriceText);
            // The total is order price plus postage. For example, 1200.0 plus postage "10" shows
            // "1210.0元"; the postage string is parsed without stripping commas.
            totalPrice.setText( (priceF + Float.valueOf(mOrder.orderInfo.getGoods_postage()))  + "元");
            userNameAndTel = (TextView) getExtraView().findViewById(R.id.nameTelText);
            userNameAndTel.setText(getString(R.string.format_name_tel_text, name, tel));
            addrCodeText = (TextView) getExtraView().findViewById(R.id.addrCodeText);
            addrCodeText.setText(getString(R.string.format_addr_code_text, addr, code));

            mZfbCheckBox = (RadioButton) getExtraView().findViewById(R.id.zfbCheckBox);
            mBankCheckBox = (RadioButton) getExtraView().findViewById(R.id.bankCheckBox);
            mUfuCheckBox = (RadioButton) getExtraView().findViewById(R.id.ufuCheckBox);

            // Each of the three buttons reports to onCheckedChanged, which unchecks the other two.
            mZfbCheckBox.setOnCheckedChangeListener(this);
            mBankCheckBox.setOnCheckedChangeListener(this);
            mUfuCheckBox.setOnCheckedChangeListener(this);

            getExtraView().findViewById(R.id.payBtn).setOnClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //银联返回值处理
        if(data != null){
            // The plugin's pay_result is matched case-insensitively: "success" and "fail" map to
            // their messages, and any other value keeps the cancel message.
            String payResult = data.getExtras().getString("pay_result");
            int msg = R.string.user_cancel_pay;
            if (payResult.equalsIgnoreCase("success")) {
                msg = R.string.pay_success;
            } else if (payResult.equalsIgnoreCase("fail")) {
                msg = R.string.pay_failed;
            }
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.pay_result_notice)
                    .setMessage(msg)
                    .setInverseBackgroundForced(true)
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // The user must press OK; back and outside touches do not close the result dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // Only a button becoming checked clears the others. The unchecked callbacks this causes
        // carry isChecked=false and stop here, so there is no loop.
        if(isChecked){
            switch (checkBox.getId()){
                case R.id.zfbCheckBox:
                    mBankCheckBox.setChecked(false);
                    mUfuCheckBox.setChecked(false);
                    break;
                case R.id.bankCheckBox:
                    mZfbCheckBox.setChecked(false);
                    mUfuCheckBox.setChecked(false);
                    break;
                case R.id.ufuCheckBox:
                    mBankCheckBox.setChecked(false);
                    mZfbCheckBox.setChecked(false);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.payBtn:
                clickPayButton();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToContainer(R.layout.activity_pay_order);
        registerBackButton();
        getAppModelTopBar().setTitleVisibility(View.VISIBLE);
        setTopBarTitle(R.string.pay_order, Color.WHITE, 22);

        findViewById(R.id.payOrderLayout).setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
        getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
        // Runs after the content view is set, because it looks up views inside that layout.
        initView();
    }

    /**
     * call alipay sdk pay. 调用alipay sdk 支付
     */
    public void payForAlipay() {
        // Copied into a final local so the runnable can use it.
        final String orderInfo = getOrderInfo();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AliPay对象
                AliPay alipay = new AliPay(PayOrderActivity.this, getMainHandler());
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo);
                Log.i("GestureDetectorActivity", "result = " + result);

                // The raw result string travels in msg.obj and is parsed by payResultHandler on
                // the main thread.
                Message msg = payResultHandler.obtainMessage();
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        // start the pay.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
