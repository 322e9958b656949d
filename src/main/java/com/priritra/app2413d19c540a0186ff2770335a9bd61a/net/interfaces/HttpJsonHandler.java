/*
 * Turns raw response text into a caller-defined result for the network listener. Both the cached
 * read and the fresh read go through onParser, which builds a JSONObject and returns whatever the
 * subclass's onSuccess produces. Errors are passed on unchanged to onFailed.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpJsonHandler implements HttpExecutor.OnNetworkReadListener<Object> {

	@Override
	public Object onReadedCacheFinish(String result) throws JSONException {
		return onParser(result);
	}

	@Override
	public Object onReadedFinish(String result) throws JSONException {
		return onParser(result);
	}

	/**
	 * A parse failure, or a JSONException thrown by onSuccess, is logged and rethrown, so the
	 * caller of either read callback gets the exception rather than a null result.
	 */
	public Object onParser(String result) throws JSONException {
		Object obj = null;
		try {
			obj = onSuccess(obtainJSONObject(result));
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		return obj;
	}

	/**
	 * A string that is not a JSON object, or is empty, throws here before onSuccess is ever
	 * reached.
	 */
	public JSONObject obtainJSONObject(String result) throws JSONException {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		return jsonObject;
	}

	@Override
	public void onError(HttpExecutor.OnNetworkReadListener.NetworkErrorType type) {
		onFailed(type);
	}

	public abstract Object onSuccess(JSONObject jsonObject) throws JSONException;
	
	public abstract void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType type);

}
