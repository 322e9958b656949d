/*
 * Robolectric tests for the app's start and home screen. They cover the launcher when the server
 * is unreachable or answers HTML, the bottom tabs and the hide/ball toggle of both bars, the home
 * grid tiles and how a login relabels the last tile, where the home and bottom menus come from,
 * and the update prompt and download. The @Before step wipes static state kept in Globals, the
 * preference store and the dialog builders, since those statics survive from one test to the next.
 * Tests idle the main looper so posted work and animations finish before asserting. Private
 * helpers at the end start the launcher, read and tap tiles, and measure where an animation
 * starts.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.LoadingActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.AccountInfoActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants.Constants;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.main.fragment.MainFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment.MoreListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.NewsListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.search.SearchListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment.ShopsListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.type.fragment.TypeTwoPageActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weibo.WeiboListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weixin.WeixinListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CustomTypeMenu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Menu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.UpdateInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor.OnNetworkReadListener.NetworkErrorType;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.service.UpdateService;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.supply.SupplyActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.PreferenceUtils;
import com.priritra.view.utils.AutoUpdateBuilder;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Launch failure path, main frame, home grid, auto update, and the rules they rest on. */
public class HomeJobsTest extends AppTestBase {

	/** Globals, the preference store, the dialogs and the update builder are statics that outlive a test: start as a fresh install. */
	@Before
	public void freshInstall() throws Exception {
		// Clearing before each test as well as after means the start state does not depend on
		// which test ran earlier.
		clearPreferences();
		Globals.release();
		// mainMenus and updateInfo are nulled explicitly, so loadMainMenus and the update check
		// start with nothing cached.
		Globals.mainMenus = null;
		Globals.updateInfo = null;
		// Dialogs held from an earlier test belong to its windows: drop them unshown.
		clear(FastDialogBuilder.class, "appModelProgressDialog");
		clear(FastDialogBuilder.class, "appModelAlertDialog");
		// The update builder's static field is nulled the same way, so no instance from an earlier
		// test remains.
		clear(AutoUpdateBuilder.class, "builder");
	}

	/** PreferenceUtils keeps the store of the first test's context, which Robolectric cannot reset: leave no login behind. */
	@After
	public void clearPreferences() {
		// commit() writes synchronously, so the store is empty before the next test reads it.
		PreferenceUtils.newInstance(RuntimeEnvironment.getApplication()).getSharePreferences().edit().clear().commit();
	}

