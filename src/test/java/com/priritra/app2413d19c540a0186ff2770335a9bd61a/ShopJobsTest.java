/*
 * Drives the category, shop-list, shop-detail, goods-detail and search screens on a 480x2400dp
 * screen, with replies from StubServer. Each test starts an activity with one int extra and waits
 * for the text or row counts that the replies produce. It then clicks rows, pulls lists up or down
 * to page through them, and presses the top bar's back button to move between fragments hosted in
 * one BaseContentActivity. The helpers at the end treat the current fragment as a
 * BaseRefreshListFragment. For that reason, rows, list, clickRow, pullUp and pullDown are only
 * called while a list fragment is showing.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.GoodsDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.ShopDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.OrderActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.fragment.GoodsDetailFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.fragment.GoodsListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.ShopListActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment.BusinessesFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment.ShopDetailFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment.ShopsListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.type.fragment.TypeTwoPageActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.GoodsInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.TypeTwoMenu;
import com.priritra.view.AMPagerIndicator;
import com.priritra.view.menu.gridbar.GridMenuBar;
import com.priritra.view.menu.shops.detail.ShopDetailMenuBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Categories, shop lists, shop and goods detail, search. */
@Config(qualifiers = "w480dp-h2400dp")
public class ShopJobsTest extends AppTestBase {

