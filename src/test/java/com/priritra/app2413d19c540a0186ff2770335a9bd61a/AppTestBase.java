package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.LoadingActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server and offers the waits and screen reads the job tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	/** Idles the main looper until the condition holds; network replies arrive from other threads. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting; screen shows nothing expected");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the view tree shows the text. */
	public static void waitForText(Activity activity, String text) {
		waitUntil(() -> screenText(activity.getWindow().getDecorView()).contains(text));
	}

	/** The texts of every shown TextView under the view, one per line. */
	public static String screenText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	/** The activity that the given one started last, asserted to be of the class, and started. */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The launcher's way to MainActivity: the splash loads the index, then the home grid shows. */
	public static MainActivity launchToMain() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
			return shadowOf(loading).peekNextStartedActivity() != null;
		});
		MainActivity main = startNext(loading, MainActivity.class);
		waitUntil(() -> ((GridView) main.findViewById(R.id.customMenus)).getChildCount() == 8);
		return main;
	}

	/** Launches, opens the More tab and taps the item with the given menu id; returns the main activity. */
	public static MainActivity moreItem(int menuId) {
		MainActivity main = launchToMain();
		LaunchTest.findRadioGroup(main.getAppModelBottomBar()).findViewById(3).performClick();
		waitUntil(() -> main.findViewById(R.id.moreMenuList) != null);
		ListView menu = main.findViewById(R.id.moreMenuList);
		for (int i = 0; i < Globals.moreMenus.size(); i++) {
			if (Globals.moreMenus.get(i).getParams().getId() == menuId) {
				menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
				return main;
			}
		}
		throw new AssertionError("no more item " + menuId);
	}

	/** A port of this machine that nothing listens on. */
	public static int closedPort() {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs the step with every HTTP request sent through the proxy on this local port (0: straight on); returns the URIs asked for. */
	public static List<URI> viaProxy(int port, Runnable step) {
		List<URI> asked = Collections.synchronizedList(new ArrayList<>());
		ProxySelector saved = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				asked.add(uri);
				return Collections.singletonList(port == 0 ? Proxy.NO_PROXY
						: new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		try {
			step.run();
		} finally {
			ProxySelector.setDefault(saved);
		}
		return asked;
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
