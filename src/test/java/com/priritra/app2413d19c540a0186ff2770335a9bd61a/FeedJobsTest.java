/*
 * Drives the feed screens under Robolectric against the stub server: weibo, WeChat, supply and
 * purchase, videos and the nearby map, reached through home grid tiles, the More list or the top
 * bar. Each list lives in a PullToRefreshListView of a BaseRefreshListFragment. The tests call
 * onPullUpToRefresh and onPullDownToRefresh directly and count data rows with rows(), which leaves
 * out headers and footers. The paging rules checked are: a first page of 5 rows, a pull-up that
 * appends the next page (to 7), an empty page that leaves the rows alone, a failed load that asks
 * for the same page again, and a pull-down that starts over from page 1.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.SupplyDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.VideoDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.WeiXinDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.WeiboDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.nearby.NearbyFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.video.fragment.VideoListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weibo.WeiboListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weixin.WeixinListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.supply.SupplyActivity;

import org.junit.Test;

import java.util.TimeZone;


/** Weibo, WeChat, supply / demand, videos, nearby, and the paging they share. */
public class FeedJobsTest extends AppTestBase {

	@Test
	public void weiboTileListsPagedPostsWithSourceAndDateAndOpensThePage() {
		// tap returns main itself, so startNext reads the activity that main started, here the one
		// opened by grid tile 6.
		WeiboListActivity weibo = startNext(tap(launchToMain(), 6), WeiboListActivity.class);
		ListView list = list(weibo);
		waitUntil(() -> rows(list) == 5);
		String screen = screenText(weibo.getWindow().getDecorView());
		assertTrue(screen, screen.contains("新店开业，欢迎光临！") && screen.contains("新浪微博") && screen.contains("腾讯微博"));
		// Only the date prefix is checked on the live screen, because the hour shown depends on
		// the default time zone.
		assertTrue(screen, screen.contains("2024-06-0"));
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// rowText builds the row view anew through the adapter, so it formats the time in the
			// zone that was just set. The finally restores the old zone for the later steps.
			assertEquals("2024-05-31 22:00", rowText(list, 0, R.id.list2Time));
		} finally {
			TimeZone.setDefault(zone);
		}
		// No row on the first page shows source 其他; only page 2 brings one.
		assertFalse(screen.contains("其他"));

		// pull-up appends page 2, where source 2 shows as 其他; an empty page 3 keeps the rows
		BaseRefreshListFragment<?> fragment = (BaseRefreshListFragment<?>) weibo.getCurrentFragment();
		fragment.onPullUpToRefresh(fragment.getPullToRefreshListView());
		waitUntil(() -> rows(list) == 7);
		assertEquals("其他", rowText(list, 5, R.id.list2From));
		assertEquals("转发抽奖送代金券。", rowText(list, 5, R.id.list2Title));
		int[] changes = { 0 };
		// The observer counts data-set notifications. The third pull-up gets an empty page, and
		// waiting for exactly one change shows its reply was handled before the row count is
		// checked to still be 7.
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		fragment.onPullUpToRefresh(fragment.getPullToRefreshListView());
		waitUntil(() -> changes[0] == 1);
		assertEquals(7, rows(list));

		// Row 6, the seventh post, opens /page/weibo7, so the detail URL comes from that row's own
		// post.
		clickRow(list, 6);
		WeiboDetailActivity detail = startNext(weibo, WeiboDetailActivity.class);
		assertTrue(loadedUrl(detail).endsWith("/page/weibo7"));