	@Test
	public void categoryShowsMenusAndShopsAndOpensPagedShopListAndShopDetail() {
		// titleStr is static, so it is set before the start and later shows the title passed on by
		// a grid click.
		BaseContentActivity.titleStr = "美食团购";
		TypeTwoPageActivity page = start(TypeTwoPageActivity.class, "typeOneID", 1);
		waitForText(page, "蜀香烤鱼");
		String screen = screenText(page.getWindow().getDecorView());
		assertTrue(screen, screen.contains("美食团购") && screen.contains("中式餐饮") && screen.contains("西式快餐"));

		clickRow(list(page), 0);
		ShopDetailActivity detail = startNext(page, ShopDetailActivity.class);
		waitForText(detail, "川味小馆(商家名称)");

		GridView grid = (GridView) page.findViewById(R.id.menuGrid);
		// The first grid cell opens a ShopListActivity; its intent is kept so that a fresh copy
		// can be built at the end.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent shopList = shadowOf(page).peekNextStartedActivity();
		ShopListActivity shops = startNext(page, ShopListActivity.class);
		assertEquals("中式餐饮", BaseContentActivity.titleStr);
		// The first page holds PAGE_SIZE rows. One pull-up appends the next page for 6 rows in
		// all, and a pull-down reloads page 1 alone.
		waitUntil(() -> rows(shops) == StubServer.PAGE_SIZE);
		pullUp(shops);
		waitUntil(() -> rows(shops) == 6);
		assertTrue(screenText(shops.getWindow().getDecorView()).contains("蜀香烤鱼"));
		pullDown(shops);
		waitUntil(() -> rows(shops) == StubServer.PAGE_SIZE);
		clickRow(list(shops), 1);
		waitForText(shops, "老北京涮肉(商家名称)");
		assertTrue(shops.getCurrentFragment() instanceof ShopDetailFragment);
		// 返回 goes from the shop to the list, then leaves it; a fresh list leaves at once
		back(shops);
		assertTrue(shops.getCurrentFragment() instanceof ShopsListFragment);
		assertFalse(shops.isFinishing());
		back(shops);
		assertTrue(shops.isFinishing());
		ShopListActivity fresh = Robolectric.buildActivity(ShopListActivity.class, shopList).setup().get();
		back(fresh);
		assertTrue(fresh.isFinishing());

		// menus given to the grid again (a refresh) stay the caller's and are shown again
		GridMenuBar<TypeTwoMenu> bar = (GridMenuBar<TypeTwoMenu>) page.findViewById(R.id.gridMenuBar);
		// The same list object is given twice. It must not grow, and the grid must show its one
		// entry once rather than twice.
		List<TypeTwoMenu> menus = new ArrayList<TypeTwoMenu>(Collections.singletonList(new TypeTwoMenu()));
		bar.addGridMenus(menus, 3);
		bar.addGridMenus(menus, 3);
		assertEquals(1, menus.size());
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void categoryWithoutMenusShowsNoTypeCellsAndToast() {
		TypeTwoPageActivity page = start(TypeTwoPageActivity.class, "typeOneID", 8);
		waitForText(page, "暂无");
		GridView grid = (GridView) page.findViewById(R.id.menuGrid);
		// Without menus the grid still fills 6 cells, and tapping one shows a toast and starts
		// nothing.
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals("暂无分类", lastToast());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void shopsTabListsAllShopsPagedAndOpensShopDetail() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Bottom bar child 1 is the shops tab.
		LaunchTest.findRadioGroup(main.getAppModelBottomBar()).getChildAt(1).performClick();
		waitUntil(() -> rows(main) == StubServer.PAGE_SIZE);
		pullUp(main);
		waitUntil(() -> rows(main) == 7);
		clickRow(list(main), 6);
		Intent intent = shadowOf(main).peekNextStartedActivity();
		// The seventh row, on page two, passes 7 as the search_result extra to the shop detail.
		assertEquals(7, intent.getIntExtra("search_result", 0));
		ShopDetailActivity detail = startNext(main, ShopDetailActivity.class);
		waitForText(detail, "潮流服饰店(商家名称)");
	}

	@Test
	public void shopDetailShowsShopDialsAndWalksIntroductionGoodsAndBack() {
		ShopDetailActivity detail = start(ShopDetailActivity.class, "search_result", 1);
		waitForText(detail, "川味小馆(商家名称)");
		String screen = screenText(detail.getWindow().getDecorView());
		for (String text : new String[] { "王师傅", "02888880001", "人民路1号", "满100减20", "川味小馆(商家介绍)", "更多商品", "水煮鱼", "￥58.00" }) {
			assertTrue(text + " in " + screen, screen.contains(text));
		}
		assertEquals(StubServer.PAGE_SIZE, rows(detail));
		ViewGroup ads = (ViewGroup) detail.findViewById(R.id.adNavigation);
		// The ad pager has two pages, and the indicator next to it has one button per page.
		assertEquals(2, ((ViewPager) ads.getChildAt(0)).getAdapter().getCount());
		// a tapped indicator button names its page
		AMPagerIndicator indicator = (AMPagerIndicator) ads.getChildAt(1);
		// A one-element array lets the lambda record the index it receives.
		int[] picked = { -1 };
		indicator.setmOnIndicatorChangedListener((view, index) -> picked[0] = index);
		indicator.getIndicatorButtons().get(1).performClick();
		assertEquals(1, picked[0]);

		// the phone row asks first, then dials
		ListView menu = (ListView) detail.findViewById(R.id.shopDetailMenuList);
		// Row 1 is the phone row. It first shows a confirm dialog and only starts the call once
		// the positive button is clicked.
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNull(shadowOf(detail).peekNextStartedActivity());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The call starts after the click's work has run, so it is waited for rather than peeked
		// at once.
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02888880001", call.getDataString());
		// an entry made centred shows centred
		ShopDetailMenuBar bar = (ShopDetailMenuBar) detail.findViewById(R.id.shopDetailMenuBar);
		// Passing true builds a centred entry, and replacing the menu list with it puts that entry
		// at row 0.
		bar.addShopDetailMenus(Collections.singletonList(bar.createShopDetailMenus(0, "居中", true)));
		assertEquals(Gravity.CENTER, ((TextView) menu.getAdapter().getView(0, null, menu)).getGravity());

		// introduction, then back
		detail.findViewById(R.id.labelLayout).performClick();
		waitUntil(() -> detail.getCurrentFragment().getView() != null && detail.getCurrentFragment() instanceof BusinessesFragment);
		WebView web = (WebView) detail.findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("二十年老店"));
		back(detail);
		waitForText(detail, "川味小馆(商家名称)");
		assertTrue(detail.getCurrentFragment() instanceof ShopDetailFragment);

		// more goods (paged), a goods, then back twice
		detail.findViewById(R.id.textMore).performClick();
		// More goods opens GoodsListFragment. One pull-up then takes it from PAGE_SIZE to 7 rows,
		// and row 6 opens GoodsDetailFragment.
		waitUntil(() -> detail.getCurrentFragment() instanceof GoodsListFragment && rows(detail) == StubServer.PAGE_SIZE);
		pullUp(detail);
		waitUntil(() -> rows(detail) == 7);
		clickRow(list(detail), 6);
		waitForText(detail, "二两一碗。");
		assertTrue(detail.getCurrentFragment() instanceof GoodsDetailFragment);
		back(detail);
		// the list comes back on page 1 alone, not appended to the pages loaded before
		waitUntil(() -> detail.getCurrentFragment() instanceof GoodsListFragment && rows(detail) > 0);
		// This gives late replies half a second to append rows before the count is checked.
		idleFor(500);
		assertEquals(StubServer.PAGE_SIZE, rows(detail));
		back(detail);
		waitForText(detail, "川味小馆(商家名称)");
		// The back button is hidden at the top shop fragment, so the hardware back key is what
		// finishes the activity.
		assertEquals(View.GONE, detail.getAppModelTopBar().getBackButton().getVisibility());
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());

