/*
 * Builds and sends the app's HTTP requests. Each request method fills a GET or POST parameter
 * object with fixed field names and passes it to baseRequestGet or baseRequestPost. Those two
 * helpers prefix the endpoint name with Constants.BASE_URL and hand a new executor, flagged as a
 * network read, to the NetworkManager obtained from the context. No method returns a value or
 * keeps state; the outcome reaches the caller only through the supplied listener. Several
 * endpoints are shared by more than one method, which differ only in the fields they send.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants.Constants;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.NetworkManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.JSONNewOrder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.JSONdetails;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.HttpGetExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.HttpPostExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.params.HttpGetParams;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.params.HttpPostParams;

import java.util.List;

public class AMRequester {
	/**
	 * Plain concatenation with no separator inserted, so BASE_URL must already end where the
	 * endpoint name should begin.
	 */
	public static String getRequestURL(String interfacePath) {
		return Constants.BASE_URL + interfacePath;
	}

	/**
	 * Wraps the full URL, the parameters and the listener in a new HttpGetExecutor and hands it to
	 * the context's NetworkManager; every GET wrapper in this class ends here.
	 */
	public static void baseRequestGet(String interfacePath, Context context,
			HttpGetParams httpParams, HttpExecutor.OnNetworkReadListener<Object> listener) {
		NetworkManager.newInstance(context).execute(
				new HttpGetExecutor<Object>(
						getRequestURL(interfacePath), httpParams, listener,
						NetworkManager.RequestType.REQUEST_TYPE_READ_NETWORK));
	}

	/**
	 * Same as baseRequestGet but builds an HttpPostExecutor; login, register, the multi-item order
	 * and all account updates use this path.
	 */
	public static void baseRequestPost(String interfacePath, Context context,
			HttpPostParams httpParams, HttpExecutor.OnNetworkReadListener<Object> listener) {
		NetworkManager.newInstance(context).execute(
				new HttpPostExecutor<Object>(
						getRequestURL(interfacePath), httpParams, listener,
						NetworkManager.RequestType.REQUEST_TYPE_READ_NETWORK));
	}

	/**
	 * Credentials go as the POST fields name and pwd, unchanged and without any checks here.
	 */
	public static void requestLogin(Context context, String name, String pwd,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("name", name);
		hp.put("pwd", pwd);

		baseRequestPost("PayLoginInterface", context, hp, listener);
	}

	/**
	 * Sends the account credentials and the four shipping fields together in one POST; values are
	 * put exactly as passed, with no validation or trimming.
	 */
	public static void requestRegister(Context context, String name,
			String pwd, String shippingName, String shippingPhone,
			String shippingCode, String shippingAddress,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("name", name);
		hp.put("pwd", pwd);
		hp.put("shippingName", shippingName);
		hp.put("shippingPhone", shippingPhone);
		hp.put("shippingCode", shippingCode);
		hp.put("shippingAddress", shippingAddress);

		baseRequestPost("PayRegisterInterface", context, hp, listener);
	}

	/**
	 * Sends an empty parameter set, so the index endpoint is requested with no query fields at
	 * all.
	 */
	public static void requestAppIndex(Context context,
			HttpExecutor.OnNetworkReadListener<Object> listener, NetworkManager.RequestType requestType) {
		HttpGetParams hp = new HttpGetParams();

		baseRequestGet("AppIndexInteface", context, hp, listener);
	}
	
	/**
	 * Unlike the other methods here, the query key comes from Constants.APP_KEYWORK_KEY rather
	 * than from a literal, so renaming that constant changes the field the server receives.
	 */
	public static void requestSearchList(Context context,String keywork,
			 HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams();
		hp.put(Constants.APP_KEYWORK_KEY, keywork);
		baseRequestGet("APPEightSearchListInteface", context, hp, listener);
	}

	public static void requestAppTenIndex(Context context,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams();

		baseRequestGet("APPTenIndexInteface", context, hp, listener);
	}

	/**
	 * The page number becomes text by concatenation with an empty string, e.g. page 3 becomes "3",
	 * which matches the String.valueOf form used elsewhere.
	 */
	public static void requestWeixinList(Context context, int page,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put("Page", ""
				+ page);

		baseRequestGet("APPWeiXinInterface", context, hp, listener);
	}

	public static void requestWeiboList(Context context, int page,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put("Page", ""
				+ page);

		baseRequestGet("AppWeiBoMessageInteface", context, hp,
				listener);
	}

	/**
	 * Both numbers are sent as decimal strings, and page is not range-checked, so zero or a
	 * negative value reaches the server as given.
	 */
	public static void requestWeiboCommentList(Context context, int weiboId,
			int page, HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("WeiBoId", String.valueOf(weiboId))
				.put("Page", String.valueOf(page));

		baseRequestGet("WeiBoCommListInterface", context, hp,
				listener);
	}

	/**
	 * Submits a comment with a GET request. Content and userId go through String.valueOf, so a
	 * null String is sent as the text "null" rather than being left out.
	 */
	public static void requestWeiboComm(Context context, int weiboId,
			String content, String userId,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("CommentText",
						String.valueOf(content))
				.put("AccountID", String.valueOf(userId))
				.put("WeiBoId", String.valueOf(weiboId));
		
		baseRequestGet("AppWeiBoCommInteface", context, hp,
				listener);
	}

	public static void requestNewsCommentList(Context context, int newsId,
			int page, HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("NewsId", String.valueOf(newsId))
				.put("Page", String.valueOf(page));

		baseRequestGet("AppNewsCommListInteface", context, hp,
				listener);
	}

	/**
	 * typeId is already a String and is put without conversion, unlike the numeric ids in the
	 * neighbouring methods.
	 */
	public static void requestNewsList(Context context, String typeId, int page,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("NewsTypeId", typeId)
				.put("Page", "" + page);

		baseRequestGet("AppNewsTypeListInteface", context, hp, listener);
	}

	/**
	 * Uses the same NewsId and Page field names as requestNewsCommentList but a different
	 * endpoint.
	 */
	public static void requestNewsDetail(Context context, int newsId, int page,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("NewsId", String.valueOf(newsId))
				.put("Page", "" + page);

		baseRequestGet("AppNewsMessageInteface", context, hp,
				listener);
	}

	public static void requestNewsType(Context context,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams();

		baseRequestGet("AppNewsTypeInteface", context, hp, listener);
	}

	/**
	 * Mirrors requestWeiboComm with NewsId in place of WeiBoId; the same String.valueOf null
	 * handling applies to content and userId.
	 */
	public static void requestNewsComm(Context context, int newsId,
			String content, String userId,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("CommentText", String.valueOf(content))
				.put("AccountID", String.valueOf(userId))
				.put("NewsId", String.valueOf(newsId));

		baseRequestGet("AppNewsCommInteface", context, hp, listener);
	}

	/**
	 * Paged shop list; the overload below calls the same endpoint but leaves out the Page field
	 * entirely instead of sending a default.
	 */
	public static void requestQueryShopList(Context context, int typeTwoID,
			int page, HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("typeTwoID", String.valueOf(typeTwoID))
				.put("Page", String.valueOf(page));

		baseRequestGet("APPEightQueryShopListInteface", context, hp, listener);
	}

	public static void requestQueryShopList(Context context, int typeTwoID,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put(
				"typeTwoID", String.valueOf(typeTwoID));

		baseRequestGet("APPEightQueryShopListInteface", context, hp, listener);
	}

	/**
	 * Type and Page are both converted with String.valueOf, e.g. type 2 and page 1 give "2" and
	 * "1".
	 */
	public static void requestQueryGongQiuList(Context context, int type,
			int page, HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("Type", String.valueOf(type))
				.put("Page", String.valueOf(page));

		baseRequestGet("APPTenQueryGongQiuListInteface", context, hp, listener);
	}

	public static void requestVideoList(Context context, int page,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put("Page",
				String.valueOf(page));

		baseRequestGet("APPVideoPalyInterface", context, hp, listener);
	}

	public static void requestRecList(Context context,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams();

		baseRequestGet("AppRecListInterface", context, hp, listener);
	}

	/**
	 * Only shopID is sent; the goods-list call below adds Page to the same key.
	 */
	public static void requestQueryShopDetail(Context context, int shopID,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put(
				"shopID", String.valueOf(shopID));

		baseRequestGet("APPEightQueryShopDetailInteface", context, hp,
				listener);
	}

	public static void requestQueryGoodsList(Context context, int shopID,
			int page, HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put(
				"shopID", String.valueOf(shopID)).put(
				"Page", String.valueOf(page));

		baseRequestGet("APPEightQueryGoodsListInteface", context, hp,
				listener);
	}

	public static void requestQueryGoodsDetail(Context context, int goodsID,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put(
				"goodsID", String.valueOf(goodsID));

		baseRequestGet("APPEightQueryGoodsDetailInteface", context, hp,
				listener);
	}

	/**
	 * The two requestQueryOrder overloads reach different endpoints despite sharing a name. This
	 * paged form calls PayQueryOrderInterface, while the two-argument form calls
	 * PayQueryUserInterface.
	 */
	public static void requestQueryOrder(Context context, int userId, int page,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("UserID", String.valueOf(userId))
				.put("Page", String.valueOf(page));

		baseRequestGet("PayQueryOrderInterface", context, hp, listener);
	}

	public static void requestQueryOrder(Context context, int userId,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put("UserID",
				String.valueOf(userId));

		baseRequestGet("PayQueryUserInterface", context, hp, listener);
	}

	/**
	 * Places a single-item order over GET. goodsID, goodsNum and UserID are sent as decimal
	 * strings, and orderDesc is sent as given.
	 */
	public static void requestCreateOrder(Context context, int goodsID,
			int goodsNum, int userId, String orderDesc,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams()
				.put("goodsID",
						String.valueOf(goodsID))
				.put("goodsNum",
						String.valueOf(goodsNum))
				.put("UserID", String.valueOf(userId))
				.put("orderDesc", orderDesc);

		baseRequestGet("AppEightCreateOrderInterface", context, hp, listener);
	}

	/**
	 * Places a multi-item order. Builds a JSONNewOrder from Globals.appUserId, the given userId
	 * and the details list, serialises it with Gson, and sends the whole JSON text as one POST
	 * parameter named details. The server therefore receives a nested document inside a single
	 * field, not one field per item.
	 */
	public static void requestCreateOrder(Context context, int userId,
			List<JSONdetails> details, HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		Gson gson = new Gson();
		JSONNewOrder newOrder = new JSONNewOrder();
		newOrder.setAppUserID(Globals.appUserId);
		newOrder.setUserID(userId);
		newOrder.setDetails(details);
		String jsonConent = gson.toJson(newOrder);

		System.out.println("details:" + jsonConent);
		hp.put("details", jsonConent);

		baseRequestPost("AppCreateOrderAPI", context, hp, listener);
	}

	/**
	 * The listener comes second in the parameter list here, before queryType and shopID, unlike
	 * most methods in this class; both strings are put unchanged.
	 */
	public static void requestPayQueryShops(Context context,
			HttpExecutor.OnNetworkReadListener<Object> listener, String queryType,
			String shopID) {
		HttpGetParams hp = new HttpGetParams();
		hp.put("queryType", queryType);
		hp.put("shopID", shopID);

		baseRequestGet("PayQueryShopsInterface", context, hp, listener);
	}

	/**
	 * orderID and payType are sent as decimal strings; nothing here limits payType to particular
	 * values.
	 */
	public static void requestPayOrder(Context context, int orderID,
			int payType, HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams();
		hp.put("orderID", String.valueOf(orderID));
		hp.put("payType", String.valueOf(payType));

		baseRequestGet("PayOrderInterface", context, hp, listener);
	}

	/**
	 * General account update. The caller chooses queryType and identifies the account by name,
	 * while the helpers below identify it by UserID and fix queryType themselves.
	 */
	public static void requestPayUserUpdate(Context context, String name,
			String pwd, int queryType, String newPwd,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("name", name);
		hp.put("pwd", pwd);
		hp.put("queryType", String.valueOf(queryType));
		hp.put("newPwd", newPwd);

		baseRequestPost("PayUserUpdateInterface", context, hp, listener);
	}

	/**
	 * Fixes queryType to 1 and sends both the current password and newPwd to the shared
	 * PayUserUpdateInterface endpoint.
	 */
	public static void requestPayUserUpdatePassword(Context context,
			String userID, String pwd, String newPwd,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("UserID", userID);
		hp.put("pwd", pwd);
		hp.put("queryType", String.valueOf(1));
		hp.put("newPwd", newPwd);

		baseRequestPost("PayUserUpdateInterface", context, hp, listener);
	}

	/**
	 * This helper and the three after it all fix queryType to 2 and differ only in the one
	 * shipping field they add, so each call carries exactly one shipping value along with UserID
	 * and pwd.
	 */
	public static void requestPayUserUpdateShippingName(Context context,
			String userID, String pwd, String shippingName,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("UserID", userID);
		hp.put("pwd", pwd);
		hp.put("queryType", String.valueOf(2));
		hp.put("shippingName", shippingName);

		baseRequestPost("PayUserUpdateInterface", context, hp, listener);
	}

	public static void requestPayUserUpdateShippingPhone(Context context,
			String userID, String pwd, String shippingPhone,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("UserID", userID);
		hp.put("pwd", pwd);
		hp.put("queryType", String.valueOf(2));
		hp.put("shippingPhone", shippingPhone);

		baseRequestPost("PayUserUpdateInterface", context, hp, listener);
	}

	public static void requestPayUserUpdateShippingCode(Context context,
			String userID, String pwd, String shippingCode,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("UserID", userID);
		hp.put("pwd", pwd);
		hp.put("queryType", String.valueOf(2));
		hp.put("shippingCode", shippingCode);

		baseRequestPost("PayUserUpdateInterface", context, hp, listener);
	}

	public static void requestPayUserUpdateShippingAddress(Context context,
			String userID, String pwd, String shippingAddress,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpPostParams hp = new HttpPostParams();
		hp.put("UserID", userID);
		hp.put("pwd", pwd);
		hp.put("queryType", String.valueOf(2));
		hp.put("shippingAddress", shippingAddress);

		baseRequestPost("PayUserUpdateInterface", context, hp, listener);
	}

	/**
	 * The unpaged overload sends no fields; the paged one below adds only Page, so both reach
	 * APPEightQueryAllShopListInteface.
	 */
	public static void requestQueryAllShops(Context context,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams();
		baseRequestGet("APPEightQueryAllShopListInteface", context, hp, listener);
	}

	public static void requestQueryAllShops(Context context, int page,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams();
		hp.put("Page", String.valueOf(page));

		baseRequestGet("APPEightQueryAllShopListInteface", context, hp, listener);
	}

	/**
	 * typeOneID is sent as a decimal string and is the only field in this request.
	 */
	public static void requestQueryTypeTwoMenu(Context context, int typeOneID,
			HttpExecutor.OnNetworkReadListener<Object> listener) {
		HttpGetParams hp = new HttpGetParams().put("typeOneID",
				String.valueOf(typeOneID));

		baseRequestGet("APPEightQueryTypeTwoMenuInteface", context, hp,
				listener);
	}
}
