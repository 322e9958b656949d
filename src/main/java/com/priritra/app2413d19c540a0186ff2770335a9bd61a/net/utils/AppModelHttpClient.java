/*
 * Sends two GET requests through one shared AsyncHttpClient, to endpoints built from
 * Constants.BASE_URL. One fetches enterprise info keyed by the global app user ID; the other pays
 * an order given its order ID and pay type. Results go to the handler the caller supplies.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants.Constants;

/**
 * 基于AsyncHttpClient的请求，参数以GET查询串发送，回调在发起请求的线程(UI线程)
 */
public class AppModelHttpClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 企业信息
	 */
	public static void getAppUserInfo(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Reads Globals.appUserId at call time, so it must be set before this request is made.
		params.put(Constants.APP_MAIN_USER_ID_KEY, Globals.appUserId);
		client.get(Constants.BASE_URL + Constants.APP_USER_INFO, params, handler);
	}

	/**
	 * 请求支付订单
	 */
	public static void payOrder(String orderId, String payType,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put(Constants.APP_ORDER_ID_KEY, orderId);
		params.put(Constants.APP_PAY_TYPE_KEY, payType);
		client.get(Constants.BASE_URL + Constants.APP_PAY_ORDER, params, handler);
	}

}
