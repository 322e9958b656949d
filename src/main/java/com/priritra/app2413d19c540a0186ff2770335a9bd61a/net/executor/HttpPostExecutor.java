/*
 * POST request: on connect it encodes the parameters as a UTF-8 form body, writes it, and returns
 * the connection for NetworkManager to read.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.NetworkManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.executor.params.HttpPostParams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * POST请求：参数以表单(application/x-www-form-urlencoded)发送
 */
public class HttpPostExecutor<T> extends HttpExecutor<T> {

	private HttpPostParams params;

	public HttpPostExecutor(String url, HttpPostParams params,
			OnNetworkReadListener<T> listener, NetworkManager.RequestType requestType) {
		super(url, listener, requestType);
		this.params = params;
	}

	@Override
	public HttpURLConnection connect() throws IOException {
		// Encoding to bytes first gives the exact length needed for fixed-length streaming.
		byte[] body = params.encode().getBytes("UTF-8");
		HttpURLConnection conn = openConnection(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF-8");
		// The declared length must equal body.length, because the connection streams exactly that
		// many bytes.
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			// Closing finishes the request body; the response is read later by the caller.
			out.close();
		}
		return conn;
	}

}
