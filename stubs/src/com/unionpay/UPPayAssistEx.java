package com.unionpay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for UnionPay's com.unionpay.UPPayAssistEx (the UPPay plugin launcher). The UPPay
 * plugin is never installed here, so no payment is made and the order stays unpaid.
 */
public class UPPayAssistEx {

	/** Answers -1, the SDK's "payment plugin not installed". */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return -1;
	}

	/**
	 * There is no plugin package to install: shows a plain dialog saying that the UnionPay
	 * payment plugin is not installed, installs nothing and answers false.
	 */
	public static boolean installUPPayPlugin(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("银联支付插件未安装").setPositiveButton("确定", null).show();
		return false;
	}
}
