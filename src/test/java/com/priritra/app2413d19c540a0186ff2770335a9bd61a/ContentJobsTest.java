/*
 * Drives the app's content screens under Robolectric against the stub server that AppTestBase
 * starts: recommended apps, the about page, the news tabs and detail, sharing, and comments. Each
 * test reaches its screen through the home grid or moreItem, then calls startNext for every
 * activity that screen starts, and polls the main looper until server replies have arrived before
 * asserting on screen text or on started intents. Comment tests first create a new account over
 * plain HTTP with a name built from nanoTime, then log in through LoginActivity. freshApp runs
 * before each test and resets Globals and the stored preferences, so no login carries over between
 * tests.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.comment.CommentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.NewsDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.WeiboDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.about.AboutUsActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.recommend.AppRecommendActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.NewsListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.NewsTabPagerAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.fragment.NewsListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.PreferenceUtils;
import com.priritra.view.AdNavigationView;
import com.priritra.view.utils.FastDialogBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

/** Recommended apps, about us, news, share and comments, from their starts. */
public class ContentJobsTest extends AppTestBase {

	/**
	 * A new install: Globals start afresh and the stored login is cleared (PreferenceUtils is a
	 * singleton that keeps the first test's store, so Robolectric's reset does not reach it).
	 */
	@Before
	public void freshApp() {
		Globals.release();
		// commit writes synchronously, unlike apply, so the store is already empty when the test's
		// first step reads it.
		PreferenceUtils.newInstance(RuntimeEnvironment.getApplication()).getSharePreferences().edit().clear().commit();
	}

	// ---- recommended apps