	/**
	 * Sets a static field to null by reflection; setAccessible allows private fields, and null is
	 * a valid target only because the field is static.
	 */
	private static void clear(Class<?> type, String field) throws Exception {
		java.lang.reflect.Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * Both cases follow the same path. A refused connection must give the connect-error toast, and
	 * a 200 answer with HTML must give the server-error toast. Either way the launcher still moves
	 * to MainActivity, starts nothing else, and the grid shows the eight default menus.
	 */
	@Test
	public void serverDownOrAnsweringHtmlToastsAndStillOpensMainOnceWithDefaultMenus() throws IOException {
		// a page that is no JSON, as a portal or an error page answers with 200
		HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Port 0 above lets the system pick a free port, read back with getAddress().getPort();
		// the handler answers every path with the same page and its exact byte length.
		html.createContext("/", exchange -> {
			byte[] page = "<html><body>维护中</body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		html.start();
		try {
			// Each row pairs the port the app's requests are routed through with the
			// NetworkErrorType whose obtain() text must be the toast.
			Object[][] cases = { { closedPort(), NetworkErrorType.CONNECT_ERROR },
					{ html.getAddress().getPort(), NetworkErrorType.SERVER_ERROR } };
			for (Object[] c : cases) {
				// A one-element array lets the lambda hand the activity out, because a lambda may
				// only capture effectively final locals.
				LoadingActivity[] loading = new LoadingActivity[1];
				viaProxy((Integer) c[0], () -> loading[0] = load());
				assertEquals(((NetworkErrorType) c[1]).obtain(), lastToast());
				MainActivity main = startNext(loading[0], MainActivity.class);
				// Idling two more seconds and then finding no further started activity shows
				// MainActivity was asked for only once, even counting any delayed start.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
				assertNull(shadowOf(loading[0]).getNextStartedActivity());
				GridView grid = grid(main);
				// The grid fills asynchronously, so all eight tiles are waited for before their
				// labels are read.
				waitUntil(() -> grid.getChildCount() == 8);
				for (int i = 0; i < 8; i++) {
					assertEquals(main.getString(Globals.DEFAULT_MENU_NAME[i]), tileText(grid, i));
				}
				// startsWith leaves room for any text after the five tab labels.
				assertTrue(screenText(main.getAppModelBottomBar()).startsWith("首页\n商家\n搜索\n更多\n隐藏"));
			}
		} finally {
			html.stop(0);
		}
	}

	/**
	 * Walks the first four tabs, checking the fragment, the title or search box, and the nearby
	 * button. It then hides and restores the bars twice, checks that Back shows the exit question
	 * and that cancelling keeps the activity, and checks that a switch asked for the back stack
	 * adds an entry.
	 */
	@Test
	public void bottomTabsSwitchFragmentAndTitleHideBringsBallAndBackAsksToExit() {
		MainActivity main = launch();
		RadioGroup tabs = LaunchTest.findRadioGroup(main.getAppModelBottomBar());
		TextView title = main.findViewById(R.id.middleTitle);
		EditText search = main.findViewById(R.id.searchEdit);
		Object[][] expected = { { ShopsListFragment.class, "商家" }, { SearchListFragment.class, null },
				{ MoreListFragment.class, "更多" }, { MainFragment.class, "优品生活" } };
		for (int i = 0; i < 4; i++) {
			// (i + 1) % 4 gives 1, 2, 3, 0: it leaves the home tab that is current after launch
			// first and returns to it last.
			tabs.getChildAt((i + 1) % 4).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected[i][0], main.getCurrentFragment().getClass());
			// A null expected title marks the search tab, which shows the search box in place of
			// the title.
			boolean searchTab = expected[i][1] == null;
			assertEquals(searchTab ? View.VISIBLE : View.GONE, search.getVisibility());
			assertEquals(searchTab ? View.GONE : View.VISIBLE, title.getVisibility());
			// The nearby button shows only while the home fragment is current.
			assertEquals(expected[i][0] == MainFragment.class ? View.VISIBLE : View.GONE,
					main.getAppModelTopBar().getNearByButton().getVisibility());
			if (!searchTab) {
				assertEquals(expected[i][1], title.getText().toString());
			}
		}
		// The ball replaces both bars while they are hidden, and tapping it brings them back.
		View ball = main.findViewById(R.id.bombBar);
		View hide = tabs.getChildAt(4);
		// Each round ends with the bars visible and the ball gone, so the second round starts from
		// the same state as the first.
		for (int round = 0; round < 2; round++) {
			// First round checks the Hide tab, second clicks the checked BOMB button alone.
			hide.performClick();
			// the top bar slides out upwards, and back in from above
			assertEquals(0f, animationStartY(main.getAppModelTopBar()), 0f);
			// Two seconds of idle let the slide animations end, after which the bars are GONE, not
			// merely moved.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(View.GONE, main.getAppModelBottomBar().getVisibility());
			assertEquals(View.GONE, main.getAppModelTopBar().getVisibility());
			assertEquals(View.VISIBLE, ball.getVisibility());
			// The last tab clicked above was home, and hiding leaves that fragment current.
			assertEquals(MainFragment.class, main.getCurrentFragment().getClass());
			ball.performClick();
			// -1 means the top bar starts one full height above its place: a translation of -100
			// px over the 100 px height used by animationStartY.
			assertEquals(-1f, animationStartY(main.getAppModelTopBar()), 0f);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(View.VISIBLE, main.getAppModelBottomBar().getVisibility());
			assertEquals(View.VISIBLE, main.getAppModelTopBar().getVisibility());
			assertEquals(View.GONE, ball.getVisibility());
		}

		// Back on the home screen opens the exit question held by FastDialogBuilder instead of
		// finishing; its negative button closes it and leaves the activity running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = FastDialogBuilder.getAppModelAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals(main.getString(R.string.check_sure_exit), shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());

		// a switch asked to go on the back stack does
		main.switchFragment(MoreListFragment.class, true);
		// executePendingTransactions runs the commit now, so the back stack count read next is
		// current.
		main.getSupportFragmentManager().executePendingTransactions();
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
	}

	/**
	 * The test taps all eight tiles and checks what each starts. The first three open the category
	 * page with typeOneID 1 to 3, and tiles 4 and 7 open login while logged out. Logging in as
	 * demo relabels tile 7. After that, tile 4 opens the supply screen and tile 7 the account
	 * screen, whose result restores the default label.
	 */
	@Test
	public void homeTilesOpenTheirScreensAndLoginRelabelsTheAccountTile() {
		MainActivity main = launch();
		GridView grid = grid(main);
		Class<?>[] opens = { TypeTwoPageActivity.class, TypeTwoPageActivity.class, TypeTwoPageActivity.class,
				WeixinListActivity.class, LoginActivity.class, NewsListActivity.class, WeiboListActivity.class,
				LoginActivity.class };
		// After the loop this holds tile 7's login intent, used to build LoginActivity and to
		// return its result as the answer to that request.
		Intent toLogin = null;
		for (int i = 0; i < 8; i++) {
			toLogin = tap(main, grid, i);
			assertEquals(opens[i].getName(), toLogin.getComponent().getClassName());
			if (i < 3) {
				// Index i carries typeOneID i + 1, e.g. index 0 gives 1; the default 0 would show
				// the extra missing.
				assertEquals(i + 1, toLogin.getIntExtra("typeOneID", 0));
				// each category page, opened twice in a row, drops its loading dialog once loaded
				for (int round = 0; round < 2; round++) {
					// Each round builds a new page from the same intent; waitUntil polls until the
					// menu grid exists, which marks the load as done.
					TypeTwoPageActivity page = Robolectric.buildActivity(TypeTwoPageActivity.class, toLogin).setup().get();
					waitUntil(() -> page.findViewById(R.id.menuGrid) != null);
					assertNull(FastDialogBuilder.getAppModelProgressDialog());
				}
			}
		}
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		waitUntil(() -> login.findViewById(R.id.loginBtn) != null);
		((EditText) login.findViewById(R.id.editUserName)).setText("demo");
		((EditText) login.findViewById(R.id.editPassword)).setText("123456");
		login.findViewById(R.id.loginBtn).performClick();
		waitUntil(login::isFinishing);
		// Robolectric does not pass results between activities, so receiveResult feeds
		// LoginActivity's code and intent to MainActivity as the answer to toLogin.
		assertEquals(MainFragment.RESULT_LOGIN_OK, shadowOf(login).getResultCode());
		shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals("demo", tileText(grid, 7));

		// Once logged in, tile 4 leads to SupplyActivity instead of LoginActivity.
		assertEquals(SupplyActivity.class.getName(), tap(main, grid, 4).getComponent().getClassName());
		Intent toAccount = tap(main, grid, 7);
		assertEquals(AccountInfoActivity.class.getName(), toAccount.getComponent().getClassName());
		// A result from the account screen with code 1600 and no intent puts tile 7 back to its
		// default label.
		shadowOf(main).receiveResult(toAccount, 1600, null);
		assertEquals("我的账户", tileText(grid, 7));

		// a login that the home fragment starts itself answers to it as well
		Intent own = new Intent(main, LoginActivity.class);
		// The request is started from the fragment; the result goes to MainActivity and must still
		// reach the fragment, which takes the name from the user_name extra.
		main.getCurrentFragment().startActivityForResult(own, MainFragment.REQUEST_CODE);
		shadowOf(main).receiveResult(own, MainFragment.RESULT_LOGIN_OK, new Intent().putExtra("user_name", "demo"));
		assertEquals("demo", tileText(grid, 7));
	}

	/**
	 * Three sources are tried in order: menus in the index model win, then the copy stored in
	 * preferences by the previous load, then the eight defaults. Bottom menus take their fourth
	 * name from the index menus when present, or else from the default names passed in.
	 */
	@Test
	public void homeAndBottomMenusComeFromIndexElseStoredElseDefaults() throws Exception {
		// Globals is set up first so its index model and preference store exist for the steps
		// below.
		Globals.initiailize(RuntimeEnvironment.getApplication());
		Globals.appTenIndexModel.setMenList(new JSONArray("[{\"typeName\":\"索一\",\"typeOneID\":9}]"));
		Globals.appTenIndexModel.setIndexMenu(new JSONArray(
				"[{\"menuName\":\"甲\"},{\"menuName\":\"乙\"},{\"menuName\":\"丙\"},{\"menuName\":\"丁\"},{\"menuName\":\"戊\"}]"));
		Globals.loadMainMenus();
		assertEquals("索一", Globals.mainMenus.get(0).getTypeName());
		assertEquals(9, Globals.mainMenus.get(0).getTypeOneID());
		// One index entry gives exactly one menu, with no defaults padded in.
		assertEquals(1, Globals.mainMenus.size());
		// With an empty default list, the name at index 3 must come from the fourth index menu, 丁.
		Globals.loadBottomMenus(RuntimeEnvironment.getApplication(), new ArrayList<Menu>());
		assertEquals("丁", Globals.bottomMenus.get(3).getParams().getName());

		Globals.appTenIndexModel.setMenList(null);
		Globals.appTenIndexModel.setIndexMenu(null);
		Globals.mainMenus = null;
		// the index menus were stored, so they stand in when the index has none
		Globals.loadMainMenus();
		assertEquals("索一", names(Globals.mainMenus));
		// The activity is only constructed here, not set up, to supply initDefaultNames; with no
		// index menus, index 3 takes its default name.
		Globals.loadBottomMenus(RuntimeEnvironment.getApplication(), Robolectric.buildActivity(MainActivity.class).get().initDefaultNames());
		assertEquals("更多", Globals.bottomMenus.get(3).getParams().getName());

		// Clearing the store removes the saved index menus, so the next load falls back to
		// DEFAULT_MENU_NAME.
		Globals.preferenceUtils.getSharePreferences().edit().clear().commit();
		Globals.mainMenus = null;
		Globals.loadMainMenus();
		assertEquals(8, Globals.mainMenus.size());
		for (int i = 0; i < 8; i++) {
			assertEquals(RuntimeEnvironment.getApplication().getString(Globals.DEFAULT_MENU_NAME[i]),
					Globals.mainMenus.get(i).getTypeName());
		}
	}

	/**
	 * The prompt shows only for flag 2 with AndUpVer above the installed versionCode. Equal,
	 * lower, flag 1, a decimal string, an empty string and null each give no prompt.
	 */
	@Test
	public void updatePromptsOnlyForAHigherVersionWithFlagTwo() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no updateInfo, starting MainActivity shows no dialog.
		assertNull(FastDialogBuilder.getAppModelAlertDialog());
		// The installed versionCode is read at run time, so the cases stay relative to it.
		int installed = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionCode;
		Object[][] cases = { { installed + 1, 2, true }, { installed, 2, false }, { installed - 1, 2, false },
				{ installed + 1, 1, false }, { "1.2", 2, false }, { "", 2, false }, { null, 2, false } };
		for (Object[] c : cases) {
			Globals.updateInfo = new UpdateInfo();
			// Non-null versions are stored as their decimal text, e.g. installed + 1 as a string.
			Globals.updateInfo.AndUpVer = c[0] == null ? null : String.valueOf(c[0]);
			Globals.updateInfo.AndIsUpdate = (Integer) c[1];
			AutoUpdateBuilder.build(main.getAppModelHelper()).start();
			AlertDialog prompt = FastDialogBuilder.getAppModelAlertDialog();
			// The row is the failure message, so a failing case names its inputs.
			assertEquals(java.util.Arrays.toString(c), c[2], prompt != null && prompt.isShowing());
			FastDialogBuilder.release();
		}
		// a prompt closed by Back: the next Back on Home asks to exit, with its own buttons
		Globals.updateInfo.AndUpVer = String.valueOf(installed + 1);
		AutoUpdateBuilder.build(main.getAppModelHelper()).start();
		FastDialogBuilder.getAppModelAlertDialog().onBackPressed();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = FastDialogBuilder.getAppModelAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals(main.getString(R.string.check_sure_exit), shadowOf(exit).getMessage().toString());
		// The positive button reads 确定, the exit question's own label, so this is not the update
		// prompt's dialog reused.
		assertEquals("确定", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// a new MainActivity shows the prompt in its own window, not the first one's
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dialog's context wraps an activity; its base context shows which activity's window
		// the prompt uses.
		assertSame(again, ((ContextWrapper) FastDialogBuilder.getAppModelAlertDialog().getContext()).getBaseContext());
		FastDialogBuilder.release();
	}

	/**
	 * Loads the index through the launcher, checks the update info it fills in, then walks an
	 * update with a newer version. The prompt's 更新 button opens a progress dialog and starts
	 * UpdateService, which toasts 下载完成 and starts the installer view of the saved file.
	 */
	@Test
	public void newerIndexVersionPromptsAndUpdateDownloadsWithProgressThenOffersInstall() {
		LoadingActivity loading = load();
		assertEquals("1", Globals.updateInfo.getAndUpVer());
		assertEquals(2, Globals.updateInfo.getAndIsUpdate());
		assertEquals(Constants.BASE_URL + "download/update.apk", Globals.updateInfo.getAndUpAddress());
		// The stub's version equals the installed one; a newer server version is set as the index would.
		Globals.updateInfo.AndUpVer = "2";
		// MainActivity is started only after AndUpVer is raised, so the prompt reflects version 2.
		MainActivity main = startNext(loading, MainActivity.class);
		AlertDialog prompt = FastDialogBuilder.getAppModelAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("更新", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog progress = FastDialogBuilder.getAppModelProgressDialog();
		assertTrue(progress.isShowing());

		// Robolectric does not run started services, so the intent is taken from the shadow and
		// the service is created and started by hand with start id 1.
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		// waitUntil polls until the last toast reads 下载完成 before progress and file are checked.
		waitUntil(() -> "下载完成".equals(lastToast()));
		assertEquals(256, progress.getMax());
		assertEquals(256, progress.getProgress());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file is 262144 bytes, 256 × 1024, while the dialog shows a max and progress of 256,
		// one unit per 1024 bytes.
		assertEquals(256 * 1024, new File(install.getData().getPath()).length());
		// The prompt answered, Back asks to exit rather than showing it again.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.check_sure_exit),
				shadowOf(FastDialogBuilder.getAppModelAlertDialog()).getMessage().toString());

		// restarted after its process died, the sticky service gets no intent and stops
		UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
		// Start id 2 follows the first start's 1; isStoppedBySelf shows the service stopped
		// itself.
		assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 2));
		assertTrue(shadowOf(restarted).isStoppedBySelf());
	}

