/*
 * Base for one HTTP request, holding the URL, the listener and the request type. It gives
 * subclasses a connection factory with connect and read timeouts, and a helper that reads the
 * whole response as UTF-8. Subclasses implement connect to open and send the request.
 * NetworkManager then checks the status, reads the body with readBody and drives the listener
 * callbacks declared here. NetworkErrorType carries the user-facing message for each kind of
 * failure.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.NetworkManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * 一次HTTP请求：子类负责打开连接并发送请求，NetworkManager在后台线程执行并回调listener。
 */
public abstract class HttpExecutor<T> {

	/**
	 * In milliseconds: 15 * 1000 = 15000, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 15 * 1000;

	protected String url;
	protected OnNetworkReadListener<T> listener;
	protected NetworkManager.RequestType requestType;

	public HttpExecutor(String url, OnNetworkReadListener<T> listener,
			NetworkManager.RequestType requestType) {
		this.url = url;
		this.listener = listener;
		this.requestType = requestType;
	}

	public OnNetworkReadListener<T> getListener() {
		return listener;
	}

	public NetworkManager.RequestType getRequestType() {
		return requestType;
	}

	/**
	 * 打开连接并发出请求，响应由调用者读取
	 */
	public abstract HttpURLConnection connect() throws IOException;

	protected HttpURLConnection openConnection(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/**
	 * 以UTF-8读取整个响应体
	 */
	public static String readBody(HttpURLConnection conn) throws IOException {
		// getInputStream throws IOException for error statuses; NetworkManager checks for 200
		// before calling this.
		InputStream is = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding once after all bytes are gathered keeps multi-byte characters intact across
			// the 4096-byte chunks.
			return out.toString("UTF-8");
		} finally {
			is.close();
		}
	}

	public interface OnNetworkReadListener<T> {

		/** 读取缓存完成（后台线程），返回解析结果；无法解析时抛出JSONException */
		T onReadedCacheFinish(String result) throws JSONException;

		/** 读取网络完成（UI线程），返回解析结果；无法解析时抛出JSONException，由NetworkManager回调onError(SERVER_ERROR) */
		T onReadedFinish(String result) throws JSONException;

		/** 请求失败（UI线程） */
		void onError(NetworkErrorType type);

		/** 以解析结果更新界面（UI线程） */
		void onUpdateExecute(T result);

		enum NetworkErrorType {
			// 无法连接服务器或读取超时
			CONNECT_ERROR("网络连接失败，请检查网络"),
			// 服务器返回非200状态
			SERVER_ERROR("服务器响应异常，请稍后再试");

			private final String message;

			NetworkErrorType(String message) {
				this.message = message;
			}

			/**
			 * Returns the message shown to the user for this error kind.
			 */
			public String obtain() {
				return message;
			}
		}
	}

}
