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

import java.time.Duration;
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

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
