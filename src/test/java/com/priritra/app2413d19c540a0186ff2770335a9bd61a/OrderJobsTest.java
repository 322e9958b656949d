/*
 * Tests ordering and paying against the stub server whose base URL is in the app.server.url
 * property. They cover ordering from a goods page with a login in between, price arithmetic on the
 * order and pay screens, each pay method, server error messages, Alipay and UnionPay results, the
 * my-orders list paged by store, and the cart. Tests that need a user register a new account by
 * calling the server directly. Helpers log in through LoginActivity and return its result to the
 * caller by hand. The @Before step marks the user logged out.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.GoodsDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.ShoppingCartActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.NewMyOrderActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.OrderActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.PayOrderActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.GoodsInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Order;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.OrderInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.UserInfo;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;

/** Order, pay, my orders, cart; the price rules and the pay result branches. */
public class OrderJobsTest extends AppTestBase {

	/**
	 * Every account made by register() uses this password, and the login helpers type it.
	 */
	private static final String PWD = "pw1234";

	/** The app keeps its preferences in statics that outlive Robolectric's reset between tests. */
	@Before
	public void loggedOut() {
		// preferenceUtils can be null before anything has set Globals up, so the logout is skipped
		// then.
		if (Globals.preferenceUtils != null) {
			Globals.preferenceUtils.putLoginStatus(0);
		}
	}

	/**
	 * The count starts at 1, and minus keeps it there; two plus presses give 3, and 3 × 79.00 =
	 * 237.0. The first commit while logged out opens login, after which the account's phone and
	 * address show. A second commit makes an order of 3 at 237.00 for the shipping name.
	 */
	@Test
	public void orderCountsPriceLogsInFirstThenOpensPayment() {
		String name = register();
		// search_result carries the goods id 701 that the detail page loads.
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				new Intent().putExtra("search_result", 701)).setup().get();
		waitForText(detail, "纯棉T恤");
		detail.findViewById(R.id.buyBtn).performClick();
		OrderActivity order = startNext(detail, OrderActivity.class);
		String screen = screenText(order.getWindow().getDecorView());
		assertTrue(screen, screen.contains("纯棉T恤\n透气舒适\n79.00元") && screen.contains("10元\n79.00元"));
		order.findViewById(R.id.goodsMinus).performClick();
		assertEquals("1", text(order, R.id.goodsCount));
		order.findViewById(R.id.goodsPlus).performClick();
		order.findViewById(R.id.goodsPlus).performClick();
		assertEquals("3", text(order, R.id.goodsCount));
		assertEquals("237.0元", text(order, R.id.goodsTotalPrice));

		order.findViewById(R.id.commitBtn).performClick();
		// The first commit, while logged out, started LoginActivity; loginFrom completes it and
		// returns its result.
		loginFrom(order, name);
		assertEquals("13800000001", text(order, R.id.telText));
		assertEquals("长安街2号", text(order, R.id.addrText));

