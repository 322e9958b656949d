/*
 * Stand-in for the app's HTTP server (the one AMRequester and AppModelHttpClient call as
 * <BASE_URL><InterfaceName>?<params>, answering JSON {status, message, data}): a local replacement
 * for the tests and the start command, on the JDK's com.sun.net.httpserver. Catalogue, news and
 * company data come from data.json beside this file; accounts, comments, orders and carts live in
 * memory while it runs. Images the data names are generated one-colour PNGs.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

	/** Rows per page for every list that takes "Page"; a request without "Page" gets the whole list. */
	public static final int PAGE_SIZE = 5;

	private interface Handler {
		JSONObject handle(Map<String, String> p) throws JSONException;
	}

	private static final Map<String, Handler> HANDLERS = new HashMap<>();
	private static HttpServer server;
	private static String baseUrl;
	private static JSONObject data;
	private static final List<JSONObject> accounts = new ArrayList<>();
	private static final List<JSONObject> comments = new ArrayList<>();
	private static final List<JSONObject> orders = new ArrayList<>();
	private static final List<JSONObject> carts = new ArrayList<>();
	private static int lastId = 100;

	/**
	 * Starts the server once per JVM on a free port of 127.0.0.1, points the app at it (system
	 * property app.server.url) and returns its base URL. Robolectric loads this class once per
	 * sandbox, so a server already started by another copy is reused through "stubserver.url".
	 */
	public static synchronized String start() {
		if (baseUrl == null) {
			baseUrl = System.getProperty("stubserver.url");
		}
		if (baseUrl == null) {
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
				File file = new File(System.getProperty("basedir", "."), "stubs/server/stubserver/data.json");
				data = new JSONObject(new String(Files.readAllBytes(file.toPath()), UTF_8).replace("{base}", baseUrl));
				JSONArray videos = data.getJSONArray("videos");
				for (int i = 0; i < videos.length(); i++) {
					JSONObject v = videos.getJSONObject(i);
					v.put("video_androidUrl", URLEncoder.encode(v.getString("video_androidUrl"), UTF_8));
				}
				accounts.clear();
				comments.clear();
				orders.clear();
				carts.clear();
				accounts.addAll(all("accounts"));
				server.createContext("/", StubServer::serve);
				// Started from a daemon thread so that the server's own thread is a daemon too.
				Thread starter = new Thread(server::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			} catch (Exception e) {
				throw new IllegalStateException("stub server did not start", e);
			}
			System.setProperty("stubserver.url", baseUrl);
		}
		System.setProperty("app.server.url", baseUrl);
		return baseUrl;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			baseUrl = null;
			System.clearProperty("stubserver.url");
		}
	}

	static {
		on("APPTenIndexInteface", p -> ok(data.getJSONObject("index")));
		on("APPEightQueryTypeTwoMenuInteface", p -> {
			List<JSONObject> menus = where("typeTwo", m -> m.optInt("typeOneID") == num(p, "typeOneID"));
			Set<Integer> twos = menus.stream().map(m -> m.optInt("typeTwoID")).collect(Collectors.toSet());
			return ok(obj("typeTwoMenuList", new JSONArray(menus),
					"shopList", new JSONArray(where("shops", s -> twos.contains(s.optInt("typeTwoID"))))));
		});
		on("APPEightQueryShopListInteface", p -> ok(page(where("shops", s -> s.optInt("typeTwoID") == num(p, "typeTwoID")), p)));
		on("APPEightQueryAllShopListInteface", p -> ok(page(all("shops"), p)));
		on("APPEightQueryShopDetailInteface", p -> {
			JSONObject shop = find(all("shops"), "shop_id", num(p, "shopID"));
			return shop == null ? fail("商家不存在") : ok(obj("shopsInfo", shop,
					"goodList", page(goodsOf(shop.optInt("shop_id")), Map.of("Page", "1"))));
		});
		on("APPEightQueryGoodsListInteface", p -> ok(page(goodsOf(num(p, "shopID")), p)));
		on("APPEightQueryGoodsDetailInteface", p -> found(find(all("goods"), "goods_id", num(p, "goodsID")), "商品不存在"));
		on("APPEightSearchListInteface", StubServer::search);
		on("PayRegisterInterface", StubServer::register);
		on("PayLoginInterface", StubServer::login);
		on("PayUserUpdateInterface", StubServer::updateUser);
		on("PayQueryUserInterface", p -> found(user(p), "用户不存在"));
		on("AppEightCreateOrderInterface", StubServer::createOrder);
		on("PayOrderInterface", StubServer::payOrder);
		on("PayQueryOrderInterface", p -> ok(page(filter(orders, o -> o.optInt("user_id") == num(p, "UserID")), p)));
		on("AppCreateOrderAPI", StubServer::addToCart);
		on("PayQueryOrderShopCarAPI", p -> ok(page(cartOf(num(p, "UserID")), p)));
		on("DelOrderShopCarAPI", StubServer::removeFromCart);
		on("AppNewsTypeInteface", p -> ok(data.getJSONArray("newsTypes")));
		on("AppNewsTypeListInteface", p -> ok(page(where("news", n -> p.getOrDefault("NewsTypeId", "").isEmpty()
				|| n.optString("NewsTypeId").equals(p.get("NewsTypeId"))), p)));
		on("AppNewsMessageInteface", p -> found(find(all("news"), "NewsId", num(p, "NewsId")), "资讯不存在"));
		on("AppNewsCommListInteface", p -> ok(page(filter(comments, c -> c.optInt("NewsId", -1) == num(p, "NewsId")), p)));
		on("AppNewsCommInteface", p -> comment(p, "news", "NewsId"));
		on("AppWeiBoMessageInteface", p -> ok(page(all("weibo"), p)));
		on("WeiBoCommListInterface", p -> ok(page(filter(comments, c -> c.optInt("WeiBoId", -1) == num(p, "WeiBoId")), p)));
		on("AppWeiBoCommInteface", p -> comment(p, "weibo", "WeiBoId"));
		on("APPWeiXinInterface", p -> ok(page(all("weixin"), p)));
		on("APPTenQueryGongQiuListInteface", p -> ok(page(where("supply", s -> s.optInt("gq_type") == num(p, "Type")), p)));
		on("APPVideoPalyInterface", p -> ok(page(all("videos"), p)));
		on("AppRecListInterface", p -> ok(data.getJSONArray("apps")));
		on("AppUserInfoInteface", p -> ok(data.getJSONObject("about")));
	}

	private static void on(String name, Handler handler) {
		HANDLERS.put(name, handler);
	}

	// ---- interfaces with more than a lookup

	private static JSONObject search(Map<String, String> p) {
		String key = p.getOrDefault("keyworld", "").trim();
		JSONArray results = new JSONArray();
		if (!key.isEmpty()) {
			for (JSONObject g : where("goods", g -> g.optString("goods_name").contains(key))) {
				results.put(obj("id", g.optInt("goods_id"), "type", 1, "name", g.optString("goods_name"), "logo", g.optString("goods_logo"),
						"Introduction", g.optString("goods_introduction"), "price", g.optString("goods_offerPrice")));
			}
			for (JSONObject s : where("shops", s -> s.optString("shop_name").contains(key))) {
				results.put(obj("id", s.optInt("shop_id"), "type", 2, "name", s.optString("shop_name"), "logo", s.optString("shop_logo"),
						"Introduction", s.optString("Introduction")));
			}
		}
		return results.length() == 0 ? fail("没有找到与“" + key + "”相关的商品") : ok(results);
	}

	private static JSONObject register(Map<String, String> p) {
		if (find(accounts, "user_name", p.get("name")) != null) {
			return fail("用户名已存在");
		}
		JSONObject account = obj("user_id", ++lastId, "user_name", p.get("name"), "user_password", p.get("pwd"),
				"user_shippingName", p.get("shippingName"), "user_shippingPhone", p.get("shippingPhone"),
				"user_shippingCode", p.get("shippingCode"), "user_shippingAddress", p.get("shippingAddress"),
				"user_createDate", System.currentTimeMillis());
		accounts.add(account);
		return reply(0, "注册成功", account);
	}

	private static JSONObject login(Map<String, String> p) {
		JSONObject account = find(accounts, "user_name", p.get("name"));
		if (account == null) {
			return fail("用户名不存在");
		}
		return account.optString("user_password").equals(p.get("pwd")) ? ok(account) : fail("密码错误");
	}

	/** The account's password must match; queryType 1 changes the password, 2 the shipping fields sent. */
	private static JSONObject updateUser(Map<String, String> p) throws JSONException {
		JSONObject account = user(p);
		if (account == null) {
			return fail("用户不存在");
		}
		if (!account.optString("user_password").equals(p.get("pwd"))) {
			return fail(num(p, "queryType") == 1 ? "原密码错误" : "密码错误");
		}
		if (num(p, "queryType") == 1) {
			account.put("user_password", p.get("newPwd"));
		} else {
			for (String field : Arrays.asList("shippingName", "shippingPhone", "shippingCode", "shippingAddress")) {
				if (p.containsKey(field)) {
					account.put("user_" + field, p.get(field));
				}
			}
		}
		return reply(0, "修改成功", account);
	}

	private static JSONObject createOrder(Map<String, String> p) throws JSONException {
		JSONObject goods = find(all("goods"), "goods_id", num(p, "goodsID"));
		JSONObject account = user(p);
		if (goods == null || account == null) {
			return fail(goods == null ? "商品不存在" : "用户不存在");
		}
		int count = num(p, "goodsNum");
		JSONObject order = line(account, goods, count);
		order.put("order_desc", p.get("orderDesc"));
		orders.add(order);
		JSONObject orderInfo = obj("order_id", order.optInt("order_id"), "order_description", goods.optString("goods_name"),
				"goods_introduction", goods.optString("goods_introduction"),
				"order_price", String.format("%.2f", count * goods.optDouble("goods_offerPrice")),
				"goods_num", count, "goods_postage", goods.optString("goods_postage"));
		JSONObject userInfo = obj("user_shippingName", account.opt("user_shippingName"),
				"user_shippingPhone", account.opt("user_shippingPhone"),
				"user_shippingAddress", account.opt("user_shippingAddress"),
				"user_shippingCode", account.opt("user_shippingCode"));
		return reply(0, "下单成功", obj("userInfo", userInfo, "orderInfo", orderInfo));
	}

	/** Gives an existing order a payment serial (callpay_snID) for the chosen payType. */
	private static JSONObject payOrder(Map<String, String> p) throws JSONException {
		JSONObject order = find(orders, "order_id", num(p, "orderID"));
		if (order == null) {
			return fail("订单不存在");
		}
		String serial = String.format("SN%d%06d", System.currentTimeMillis(), order.optInt("order_id"));
		order.put("payType", num(p, "payType")).put("callpay_snID", serial);
		return ok(obj("order_id", order.optInt("order_id"), "payType", num(p, "payType"), "callpay_snID", serial));
	}

	/** "details" is the app's JSONNewOrder: {AppUserID, UserID, details: [{goodsID, goodsNum}]}. */
	private static JSONObject addToCart(Map<String, String> p) throws JSONException {
		JSONObject newOrder = new JSONObject(p.getOrDefault("details", "{}"));
		JSONObject account = find(accounts, "user_id", newOrder.optInt("UserID"));
		if (account == null) {
			return fail("用户不存在");
		}
		JSONArray details = newOrder.optJSONArray("details");
		for (int i = 0; details != null && i < details.length(); i++) {
			JSONObject detail = details.getJSONObject(i);
			JSONObject goods = find(all("goods"), "goods_id", detail.optInt("goodsID"));
			if (goods == null) {
				return fail("商品不存在");
			}
			JSONObject line = find(cartOf(account.optInt("user_id")), "goods_id", goods.optInt("goods_id"));
			if (line == null) {
				carts.add(line(account, goods, detail.optInt("goodsNum")));
			} else {
				line.put("goods_num", line.optInt("goods_num") + detail.optInt("goodsNum"));
			}
		}
		return reply(0, "已加入购物车", new JSONArray(cartOf(account.optInt("user_id"))));
	}

	private static JSONObject removeFromCart(Map<String, String> p) {
		JSONObject line = find(carts, "order_id", num(p, "orderID"));
		if (line == null) {
			return fail("购物车中没有这件商品");
		}
		carts.remove(line);
		return reply(0, "删除成功", new JSONArray(cartOf(line.optInt("user_id"))));
	}

	private static JSONObject comment(Map<String, String> p, String list, String idKey) {
		String text = p.getOrDefault("CommentText", "").trim();
		if (text.isEmpty()) {
			return fail("评论内容不能为空");
		}
		if (find(all(list), idKey, num(p, idKey)) == null) {
			return fail("评论对象不存在");
		}
		JSONObject comment = obj("CommentID", ++lastId, idKey, num(p, idKey), "AccountID", p.get("AccountID"),
				"CommentText", text, "CommentAddTime", System.currentTimeMillis(), "isCheck", 1);
		comments.add(0, comment);
		return reply(0, "评论成功", comment);
	}

	// ---- helpers

	/** An order or cart line in the app's NewOrderInfo shape, with its owner and goods ids. */
	private static JSONObject line(JSONObject account, JSONObject goods, int count) {
		JSONObject shop = find(all("shops"), "shop_id", goods.optInt("shop_id"));
		return obj("order_id", ++lastId, "user_id", account.optInt("user_id"), "goods_id", goods.optInt("goods_id"),
				"goods_name", goods.optString("goods_name"), "goods_picture", goods.optString("goods_logo"),
				"goods_preferential", goods.optDouble("goods_offerPrice"), "goods_num", count,
				"goods_postage", goods.optDouble("goods_postage"), "store", shop.optString("shop_name"));
	}

	private static List<JSONObject> goodsOf(int shopId) {
		return where("goods", g -> g.optInt("shop_id") == shopId);
	}

	private static List<JSONObject> cartOf(int userId) {
		return filter(carts, c -> c.optInt("user_id") == userId);
	}

	/** The account named by "UserID", or by "name" when no id is sent. */
	private static JSONObject user(Map<String, String> p) {
		return p.containsKey("UserID") ? find(accounts, "user_id", num(p, "UserID")) : find(accounts, "user_name", p.get("name"));
	}

	private static List<JSONObject> all(String list) {
		return where(list, o -> true);
	}

	private static List<JSONObject> where(String list, Predicate<JSONObject> test) {
		JSONArray array = data.optJSONArray(list);
		List<JSONObject> items = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			items.add(array.optJSONObject(i));
		}
		return filter(items, test);
	}

	private static List<JSONObject> filter(List<JSONObject> items, Predicate<JSONObject> test) {
		return items.stream().filter(test).collect(Collectors.toList());
	}

	private static JSONObject find(List<JSONObject> items, String key, Object value) {
		for (JSONObject item : items) {
			if (String.valueOf(value).equals(item.optString(key, null))) {
				return item;
			}
		}
		return null;
	}

	private static JSONArray page(List<JSONObject> items, Map<String, String> p) {
		if (!p.containsKey("Page")) {
			return new JSONArray(items);
		}
		int from = Math.min(items.size(), (Math.max(1, num(p, "Page")) - 1) * PAGE_SIZE);
		return new JSONArray(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
	}

	private static int num(Map<String, String> p, String key) {
		try {
			return Integer.parseInt(p.get(key).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static JSONObject obj(Object... keysAndValues) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				o.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	private static JSONObject reply(int status, String message, Object data) {
		return obj("status", status, "message", message, "data", data);
	}

	private static JSONObject ok(Object data) {
		return reply(0, "OK", data);
	}

	private static JSONObject fail(String message) {
		return reply(1, message, null);
	}

	private static JSONObject found(JSONObject item, String missing) {
		return item == null ? fail(missing) : ok(item);
	}

	// ---- HTTP

	private static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String type = "application/json; charset=utf-8";
		int code = 200;
		byte[] body;
		try {
			if (path.startsWith("img/")) {
				type = "image/png";
				body = png(path);
			} else if (path.startsWith("download/")) {
				type = "application/vnd.android.package-archive";
				body = new byte[256 * 1024];
				for (int i = 0; i < body.length; i++) {
					body[i] = (byte) (i * 31 + path.length());
				}
			} else if (path.startsWith("page/")) {
				type = "text/html; charset=utf-8";
				body = ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(5) + "</h3></body></html>").getBytes(UTF_8);
			} else {
				Handler handler = HANDLERS.get(path);
				code = handler == null ? 404 : 200;
				body = (handler == null ? fail("没有这个接口：" + path) : handler.handle(params(exchange))).toString().getBytes(UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			type = "application/json; charset=utf-8";
			body = fail(e.toString()).toString().getBytes(UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Parameters from the query and from a form-encoded body, both URL-encoded UTF-8. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
		Map<String, String> p = new HashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return p;
	}

	/** A one-colour picture; the colour follows the name, so each image looks different. */
	private static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[120 * 90];
		Arrays.fill(pixels, (name.hashCode() & 0x7f7f7f) | 0x404040);
		image.setRGB(0, 0, 120, 90, pixels, 0, 120);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
