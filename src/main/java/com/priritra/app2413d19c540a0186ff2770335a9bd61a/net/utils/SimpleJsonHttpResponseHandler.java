/*
 * Turns a successful text response into a JSONObject before handing it on; subclasses override
 * onSuccess(JSONObject) rather than the String variant.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把响应体解析为JSONObject交给onSuccess(JSONObject)；不是JSON时回调onFailure
 */
public class SimpleJsonHttpResponseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(String content) {
		JSONObject response;
		try {
			response = new JSONObject(content);
		} catch (JSONException e) {
			// Invalid JSON goes to onFailure with the raw content, so onSuccess(JSONObject) never
			// receives it.
			onFailure(e, content);
			return;
		}
		onSuccess(response);
	}

	public void onSuccess(JSONObject response) {
	}

}
