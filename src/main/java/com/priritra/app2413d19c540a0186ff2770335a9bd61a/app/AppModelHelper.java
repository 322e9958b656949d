/*
 * Gives one BaseFragmentActivity shared helpers: toasts, layout inflation, single-entry bundles,
 * background threads, starting services and exiting the process. Each helper is built around that
 * activity, which is the context for every toast, inflater and intent it creates. The lifecycle
 * methods only log the activity's simple class name under TAG. Toasts come three ways: shown
 * directly on the calling thread, posted to a main-looper handler, or passed through the
 * activity's runOnUiThread.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.app;

import java.io.Serializable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces.IActivity;

/**
 * Activity的辅助类：Toast、布局加载、Bundle构建、线程、服务和退出
 */
public class AppModelHelper implements IActivity {
	/**
	 * Logcat tag for the lifecycle messages.
	 */
	public static final String TAG = "AppModelHelper";
	// UpdateService reads the bundle under this key.
	public static final String SERVICE_BUNDLE = "service_bundle";

	private BaseFragmentActivity activity;
	// Bound to the main looper, so the handler toasts can be asked for from any thread.
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * The helper keeps this reference for its whole life and uses it for every toast, inflation
	 * and intent.
	 */
	public AppModelHelper(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	public BaseFragmentActivity getActivity() {
		return activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, activity.getClass().getSimpleName() + "----------onCreate");
	}

	public void onStart() {
		Log.i(TAG, activity.getClass().getSimpleName() + "----------onStart");
	}

	public void onResume() {
		Log.i(TAG, activity.getClass().getSimpleName() + "----------onResume");
	}

	public void onPause() {
		Log.i(TAG, activity.getClass().getSimpleName() + "----------onPause");
	}

	public void onStop() {
		Log.i(TAG, activity.getClass().getSimpleName() + "----------onStop");
	}

	public void onDestroy() {
		Log.i(TAG, activity.getClass().getSimpleName() + "----------onDestroy");
	}

	/**
	 * These four show the toast on the calling thread, so call them from the main thread. From
	 * other threads, use showHandlerToast or runOnUiThreadShortToast.
	 */
	public void showShortToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	public void showShortToast(int resId) {
		Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(int resId) {
		Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Posts the toast to the main thread. duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
	 */
	public void showHandlerToast(final String msg, final int duration) {
		// post always queues the toast, even when called on the main thread, so it appears after
		// the current work finishes.
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, msg, duration).show();
			}
		});
	}

	public void showHandlerToast(final int resId, final int duration) {
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, resId, duration).show();
			}
		});
	}

	public void runOnUiThreadShortToast(final String msg) {
		// Unlike showHandlerToast, runOnUiThread runs at once when already on the UI thread and
		// queues only from other threads.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showShortToast(msg);
			}
		});
	}

	public void runOnUiThreadShortToast(final int resId) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showShortToast(resId);
			}
		});
	}

	public View inflateView(int resource, ViewGroup parent, boolean attachToRoot) {
		return LayoutInflater.from(activity).inflate(resource, parent, attachToRoot);
	}

	public Bundle obtainIntBundle(String key, int value) {
		Bundle bundle = new Bundle();
		bundle.putInt(key, value);
		return bundle;
	}

	public Bundle obtainStringBundle(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}

	/**
	 * Each of these builds a fresh bundle with one entry. Example: obtainIntBundle("page", 2)
	 * gives a bundle holding page = 2.
	 */
	public Bundle obtainSerializableBundle(String key, Serializable value) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(key, value);
		return bundle;
	}

	/**
	 * Runs the task on a new background thread.
	 */
	public void runOnThread(Runnable runnable) {
		// Each call starts a new, unpooled thread.
		new Thread(runnable).start();
	}

	/**
	 * The bundle travels as the "service_bundle" extra.
	 */
	public void startService(Class<? extends android.app.Service> service, Bundle bundle) {
		// The bundle is nested as a single extra rather than merged into the intent's extras.
		Intent intent = new Intent(activity, service);
		intent.putExtra(SERVICE_BUNDLE, bundle);
		activity.startService(intent);
	}

	/**
	 * Releases the globals, finishes the activity and kills the process.
	 */
	public void exitProcess() {
		// Globals are released first, then the activity finishes, then the process is killed.
		// killProcess ends the process at once, so it must stay last.
		Globals.release();
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