	/** Starts the launcher and idles until it has asked for MainActivity. */
	private static LoadingActivity load() {
		// Each poll advances the clock by 1300 ms so a delayed start comes due; peek leaves the
		// intent for startNext to take.
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
			return shadowOf(loading).peekNextStartedActivity() != null;
		});
		return loading;
	}

	/**
	 * Callers get MainActivity with its eight tiles laid out, so they can tap at once.
	 */
	private static MainActivity launch() {
		MainActivity main = startNext(load(), MainActivity.class);
		waitUntil(() -> grid(main).getChildCount() == 8);
		return main;
	}

	/** The vertical offset, in heights of the view, at which its animation starts. */
	private static float animationStartY(View view) {
		Animation animation = view.getAnimation();
		// A 100 × 100 size for view and parent makes a translation relative to the view's own
		// height come out in hundreds of pixels.
		animation.initialize(100, 100, 100, 100);
		Transformation start = new Transformation();
		// getStartTime is negative while the animation waits for its first frame, so max clamps it
		// to 0 and the first frame is read.
		animation.getTransformation(Math.max(0, animation.getStartTime()), start);
		float[] values = new float[9];
		start.getMatrix().getValues(values);
		// Dividing by 100 gives heights, e.g. -100 px gives -1 and 0 px gives 0.
		return values[Matrix.MTRANS_Y] / 100;
	}

	private static GridView grid(MainActivity main) {
		return main.findViewById(R.id.customMenus);
	}

	private static String tileText(GridView grid, int position) {
		// getChildAt indexes laid-out children, so it matches the adapter position only while the
		// grid starts at its first tile.
		return ((TextView) grid.getChildAt(position).findViewById(R.id.menuText)).getText().toString();
	}

	private static Intent tap(MainActivity main, GridView grid, int position) {
		// performItemClick runs the grid's click listener as a tap would; getNextStartedActivity
		// removes the intent, so each tap reads only its own.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Joins type names with commas; an empty list gives an empty string.
	 */
	private static String names(List<CustomTypeMenu> menus) {
		StringBuilder sb = new StringBuilder();
		for (CustomTypeMenu menu : menus) {
			sb.append(sb.length() > 0 ? "," : "").append(menu.getTypeName());
		}
		return sb.toString();
	}
}