	@Test
	public void recommendListsAppsAndDownloadOpensTheRowsUrl() {
		// moreItem taps the More entry whose params id is 35, and startNext fails the test unless
		// that tap started AppRecommendActivity.
		AppRecommendActivity rec = startNext(moreItem(35), AppRecommendActivity.class);
		ListView list = listOf(rec);
		// Seeing one app name means the first server reply has filled the list, so the next
		// assertion can read it without waiting.
		waitUntil(() -> screenText(list).contains("同城快送"));
		assertTrue(screenText(list).contains("水电燃气一键缴"));
		// The download button inside a row starts an ACTION_VIEW intent carrying that row's own
		// download URL, here the one ending in app2.apk.
		row(list, "生活缴费").findViewById(R.id.recDownload).performClick();
		Intent view = shadowOf(rec).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().endsWith("download/app2.apk"));
		View row = row(list, "同城快送");
		int position = list.getPositionForView(row);
		// Tapping the whole row, with its real position and id, also opens a download URL,
		// app3.apk for this row, so both paths take the URL from their own row.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		assertTrue(shadowOf(rec).getNextStartedActivity().getDataString().endsWith("download/app3.apk"));
	}

	// ---- about us

	@Test
	public void aboutShowsCompanyRowsInOrderAndTheirLinksDialOrBrowse() {
		AboutUsActivity about = startNext(moreItem(39), AboutUsActivity.class);
		ListView list = about.findViewById(android.R.id.list);
		// A count of 8 marks the company data as loaded. Rows are then built straight from the
		// adapter rather than read from the list's children, so rows scrolled out of view are
		// included.
		waitUntil(() -> list.getAdapter().getCount() == 8);
		StringBuilder shown = new StringBuilder();
		View[] rows = new View[8];
		for (int i = 0; i < 8; i++) {
			rows[i] = list.getAdapter().getView(i, null, list);
			shown.append(screenText(rows[i]));
		}
		// The expected text fixes the row order: name, contact, two phone numbers, mail, web
		// address, street and description, each followed by the newline that screenText appends.
		assertEquals("优品生活科技有限公司\n周经理\n02888880000\n13800000000\nservice@shop.example\n"
				+ "www.shop.example\n人民路100号\n本地生活服务平台，汇集美食、购物与资讯。\n",
				shown.toString());
		rows[2].performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02888880000", dial.getDataString());
		rows[3].performClick();
		assertEquals("tel:13800000000", shadowOf(about).getNextStartedActivity().getDataString());
		rows[5].performClick();
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.shop.example", web.getDataString());
		// The contact row starts nothing, so getNextStartedActivity returns null.
		rows[1].performClick();
		assertNull(shadowOf(about).getNextStartedActivity());
	}

	// ---- news

	@Test
	public void newsTileBuildsTabsPagesListsAndOpensTheDetail() {
		MainActivity main = launchToMain();
		GridView grid = main.findViewById(R.id.customMenus);
		// Position and id are both 5, the home tile that opens NewsListActivity.
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		NewsListActivity news = startNext(main, NewsListActivity.class);
		RadioGroup tabs = LaunchTest.findRadioGroup(news.findViewById(R.id.typesIndicator));
		// The tab row fills from a server reply. The first tab carries an empty type id and the
		// next two carry 1 and 2.
		waitUntil(() -> tabs.getChildCount() == 3);
		assertEquals("最新\n公司动态\n行业资讯\n", screenText(tabs));
		ViewPager pager = news.findViewById(R.id.newspager);
		NewsListFragment latest = page(pager, 0);
		assertEquals("", latest.getNewsTypeId());
		assertEquals("1", ((NewsListFragment) page(pager, 1)).getNewsTypeId());

		ListView list = latest.getPullToRefreshListView().getRefreshableView();
		// The adapter count includes 3 header or footer entries on top of the data rows. The first
		// page gives 5 + 3 = 8, a pull-up adds 5 for 13, and a pull-down drops back to 8.
		waitUntil(() -> list.getAdapter().getCount() == 5 + 3);
		// getChildAt takes an index among the visible children only, so adapter position 1 is
		// shifted by the first visible position.
		assertTrue(list.getChildAt(1 - list.getFirstVisiblePosition()) instanceof AdNavigationView);
		latest.onPullUpToRefresh(latest.getPullToRefreshListView());
		waitUntil(() -> list.getAdapter().getCount() == 10 + 3);
		// A pull-down reloads from page one and replaces the rows instead of appending to them.
		latest.onPullDownToRefresh(latest.getPullToRefreshListView());
		waitUntil(() -> list.getAdapter().getCount() == 5 + 3);

		tabs.getChildAt(2).performClick();
		// settle runs the pager's page change and the new page's first load before the asserts
		// read them.
		settle();
		assertEquals(2, pager.getCurrentItem());
		NewsListFragment industry = page(pager, 2);
		assertEquals("2", industry.getNewsTypeId());
		ListView list2 = industry.getPullToRefreshListView().getRefreshableView();
		waitUntil(() -> screenText(list2).contains("外卖行业报告"));
		// One known title shows while another stays out, so this tab's list is not simply the
		// unfiltered latest list.
		assertFalse(screenText(list2).contains("新店开业"));
		int first = list2.getHeaderViewsCount();
		// The first data row comes after the header views; its child index subtracts the first
		// visible position, and its id is read from the adapter at that same position.
		list2.performItemClick(list2.getChildAt(first - list2.getFirstVisiblePosition()), first, list2.getAdapter().getItemId(first));
		NewsDetailActivity detail = startNext(news, NewsDetailActivity.class);
		// The WebView may not exist until the detail has loaded, so the wait checks for null
		// before reading what loadDataWithBaseURL last received.
		waitUntil(() -> detail.findViewById(R.id.webView) != null
				&& shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
		assertEquals("本地外卖订单同比增长三成。",
				shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

		// a rotation re-creates the pages from saved state; each keeps its own type
		ActivityController<NewsListActivity> turned = Robolectric.buildActivity(NewsListActivity.class, news.getIntent()).setup();
		turned.recreate();
		// A FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
		// lookup finds the page that was restored at position 1 after recreate.
		waitUntil(() -> turned.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newspager + ":1") != null);
		assertEquals("1", ((NewsListFragment) turned.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.newspager + ":1")).getNewsTypeId());
	}

	@Test
	public void shareButtonReportsWhereTheNewsWent() {
		// newsDetail returns only after the detail's progress dialog has closed, so the share
		// button acts on loaded content; settle then lets the toast post.
		NewsDetailActivity detail = newsDetail(2);
		detail.getAppModelTopBar().getShareButton().performClick();
		settle();
		assertEquals("已分享到SinaWeibo", lastToast());
	}

	// ---- comments

	@Test
	public void newsCommentNeedsLoginThenSendsAndListsTheComment() throws Exception {
		// Registering needs an unused name, and nanoTime gives a different one on every run.
		String name = "c" + System.nanoTime();
		register(name);
		CommentActivity comments = commentsOf(newsDetail(3));
		ListView list = listOf(comments);
		String text = "好消息 " + name;
		type(comments, text);
		// The text is typed before logging in. This first tap starts LoginActivity instead of
		// sending, and logIn completes the login on that screen.
		comments.getAppModelTopBar().getCommentButton().performClick();
		logIn(startNext(comments, LoginActivity.class), name);

		// The second tap sends the text, which is still in the box. After sending, the box is
		// cleared and the list shows the comment with the poster's user id, taken from the account
		// the login stored.
		comments.getAppModelTopBar().getCommentButton().performClick();
		waitUntil(() -> screenText(list).contains(text));
		assertEquals("", comments.getAppModelTopBar().getSearchEdit().getText().toString());
		String userId = String.valueOf(Globals.preferenceUtils.getAppAccount().getUser_id());
		assertTrue(screenText(list).contains(userId));
	}

	/** The comment checks, on the weibo path (requestType 1): empty text is refused, and each item keeps its own comments. */
	@Test
	public void commentRefusesEmptyTextAndListsOnlyThatItemsComments() throws Exception {
		String name = "w" + System.nanoTime();
		register(name);
		CommentActivity first = weiboComments(4);
		type(first, "   ");
		// Whitespace-only text counts as empty: the toast shows and no activity starts, not even
		// the login screen, so the empty check comes before the login check.
		first.getAppModelTopBar().getCommentButton().performClick();
		assertEquals("评论内容不能为空", lastToast());
		assertNull(shadowOf(first).getNextStartedActivity());

		// Logs in by building LoginActivity directly, without the comment button, so the stored
		// account is in place for the next send.
		login(name);
		String text = "转发了 " + name;
		type(first, text);
		first.getAppModelTopBar().getCommentButton().performClick();
		waitUntil(() -> screenText(listOf(first)).contains(text));
		// Weibo 5 and news 4 each load their comment lists fresh, and neither shows the text
		// posted on weibo 4, so comments are kept apart by item id and by item kind.
		assertFalse(screenText(listOf(weiboComments(5))).contains(text));
		assertFalse(screenText(listOf(commentsOf(newsDetail(4)))).contains(text));
	}

	// ---- helpers

	private static void login(String name) {
		logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), name);
	}

	private static void logIn(LoginActivity login, String name) {
		((EditText) login.findViewById(R.id.editUserName)).setText(name);
		((EditText) login.findViewById(R.id.editPassword)).setText("pw1234");
		login.findViewById(R.id.loginBtn).performClick();
		// The wait ends once the activity is finishing; a login that never finishes it fails the
		// test when waitUntil's ten-second limit runs out.
		waitUntil(login::isFinishing);
	}

	private static NewsDetailActivity newsDetail(int newsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra("NewsId", newsId);
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		// FastDialogBuilder's shared progress dialog being null again means the detail request has
		// returned.
		waitUntil(() -> FastDialogBuilder.getAppModelProgressDialog() == null);
		return detail;
	}

	private static CommentActivity weiboComments(int weiboId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboDetailActivity.class)
				.putExtra("WeiBoId", weiboId).putExtra("weiBoUrl", System.getProperty("app.server.url") + "page/weibo" + weiboId);
		return commentsOf(Robolectric.buildActivity(WeiboDetailActivity.class, intent).setup().get());
	}

	/** Taps the detail's comment button and waits until the comment list has loaded. */
	private static CommentActivity commentsOf(BaseContentActivity detail) {
		detail.getAppModelTopBar().getCommentButton().performClick();
		CommentActivity comments = startNext(detail, CommentActivity.class);
		// The dialog wait and settle let CommentActivity's first comment request finish and its
		// rows bind before the caller reads the list.
		waitUntil(() -> FastDialogBuilder.getAppModelProgressDialog() == null);
		settle();
		return comments;
	}

	private static void type(CommentActivity comments, String text) {
		// The comment input is the top bar's search edit field; this only sets its text and
		// presses nothing.
		comments.getAppModelTopBar().getSearchEdit().setText(text);
	}

	@SuppressWarnings("unchecked")
	private static <T> T page(ViewPager pager, int position) {
		// The unchecked cast lets a caller assign the page to NewsListFragment directly; a page of
		// another type fails with ClassCastException at that assignment.
		return (T) ((NewsTabPagerAdapter) pager.getAdapter()).getItem(position);
	}

	private static ListView listOf(Activity activity) {
		return ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.refreshList))
				.getRefreshableView();
	}

	/** The list row whose text holds the given text. */
	private static View row(ListView list, String text) {
		// Only the list's current children are scanned, so a row scrolled out of view is never
		// found; the failure message prints the whole list text.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (screenText(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text + " in\n" + screenText(list));
	}

	private static void settle() {
		// Five 20 ms idle steps move the main looper clock 100 ms in all, running posted and
		// delayed work that falls due, with none of waitUntil's real-time polling.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Creates an account on the server, as a new user would have done through RegisterActivity. */
	private static void register(String name) throws Exception {
		// Uses the same password that logIn types. The name is URL-encoded because it goes into
		// the query string, and success is a JSON reply containing "status":0.
		String url = System.getProperty("app.server.url") + "PayRegisterInterface?name=" + URLEncoder.encode(name, "UTF-8") + "&pwd=pw1234";
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"status\":0"));
		}
	}
}
