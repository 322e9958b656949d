/*
 * GET request: encodes its parameters and opens the URL with them appended as a query string. No
 * request method is set, so HttpURLConnection uses its default, GET.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.NetworkManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.params.HttpGetParams;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * GET请求：参数以查询串附在url后
 */
public class HttpGetExecutor<T> extends HttpExecutor<T> {

	private HttpGetParams params;

	public HttpGetExecutor(String url, HttpGetParams params,
			OnNetworkReadListener<T> listener, NetworkManager.RequestType requestType) {
		super(url, listener, requestType);
		this.params = params;
	}

	@Override
	public HttpURLConnection connect() throws IOException {
		String query = params.encode();
		// With no parameters the URL is used bare, without a trailing "?". params must not be null
		// here.
		return openConnection(query.length() == 0 ? url : url + "?" + query);
	}

}
