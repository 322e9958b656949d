package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay SDK's com.alipay.android.app.sdk.AliPay. There is no Alipay here, so
 * no payment is ever made: pay answers, in the SDK's result format, that the user cancelled
 * (resultStatus 6001), i.e. the order stays unpaid.
 */
public class AliPay {

	public AliPay(Activity activity, Handler handler) {
	}

	/** Blocks like the SDK does; the caller runs it off the main thread. */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