		// pull-down starts again from page 1
		fragment.onPullDownToRefresh(fragment.getPullToRefreshListView());
		waitUntil(() -> rows(list) == 5);
		// This pull-up after the reset gives 7 rows again, which shows the page counter was reset
		// to 1 along with the rows.
		fragment.onPullUpToRefresh(fragment.getPullToRefreshListView());
		waitUntil(() -> rows(list) == 7);
	}

	@Test
	public void weChatTileListsPagedPostsAndOpensThePage() {
		WeixinListActivity weixin = startNext(tap(launchToMain(), 3), WeixinListActivity.class);
		ListView list = list(weixin);
		waitUntil(() -> rows(list) == 5);
		assertEquals("会员福利：积分兑换指南", rowText(list, 1, R.id.list2Title));
		assertEquals("其他", rowText(list, 1, R.id.list2From));
		BaseRefreshListFragment<?> fragment = (BaseRefreshListFragment<?>) weixin.getCurrentFragment();
		// a pull-up that fails asks for the same page the next time
		viaProxy(closedPort(), () -> {
			fragment.onPullUpToRefresh(fragment.getPullToRefreshListView());
			waitUntil(() -> weixin.getString(R.string.list_refresh_load_data_failed).equals(lastToast()));
		});
		fragment.onPullUpToRefresh(fragment.getPullToRefreshListView());
		waitUntil(() -> rows(list) == 7);

		clickRow(list, 5);
		WeiXinDetailActivity detail = startNext(weixin, WeiXinDetailActivity.class);
		// Row 5, the sixth post, opens /page/weixin6.
		assertTrue(loadedUrl(detail).endsWith("/page/weixin6"));
	}

	@Test
	public void supplyTileAsksLoginThenListsSupplyAndPurchaseTabsAndOpensTheDetail() {
		MainActivity main = launchToMain();
		// Tile 4 first starts LoginActivity; once the demo account has logged in and the login
		// screen is finishing, the same tile opens SupplyActivity.
		LoginActivity login = startNext(tap(main, 4), LoginActivity.class);
		((TextView) login.findViewById(R.id.editUserName)).setText("demo");
		((TextView) login.findViewById(R.id.editPassword)).setText("123456");
		login.findViewById(R.id.loginBtn).performClick();
		waitUntil(() -> login.isFinishing());

		SupplyActivity supply = startNext(tap(main, 4), SupplyActivity.class);
		// tabList waits until the tab's fragment has a view before reading its list.
		ListView supplyList = tabList(supply, 0);
		waitUntil(() -> rows(supplyList) == 5);
		waitForText(supply, "供应新鲜草鱼");

		supply.findViewById(R.id.purchaseBtn).performClick();
		// The purchase button moves the pager to page 1, the purchase tab.
		assertEquals(1, ((android.support.v4.view.ViewPager) supply.findViewById(R.id.viewpager)).getCurrentItem());
		ListView purchaseList = tabList(supply, 1);
		waitUntil(() -> rows(purchaseList) == 5);
		assertEquals("求购冷柜", rowText(purchaseList, 0, R.id.listTitle));
		BaseRefreshListFragment<?> purchase = (BaseRefreshListFragment<?>) fragmentOf(supply, 1);
		purchase.onPullUpToRefresh(purchase.getPullToRefreshListView());
		waitUntil(() -> rows(purchaseList) == 7);
		assertEquals("求购配送车", rowText(purchaseList, 6, R.id.listTitle));

		clickRow(purchaseList, 6);
		SupplyDetailActivity detail = startNext(supply, SupplyDetailActivity.class);
		WebView web = detail.findViewById(R.id.webView);
		// The supply detail loads HTML data through loadDataWithBaseURL rather than a URL.
		assertEquals("<p>两辆。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void videosMoreItemListsPagedVideosAndOpensTheDecodedUrl() {
		// Video item 36 shows its list as a fragment inside MainActivity, so the list is read from
		// main rather than from a new activity.
		MainActivity main = moreItem(36);
		ListView list = list(main);
		assertTrue(main.getCurrentFragment() instanceof VideoListFragment);
		waitUntil(() -> rows(list) == 5);
		waitForText(main, "刀工展示\n厨师切肉片");
		BaseRefreshListFragment<?> fragment = (BaseRefreshListFragment<?>) main.getCurrentFragment();
		fragment.onPullUpToRefresh(fragment.getPullToRefreshListView());
		waitUntil(() -> rows(list) == 7);

		clickRow(list, 6);
		VideoDetailActivity detail = startNext(main, VideoDetailActivity.class);
		// The loaded URL must equal the stubserver.url base plus page/video7 exactly, with nothing
		// added before or after it.
		assertEquals(System.getProperty("stubserver.url") + "page/video7", loadedUrl(detail));
	}

	@Test
	public void homeNearbyButtonLoadsTheMapAndSendsBaiduMapLinksToTheWebDirectionPage() {
		MainActivity main = launchToMain();
		main.getAppModelTopBar().getNearByButton().performClick();
		// One idle commits the fragment switch, so NearbyFragment and its WebView exist for the
		// checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getCurrentFragment() instanceof NearbyFragment);
		WebView web = main.findViewById(R.id.webView);
		assertEquals("http://map.baidu.com/", shadowOf(web).getLastLoadedUrl());

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "baidumap://map/direction?origin=a&destination=b"));
		assertEquals("http://api.map.baidu.com/direction?origin=a&destination=b", shadowOf(web).getLastLoadedUrl());
		// A plain http link loads unchanged in the same WebView.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://map.baidu.com/place");
		assertEquals("http://map.baidu.com/place", shadowOf(web).getLastLoadedUrl());

		// the map page's request for the device location is allowed
		boolean[] allowed = { false };
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://map.baidu.com",
				(origin, allow, retain) -> allowed[0] = allow);
		assertTrue(allowed[0]);
	}

	// ---- helpers

	private static Activity tap(MainActivity main, int tile) {
		GridView grid = main.findViewById(R.id.customMenus);
		grid.performItemClick(grid.getChildAt(tile), tile, grid.getItemIdAtPosition(tile));
		return main;
	}

	private static ListView list(Activity activity) {
		// Idling first runs pending fragment transactions, so refreshList is present before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return ((PullToRefreshListView) activity.findViewById(R.id.refreshList)).getRefreshableView();
	}

	private static android.support.v4.app.Fragment fragmentOf(SupplyActivity supply, int tab) {
		android.support.v4.view.ViewPager pager = supply.findViewById(R.id.viewpager);
		return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
	}

	private static ListView tabList(SupplyActivity supply, int tab) {
		waitUntil(() -> fragmentOf(supply, tab).getView() != null);
		return ((PullToRefreshListView) fragmentOf(supply, tab).getView().findViewById(R.id.refreshList)).getRefreshableView();
	}

	/** Data rows, without the pull and ad headers and footers. */
	private static int rows(ListView list) {
		// A null adapter counts as 0, so waits can poll before the list has an adapter. For
		// example, 8 adapter entries minus 2 headers and 1 footer gives 5.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String rowText(ListView list, int row, int id) {
		// Data row n sits after the header views, so its adapter position is the header count plus
		// n.
		int position = list.getHeaderViewsCount() + row;
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void clickRow(ListView list, int row) {
		int position = list.getHeaderViewsCount() + row;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	private static String loadedUrl(BaseFragmentActivity detail) {
		// Idling first lets the detail's pending load run, so getLastLoadedUrl sees the URL it
		// loaded.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
	}
}
