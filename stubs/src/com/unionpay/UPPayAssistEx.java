package com.unionpay;

import android.app.Activity;

/**
 * Stand-in for UnionPay's com.unionpay.UPPayAssistEx (the UPPay plugin launcher). The UPPay
 * plugin is never installed here, so no payment is made and the order stays unpaid.
 */
public class UPPayAssistEx {

	/** Answers -1, the SDK's "payment plugin not installed". */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return -1;
	}

	/** There is no plugin package to install; answers false (not installed). */
	public static boolean installUPPayPlugin(Activity activity) {
		return false;
	}
}