		// a shop the server does not know still leads its 更多商品 to that shop's goods list
		ShopDetailActivity gone = start(ShopDetailActivity.class, "search_result", 999);
		waitForText(gone, "更多商品");
		gone.findViewById(R.id.textMore).performClick();
		waitUntil(() -> gone.getCurrentFragment() instanceof GoodsListFragment && rows(gone) == 0);
	}

	@Test
	public void goodsDetailShowsGoodsAndBuyOpensOrder() {
		BaseContentActivity.titleStr = "商品详情";
		// The buy button opens OrderActivity with a GoodsInfo extra that carries the same goods
		// id, 201.
		GoodsDetailActivity detail = start(GoodsDetailActivity.class, "search_result", 201);
		waitForText(detail, "手切羊肉");
		String screen = screenText(detail.getWindow().getDecorView());
		assertTrue(screen, screen.contains("￥48.00") && screen.contains("内蒙羔羊") && screen.contains("每份半斤。"));
		detail.findViewById(R.id.buyBtn).performClick();
		Intent order = shadowOf(detail).peekNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(201, ((GoodsInfo) order.getSerializableExtra(OrderActivity.KEY_GOODS)).getGoods_id());
	}

	@Test
	public void searchListsGoodsAndShopsAndOpensThem() {
		MainActivity main = searchTab();
		type(main, "鱼");
		// The search gives 3 rows, with goods first: row 0 opens goods detail and row 2 opens a
		// shop.
		waitUntil(() -> rows(main) == 3);
		String screen = screenText(main.getWindow().getDecorView());
		assertTrue(screen, screen.contains("水煮鱼") && screen.contains("鱼香肉丝") && screen.contains("蜀香烤鱼"));
		clickRow(list(main), 0);
		GoodsDetailActivity goods = startNext(main, GoodsDetailActivity.class);
		waitForText(goods, "鲜嫩草鱼，麻辣过瘾");
		clickRow(list(main), 2);
		ShopDetailActivity shop = startNext(main, ShopDetailActivity.class);
		waitForText(shop, "蜀香烤鱼(商家名称)");
	}

	@Test
	public void searchWithoutMatchShowsMessageAndNoProductTextAndClearedFieldSendsNothing() {
		MainActivity main = searchTab();
		assertTrue(screenText(main.getWindow().getDecorView()).contains("请输入关键字搜索"));
		// With no match, the message is both shown on the screen and toasted, and the list stays
		// empty.
		type(main, "钢琴");
		waitForText(main, "没有找到与“钢琴”相关的商品");
		assertEquals("没有找到与“钢琴”相关的商品", lastToast());
		assertEquals(0, rows(main));

		type(main, "肉");
		waitUntil(() -> rows(main) == 4);
		// Toasts are reset so that a null lastToast proves the cleared field showed none. The 4
		// rows from the previous search stay.
		ShadowToast.reset();
		type(main, "");
		idleFor(1000);
		assertNull(lastToast());
		assertEquals(4, rows(main));
	}

	// ---- helpers

	private static <T extends Activity> T start(Class<T> type, String key, int value) {
		Bundle extras = new Bundle();
		extras.putInt(key, value);
		// setup runs the activity through create, start and resume, with the single int extra in
		// its intent.
		return Robolectric.buildActivity(type, new Intent().putExtras(extras)).setup().get();
	}

	private static MainActivity searchTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Bottom bar child 2 is the search tab. The wait ends once its fragment has built its
		// view.
		LaunchTest.findRadioGroup(main.getAppModelBottomBar()).getChildAt(2).performClick();
		waitUntil(() -> main.getCurrentFragment().getView() != null);
		return main;
	}

	private static void type(MainActivity main, String text) {
		EditText edit = main.getAppModelTopBar().getSearchEdit();
		// The search field is only shown on the search tab. Setting its text alone starts a
		// search, as the tests wait for rows right after.
		assertEquals(View.VISIBLE, edit.getVisibility());
		edit.setText(text);
	}

	private static BaseRefreshListFragment<?> listFragment(BaseContentActivity activity) {
		return (BaseRefreshListFragment<?>) activity.getCurrentFragment();
	}

	private static ListView list(BaseContentActivity activity) {
		// The pull-to-refresh wrapper holds the real ListView.
		return listFragment(activity).getPullToRefreshListView().getRefreshableView();
	}

	/** Data rows shown by the current list fragment (the list's adapter counts headers and footers too). */
	private static int rows(BaseContentActivity activity) {
		BaseRefreshListFragment<?> fragment = listFragment(activity);
		// Returning -1 before the fragment has a view keeps waitUntil conditions false instead of
		// failing.
		if (fragment == null || fragment.getView() == null) {
			return -1;
		}
		ListView list = list(activity);
		// For example, an adapter count of 12 with one header and one footer gives 10 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void clickRow(ListView list, int index) {
		// The index counts data rows only, so with one header, index 0 is adapter position 1.
		int position = list.getHeaderViewsCount() + index;
		// The row view is built from the adapter, so rows that are not laid out can still be
		// clicked.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	private static void pullUp(BaseContentActivity activity) {
		// The refresh listener is called directly, with no touch gesture.
		listFragment(activity).onPullUpToRefresh(listFragment(activity).getPullToRefreshListView());
	}

	private static void pullDown(BaseContentActivity activity) {
		listFragment(activity).onPullDownToRefresh(listFragment(activity).getPullToRefreshListView());
	}

	/** Lets replies that would come arrive for the given time. */
	private static void idleFor(long millis) {
		// waitUntil keeps running until the wall clock passes end, so pending work gets that long
		// to arrive.
		long end = System.currentTimeMillis() + millis;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	private static void back(BaseContentActivity activity) {
		// The click is followed by one pass of waitUntil, so the work queued by back runs before
		// the caller checks the fragment.
		activity.getAppModelTopBar().getBackButton().performClick();
		waitUntil(() -> true);
	}
}