		((EditText) order.findViewById(R.id.addrDescTxt)).setText("放门口");
		order.findViewById(R.id.commitBtn).performClick();
		waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
		// peek, not get, leaves the intent for startNext to take below.
		Order made = (Order) shadowOf(order).peekNextStartedActivity().getSerializableExtra(PayOrderActivity.KEY_ORDER);
		assertEquals(3, made.orderInfo.getGoods_num());
		// The order holds two decimals, 237.00, while the screen shows 237.0元.
		assertEquals("237.00", made.orderInfo.getOrder_price());
		assertEquals("李四", made.userInfo.getUser_shippingName());
		startNext(order, PayOrderActivity.class);
	}

	/** Order total = price x count, half-up to 2 places; pay: unit = total / count, total + postage. */
	@Test
	public void priceRules() {
		login(register());
		OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
				new Intent().putExtra(OrderActivity.KEY_GOODS, goods(0, "19.90"))).setup().get();
		// 19.90 × 3 = 59.7, then × 2 = 39.8; minus from 2 stops at 1, so the third press changes
		// nothing and the total returns to 19.9.
		order.findViewById(R.id.goodsPlus).performClick();
		order.findViewById(R.id.goodsPlus).performClick();
		assertEquals("59.7元", text(order, R.id.goodsTotalPrice));
		order.findViewById(R.id.goodsMinus).performClick();
		assertEquals("39.8元", text(order, R.id.goodsTotalPrice));
		order.findViewById(R.id.goodsMinus).performClick();
		order.findViewById(R.id.goodsMinus).performClick();
		assertEquals("1", text(order, R.id.goodsCount));
		assertEquals("19.9元", text(order, R.id.goodsTotalPrice));

		// The comma in 1,234.50 is ignored: unit 1234.50 / 3 = 411.50, total 1234.50 + 10 postage
		// = 1244.5.
		PayOrderActivity pay = payScreen(order("1,234.50", 3, "10", 1));
		assertEquals("￥411.50", text(pay, R.id.priceText));
		assertEquals("3个", text(pay, R.id.numText));
		assertEquals("10元", text(pay, R.id.postPriceText));
		assertEquals("1244.5元", text(pay, R.id.totalPriceText));
	}

	/**
	 * An order of 2 at 8.00 goes through the server to the pay screen, whose text is checked.
	 * Paying by Alipay ends cancelled, and the returned order info starts with SN. Bank and U-pay
	 * fetch order info too, but only bank shows the missing-plugin dialog.
	 */
	@Test
	public void payShowsOrderAsksServerThenThePaymentWhichStaysUnpaid() {
		login(register());
		OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
				new Intent().putExtra(OrderActivity.KEY_GOODS, goods(203, "8.00"))).setup().get();
		order.findViewById(R.id.goodsPlus).performClick();
		order.findViewById(R.id.commitBtn).performClick();
		waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
		PayOrderActivity pay = startNext(order, PayOrderActivity.class);
		// replaceAll drops each line ending in 支付, the pay option labels; the rest shows 2 × 8.00
		// = 16.0 with 0 postage.
		assertEquals("麻酱烧饼\n外酥里软\n￥8.00\n2个\n0元\n16.0元\n李四 13800000001\n长安街2号 100000\n",
				screenText(pay.findViewById(R.id.payOrderLayout)).replaceAll("\\S*支付\n", ""));

		RadioButton zfb = pay.findViewById(R.id.zfbCheckBox);
		RadioButton bank = pay.findViewById(R.id.bankCheckBox);
		RadioButton ufu = pay.findViewById(R.id.ufuCheckBox);
		bank.performClick();
		ufu.performClick();
		// After each click, only the option clicked last is checked.
		assertTrue(ufu.isChecked() && !bank.isChecked() && !zfb.isChecked());
		zfb.performClick();
		assertTrue(zfb.isChecked() && !bank.isChecked() && !ufu.isChecked());

		// Reset so the two toasts counted next come only from this payment.
		ShadowToast.reset();
		pay.findViewById(R.id.payBtn).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertTrue(ShadowToast.showedToast("用户中途取消"));
		assertEquals("操作已经取消", lastToast());
		assertTrue(pay.getOrderInfo().startsWith("SN"));

		// UnionPay: no plugin here, so its dialog says so and nothing is paid; U-pay does nothing after the server.
		for (RadioButton choice : new RadioButton[] {bank, ufu}) {
			ShadowAlertDialog.reset();
			// Clearing orderInfo first lets waitUntil tell when the server has answered for this
			// choice.
			pay.setOrderInfo(null);
			choice.performClick();
			pay.findViewById(R.id.payBtn).performClick();
			waitUntil(() -> pay.getOrderInfo() != null);
			AlertDialog plugin = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(choice == bank, plugin != null);
			if (plugin != null) {
				assertEquals("银联支付插件未安装", shadowOf(plugin).getMessage().toString());
			}
		}
		// Still two toasts: neither bank nor U-pay adds one, and no activity is started.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	/**
	 * An unknown goods id on order and an unknown order id on pay each toast the server's message
	 * and go no further. A pay screen with no order extra toasts 参数错误.
	 */
	@Test
	public void orderAndPayErrorsShowTheServerMessage() {
		login(register());
		OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
				new Intent().putExtra(OrderActivity.KEY_GOODS, goods(999999, "1.00"))).setup().get();
		order.findViewById(R.id.commitBtn).performClick();
		waitUntil(() -> "商品不存在".equals(lastToast()));
		assertNull(shadowOf(order).getNextStartedActivity());

		PayOrderActivity pay = payScreen(order("8.00", 1, "0", 999999));
		pay.findViewById(R.id.payBtn).performClick();
		waitUntil(() -> "订单不存在".equals(lastToast()));
		assertNull(pay.getOrderInfo());

		Robolectric.buildActivity(PayOrderActivity.class, new Intent()).setup();
		assertEquals("参数错误", lastToast());
	}

	/** Alipay's answer codes, the memo shown first; UnionPay's returned pay_result. */
	@Test
	public void payResultBranches() throws Exception {
		PayOrderActivity pay = payScreen(order("8.00", 1, "0", 1));
		// The handler field is private, so reflection reads it; calling handleMessage directly
		// runs each result at once on this thread.
		Field field = PayOrderActivity.class.getDeclaredField("payResultHandler");
		field.setAccessible(true);
		Handler handler = (Handler) field.get(pay);
		String[][] cases = {{"9000", "订单支付成功"}, {"8000", "正在处理中"}, {"4000", "订单支付失败"},
				{"6001", "操作已经取消"}, {"6002", "网络连接出错"}};
		for (String[] c : cases) {
			// The status code sits in the resultStatus braces with an empty memo; each known code
			// gives exactly one toast.
			handler.handleMessage(Message.obtain(handler, 0, "resultStatus={" + c[0] + "};memo={};result={}"));
			assertEquals(c[1], lastToast());
		}
		int shown = ShadowToast.shownToastCount();
		assertEquals(cases.length, shown);
		// A non-empty memo is toasted before the code's text, so one message gives two toasts.
		handler.handleMessage(Message.obtain(handler, 0, "resultStatus={4000};memo={余额不足};result={}"));
		assertEquals(shown + 2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("余额不足"));
		assertEquals("订单支付失败", lastToast());
		// The unknown code 7001 gives one toast, the memo.
		handler.handleMessage(Message.obtain(handler, 0, "resultStatus={7001};memo={未知结果};result={}"));
		assertEquals(shown + 3, ShadowToast.shownToastCount());
		assertEquals("未知结果", lastToast());

		String[][] union = {{"success", "支付成功"}, {"FAIL", "支付失败"}, {"cancel", "用户取消了支付"}};
		for (String[] c : union) {
			// Request code 10 with a pay_result extra; each value gives a dialog with its message,
			// closed by its negative button before the next.
			shadowOf(pay).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", c[0]));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals(c[1], shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		}
	}

	/** Six orders: the stub pages by five, so the last store comes on page 2. */
	@Test
	public void myOrdersNeedLoginThenShowAllOrdersGroupedByStore() {
		String name = register();
		// The login call returns user_id under data, which the direct order calls need.
		int userId = call("PayLoginInterface", "name=" + name + "&pwd=" + PWD).optJSONObject("data").optInt("user_id");
		// Each entry is a goods id with its goodsNum appended to the query, e.g. 101&goodsNum=2.
		for (String goodsAndNum : new String[] {"101&goodsNum=2", "107&goodsNum=1", "102&goodsNum=1",
				"103&goodsNum=1", "104&goodsNum=1", "203&goodsNum=1"}) {
			call("AppEightCreateOrderInterface", "UserID=" + userId + "&orderDesc=x&goodsID=" + goodsAndNum);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openMoreItem(main, 0);
		// The first open, while logged out, leads to login; after loginFrom the row is opened
		// again to reach the orders screen.
		loginFrom(main, name);
		openMoreItem(main, 0);
		NewMyOrderActivity orders = startNext(main, NewMyOrderActivity.class);
		// Waiting for the last store's name makes sure page 2 has loaded.
		waitForText(orders, "店铺：老北京涮肉");
		String screen = screenText(orders.findViewById(R.id.goodsDetailView));
		assertTrue(screen, screen.startsWith("店铺：川味小馆\n水煮鱼\n￥58.0\nx2\n担担面\n￥12.0\nx1\n"));
		assertTrue(screen, screen.contains("x6\n快递  ￥20.0\n￥226.0\n"));
		assertTrue(screen, screen.endsWith("店铺：老北京涮肉\n麻酱烧饼\n￥8.0\nx1\nx1\n快递  免邮\n￥8.0\n"));
	}

	@Test
	public void cartFilledFromGoodsDetailShownByStoreAndStoreRemoved() {
		login(register());
		// Goods 101 and 102 share a store and 203 is in another, giving two store blocks in the
		// cart.
		for (int goodsId : new int[] {101, 102, 203}) {
			GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
					new Intent().putExtra("search_result", goodsId)).setup().get();
			waitUntil(() -> screenText(detail.getWindow().getDecorView()).contains("￥"));
			// Reset so lastToast can only match this add's toast.
			ShadowToast.reset();
			detail.findViewById(R.id.addCartBtn).performClick();
			waitUntil(() -> "已加入购物车".equals(lastToast()));
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openMoreItem(main, 2);
		ShoppingCartActivity cart = startNext(main, ShoppingCartActivity.class);
		assertEquals("购物车", ((TextView) cart.findViewById(R.id.middleTitle)).getText().toString());
		waitForText(cart, "店铺：老北京涮肉");
		View cartView = cart.findViewById(R.id.goodsDetailView);
		// The first store shows 58.0 + 32.0 = 90.0 plus 10.0 postage, a total of 100.0.
		assertTrue(screenText(cartView).startsWith("店铺：川味小馆\n水煮鱼\n￥58.0\nx1\n回锅肉\n￥32.0\nx1\nx2\n快递  ￥10.0\n￥100.0\n"));

		// The cart view's first child is the first store's block, 川味小馆.
		View firstStore = ((android.view.ViewGroup) cartView).getChildAt(0);
		firstStore.findViewById(R.id.btn_order_delete).performClick();
		AlertDialog sure = FastDialogBuilder.getAppModelAlertDialog();
		assertEquals("确定从购物车删除该店铺的商品吗？", shadowOf(sure).getMessage().toString());
		sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> !screenText(cartView).contains("川味小馆"));
		assertEquals("已从购物车删除", lastToast());
		// Only the second store remains, ending with its 删除 button text.
		assertEquals("店铺：老北京涮肉\n麻酱烧饼\n￥8.0\nx1\nx1\n快递  免邮\n￥8.0\n删除\n", screenText(cartView));
	}

	// ---- helpers

	/** A new account on the server with its shipping details; returns its name. */
	private static String register() {
		// nanoTime keeps names distinct between tests that share the server.
		String name = "buyer" + System.nanoTime();
		call("PayRegisterInterface", "name=" + name + "&pwd=" + PWD + "&shippingName=" + enc("李四")
				+ "&shippingPhone=13800000001&shippingCode=100000&shippingAddress=" + enc("长安街2号"));
		return name;
	}

	private static JSONObject call(String name, String query) {
		// Any failure, whether network or JSON, fails the test as an AssertionError.
		try (InputStream in = new URL(System.getProperty("app.server.url") + name + "?" + query).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), UTF_8));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Chinese shipping fields are percent-encoded in UTF-8 for the query string.
	 */
	private static String enc(String s) {
		return URLEncoder.encode(s, UTF_8);
	}

	/** Logs in through LoginActivity, which finishes with its result. */
	private static LoginActivity login(LoginActivity login, String name) {
		((EditText) login.findViewById(R.id.editUserName)).setText(name);
		((EditText) login.findViewById(R.id.editPassword)).setText(PWD);
		login.findViewById(R.id.loginBtn).performClick();
		waitUntil(login::isFinishing);
		return login;
	}

	/**
	 * Logs in from a standalone LoginActivity, for tests that need only the logged-in state.
	 */
	private static void login(String name) {
		login(Robolectric.buildActivity(LoginActivity.class).setup().get(), name);
	}

	/** The caller opened LoginActivity for a result: log in there and hand its result back. */
	private static void loginFrom(Activity caller, String name) {
		// The request is peeked before startNext takes it, so the result can go back as its
		// answer.
		Intent request = shadowOf(caller).peekNextStartedActivity();
		LoginActivity login = login(startNext(caller, LoginActivity.class), name);
		// 1200 is the code LoginActivity finishes with after a login here.
		assertEquals(1200, shadowOf(login).getResultCode());
		shadowOf(caller).receiveResult(request, 1200, shadowOf(login).getResultIntent());
		waitUntil(() -> true);
	}

	/** More tab, then the menu row at the position (0 orders, 2 cart). */
	private static void openMoreItem(MainActivity main, int position) {
		// The tab is looked up by view id 3 in the bottom bar and clicked as More.
		waitUntil(() -> main.getAppModelBottomBar().findViewById(3) != null);
		main.getAppModelBottomBar().findViewById(3).performClick();
		waitUntil(() -> main.findViewById(R.id.moreMenuList) != null);
		ListView list = main.findViewById(R.id.moreMenuList);
		// The row view comes from the adapter, so the list need not have laid out its children;
		// the position also serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Builds goods with postage 0 whose name and introduction match the pay screen assertions.
	 */
	private static GoodsInfo goods(int id, String price) {
		GoodsInfo goods = new GoodsInfo();
		goods.setGoods_id(id);
		goods.setGoods_name("麻酱烧饼");
		goods.setGoods_introduction("外酥里软");
		goods.setGoods_offerPrice(price);
		goods.setGoods_postage("0");
		return goods;
	}

	/**
	 * Builds an Order directly, with an empty UserInfo, for pay screen tests that skip creating an
	 * order on the server.
	 */
	private static Order order(String price, int num, String postage, int orderId) {
		Order order = new Order();
		order.userInfo = new UserInfo();
		order.orderInfo = new OrderInfo();
		order.orderInfo.order_id = orderId;
		order.orderInfo.order_description = "麻酱烧饼";
		order.orderInfo.order_price = price;
		order.orderInfo.goods_num = num;
		order.orderInfo.goods_postage = postage;
		return order;
	}

	private static PayOrderActivity payScreen(Order order) {
		return Robolectric.buildActivity(PayOrderActivity.class,
				new Intent().putExtra(PayOrderActivity.KEY_ORDER, order)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
