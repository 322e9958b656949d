/*
 * Runs an HttpExecutor on a shared cached thread pool. Connecting, checking the status and reading
 * the body happen on a pool thread. The body is then posted to the main thread through a Handler
 * bound to the main Looper. Parsing also happens there, so onReadedFinish runs on the UI thread.
 * The request ends with onError or with onUpdateExecute receiving the parsed result.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor.OnNetworkReadListener;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor.OnNetworkReadListener.NetworkErrorType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * 网络管理：连接与读取在后台线程执行，响应的解析、结果与失败都在UI线程回调
 */
public class NetworkManager {

	public enum RequestType {
		// 从网络读取
		REQUEST_TYPE_READ_NETWORK
	}

	/**
	 * Shared by every NetworkManager instance; threads are created as needed and reused when idle.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private NetworkManager() {
	}

	/**
	 * The context is not kept; each call builds a new manager with its own main-thread handler.
	 */
	public static NetworkManager newInstance(Context context) {
		return new NetworkManager();
	}

	/**
	 * 非200状态或响应无法解析回调SERVER_ERROR，连接或读取失败回调CONNECT_ERROR
	 */
	public <T> void execute(final HttpExecutor<T> executor) {
		EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				final OnNetworkReadListener<T> listener = executor.getListener();
				final String body;
				HttpURLConnection conn = null;
				try {
					conn = executor.connect();
					// Any status other than 200, e.g. 204 or 404, is reported as SERVER_ERROR
					// without reading the body.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						postError(listener, NetworkErrorType.SERVER_ERROR);
						return;
					}
					body = HttpExecutor.readBody(conn);
				} catch (IOException e) {
					e.printStackTrace();
					postError(listener, NetworkErrorType.CONNECT_ERROR);
					return;
				} finally {
					if (conn != null) {
						// Runs on every path once connect has returned, including the early error
						// returns above.
						conn.disconnect();
					}
				}
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						try {
							listener.onUpdateExecute(listener.onReadedFinish(body));
						} catch (JSONException e) {
							listener.onError(NetworkErrorType.SERVER_ERROR);
						}
					}
				});
			}
		});
	}

	private void postError(final OnNetworkReadListener<?> listener,
			final NetworkErrorType type) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				listener.onError(type);
			}
		});
	}

}
