/*
 * Drives the login, registration, account, password and shipping screens through Robolectric
 * against a stub server, checking result codes, stored preferences, toasts and field errors. Tests
 * that need an account create one with serverRegister under a unique name. They then either log in
 * through the screens or store the account directly with openAccount. call reads the server's
 * state directly to confirm that a change took effect.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main.MainActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.AccountInfoActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.ProtocolActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.RegisterActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.ModifyShippingInfoActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.old.AccountInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/** Login, register and account against the stub server. */
public class AccountJobsTest extends AppTestBase {

	@Test
	public void loginJobStoresAccountAndAnswersUserName() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The status is reset after setup, so the 1 asserted below can only come from this login.
		Globals.preferenceUtils.putLoginStatus(0);
		List<URI> asked = viaProxy(0, () -> {
			submitLogin(login, "demo", "123456");
			waitUntil(login::isFinishing);
		});
		// the password goes in the body, not in the address
		assertFalse(asked.isEmpty());
		// getRawQuery is null for a request with no query; String.valueOf turns that into "null"
		// so contains can run on every URI.
		assertTrue(asked.toString(), asked.stream().noneMatch(uri -> String.valueOf(uri.getRawQuery()).contains("pwd")));
		// Result code 1200 and the user_name extra are what the caller of LoginActivity reads
		// back.
		assertEquals(1200, shadowOf(login).getResultCode());
		assertEquals("demo", shadowOf(login).getResultIntent().getStringExtra("user_name"));
		assertEquals(1, Globals.preferenceUtils.getLoginStatus());
		AccountModel stored = Globals.preferenceUtils.getAppAccount();
		// Id 1 and this address belong to the demo account the stub server answers with.
		assertEquals(1, stored.getUser_id());
		assertEquals("人民路1号", stored.getUser_shippingAddress());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		// A fresh login screen after a successful login still offers registration.
		again.findViewById(R.id.registerBtn).performClick();
		startNext(again, RegisterActivity.class);
	}

	@Test
	public void loginFieldErrorsSendNothingAndServerMessageIsShown() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A name of one space is refused like an empty one.
		submitLogin(login, " ", "123456");
		assertEquals("用户名不能为空", text(((EditText) login.findViewById(R.id.editUserName)).getError()));
		submitLogin(login, "demo", "");
		assertEquals("密码不能为空", text(((EditText) login.findViewById(R.id.editPassword)).getError()));
		// No dialog has appeared after the two refused attempts; the test takes this as evidence
		// that neither attempt sent a request.
		assertNull(ShadowDialog.getLatestDialog());

		// The fields are valid now, so the server answers and its message is shown as a toast
		// while the screen stays open.
		submitLogin(login, "demo", "wrong");
		waitUntil(() -> "密码错误".equals(lastToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerJobCreatesAccountThatCanLogIn() {
		// A fresh name, so the server doesn't reply that the user exists.
		String name = unique("reg");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		idle();
		CheckBox read = (CheckBox) register.findViewById(R.id.read_check);
		Spanned label = (Spanned) read.getText();
		// Clicks the first link span in the checkbox label, which opens the protocol screen for a
		// result.
		label.getSpans(0, label.length(), ClickableSpan.class)[0].onClick(read);
		Intent toProtocol = shadowOf(register).peekNextStartedActivityForResult().intent;
		ProtocolActivity protocol = startNext(register, ProtocolActivity.class);
		WebData web = (WebData) toProtocol.getSerializableExtra("web_data");
		// The protocol page is requested at the address held in the protocol_url string resource.
		assertEquals(register.getString(R.string.protocol_url), web.data);
		waitForText(protocol, "注册协议");
		protocol.findViewById(R.id.backBtn).performClick();
		assertTrue(protocol.isFinishing());
		// Delivers the protocol screen's result code to the register screen, which ticks the agree
		// box in response.
		shadowOf(register).receiveResult(toProtocol, shadowOf(protocol).getResultCode(), null);
		assertTrue(read.isChecked());

		// A new user leaves the post code empty.
		fill(register, R.id.accountEdit, name, R.id.passwordEdit, "pw1", R.id.confirmPwdEdit, "pw1",
				R.id.nameEdit, "李四", R.id.mobileEdit, "13811112222", R.id.addrEdit, "长江路8号", R.id.postCodeEdit, "");
		// The register screen finishes at once and the success toast arrives later, so finishing
		// is checked first and then the test waits for the toast.
		register.findViewById(R.id.commitBtn).performClick();
		assertTrue(register.isFinishing());
		waitUntil(() -> "注册成功".equals(lastToast()));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submitLogin(login, name, "pw1");
		waitUntil(login::isFinishing);
		// The new account logs in, and its stored address is the one entered at registration.
		assertEquals(1200, shadowOf(login).getResultCode());
		assertEquals("长江路8号", Globals.preferenceUtils.getAppAccount().getUser_shippingAddress());
	}

	@Test
	public void registerChecksRunInOrderAndTakenNameShowsServerMessage() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		idle();
		// Each refused call expects the message for the first check that fails, so the fields are
		// filled one at a time in the order the screen checks them.
		refused(register, "用户名不能为空");
		fill(register, R.id.accountEdit, "demo");
		refused(register, "密码不能为空");
		fill(register, R.id.passwordEdit, "pw1");
		refused(register, "确认密码不能为空");
		fill(register, R.id.confirmPwdEdit, "pw2");
		refused(register, "两次输入的密码不一致");
		fill(register, R.id.confirmPwdEdit, "pw1");
		refused(register, "请阅读并同意注册协议");
		((CheckBox) register.findViewById(R.id.read_check)).setChecked(true);
		// All local checks pass now; demo already exists on the stub server, so this refusal comes
		// from the server.
		register.findViewById(R.id.commitBtn).performClick();
		waitUntil(() -> "用户名已存在".equals(lastToast()));
	}

	@Test
	public void accountJobFromHomeTileShowsAccountAndLogoutRelabelsTile() throws Exception {
		JSONObject account = serverRegister(unique("acc"), "pw1");
		String name = account.getString("user_name");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Globals.preferenceUtils.putLoginStatus(0);
		GridView tiles = (GridView) main.findViewById(R.id.customMenus);
		// The eighth tile (index 7) is the account tile; the wait lasts until all eight tile views
		// exist.
		waitUntil(() -> tiles.getChildCount() == 8);
		TextView tile = (TextView) tiles.getChildAt(7).findViewById(R.id.menuText);
		// While logged out, the account tile opens LoginActivity for a result.
		tiles.performItemClick(tiles.getChildAt(7), 7, 7);
		Intent toLogin = shadowOf(main).peekNextStartedActivityForResult().intent;
		LoginActivity login = startNext(main, LoginActivity.class);
		submitLogin(login, name, "pw1");
		waitUntil(login::isFinishing);
		// Feeds the login result back to the home screen, which relabels the tile with the user
		// name.
		shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals(name, tile.getText().toString());

		// Now logged in, the same tile opens the account screen instead.
		tiles.performItemClick(tiles.getChildAt(7), 7, 7);
		Intent toAccount = shadowOf(main).peekNextStartedActivityForResult().intent;
		AccountInfoActivity info = startNext(main, AccountInfoActivity.class);
		String screen = screenText(info.getWindow().getDecorView());
		assertTrue(screen, screen.contains(name));
		// The expected shipping values are the ones serverRegister sent, formatted with the app's
		// own format strings.
		assertTrue(screen, screen.contains(info.getString(R.string.format_name_tel_text, "王五", "13700000000")));
		assertTrue(screen, screen.contains(info.getString(R.string.format_addr_code_text, "黄河路2号", "100000")));

		info.findViewById(R.id.backLoginButton).performClick();
		assertTrue(info.isFinishing());
		// Logging out clears the status and ends with result code 1600; once that result is
		// delivered, the tile goes back to its menu name.
		assertEquals(0, Globals.preferenceUtils.getLoginStatus());
		shadowOf(main).receiveResult(toAccount, shadowOf(info).getResultCode(), null);
		assertEquals(1600, shadowOf(info).getResultCode());
		assertEquals(Globals.mainMenus.get(7).getTypeName(), tile.getText().toString());
	}

	@Test
	public void passwordChangeChecksFieldsThenOldPasswordOnServer() throws Exception {
		JSONObject account = serverRegister(unique("pwd"), "pw1");
		AccountInfoActivity info = openAccount(account);
		EditText oldPwd = (EditText) info.findViewById(R.id.oldPwdEdit);
		EditText confirm = (EditText) info.findViewById(R.id.confirmPwdEdit);
		// An empty form fails on the old password field before anything is sent to the server.
		info.findViewById(R.id.updatePwdBtn).performClick();
		assertEquals("密码不能为空", text(oldPwd.getError()));
		fill(info, R.id.oldPwdEdit, "bad", R.id.newPwdEdit, "pw2", R.id.confirmPwdEdit, "pw3");
		info.findViewById(R.id.updatePwdBtn).performClick();
		assertEquals("两次输入的密码不一致", text(confirm.getError()));
		// Mismatched new passwords are also caught locally: the error lands on the confirm field
		// and no dialog appears.
		assertNull(ShadowDialog.getLatestDialog());
		fill(info, R.id.confirmPwdEdit, "pw2");
		info.findViewById(R.id.updatePwdBtn).performClick();
		// With matching new passwords, the wrong old password reaches the server, whose message is
		// shown.
		waitUntil(() -> "原密码错误".equals(lastToast()));

		fill(info, R.id.oldPwdEdit, "pw1");
		info.findViewById(R.id.updatePwdBtn).performClick();
		waitUntil(() -> "密码修改成功".equals(lastToast()));
		// A successful change clears the old password field.
		assertEquals("", oldPwd.getText().toString());
		// The server now refuses the old password and accepts the new one.
		assertEquals("密码错误", call("PayLoginInterface", "name", account.getString("user_name"), "pwd", "pw1").getString("message"));
		assertEquals("OK", call("PayLoginInterface", "name", account.getString("user_name"), "pwd", "pw2").getString("message"));
	}

	@Test
	public void shippingChangeNeedsLoginPasswordStoresAndRefreshesAccount() throws Exception {
		JSONObject account = serverRegister(unique("ship"), "pw1");
		AccountInfoActivity info = openAccount(account);
		info.findViewById(R.id.modifyShippingBtn).performClick();
		Intent toModify = shadowOf(info).peekNextStartedActivityForResult().intent;
		ModifyShippingInfoActivity modify = startNext(info, ModifyShippingInfoActivity.class);
		// The modify screen receives the account as an AccountInfo extra with the same user id,
		// and its fields start from the stored shipping values.
		assertEquals(account.getInt("user_id"), ((AccountInfo) toModify.getSerializableExtra("accountInfo")).getUser_id());
		assertEquals("王五", ((EditText) modify.findViewById(R.id.shippingNameEdit)).getText().toString());

		fill(modify, R.id.shippingNameEdit, "赵六", R.id.shippingPhoneEdit, "13600000000",
				R.id.shippingCodeEdit, "200000", R.id.shippingAddressEdit, "珠江路3号");
		modify.findViewById(R.id.commitBtn).performClick();
		// Committing without the login password stops at that field.
		assertEquals("密码不能为空", text(((EditText) modify.findViewById(R.id.passwordEdit)).getError()));
		fill(modify, R.id.passwordEdit, "bad");
		modify.findViewById(R.id.commitBtn).performClick();
		waitUntil(() -> "密码错误".equals(lastToast()));
		assertFalse(modify.isFinishing());
		// A refused password leaves the screen open and the stored account unchanged.
		assertEquals("王五", Globals.preferenceUtils.getAppAccount().getUser_shippingName());

		fill(modify, R.id.passwordEdit, "pw1");
		modify.findViewById(R.id.commitBtn).performClick();
		waitUntil(modify::isFinishing);
		// After RESULT_OK is handed back, the account screen shows the new shipping values and the
		// server has stored the new address.
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		shadowOf(info).receiveResult(toModify, Activity.RESULT_OK, null);
		String screen = screenText(info.getWindow().getDecorView());
		assertTrue(screen, screen.contains(info.getString(R.string.format_name_tel_text, "赵六", "13600000000")));
		assertTrue(screen, screen.contains(info.getString(R.string.format_addr_code_text, "珠江路3号", "200000")));
		JSONObject onServer = call("PayLoginInterface", "name", account.getString("user_name"), "pwd", "pw1").getJSONObject("data");
		assertEquals("珠江路3号", onServer.getString("user_shippingAddress"));
	}

	// ---- helpers

	private static void idle() {
		// Calls waitUntil with a condition that is already true; used before reading or clicking
		// views.
		waitUntil(() -> true);
	}

	private static String unique(String prefix) {
		// A nanoTime suffix, e.g. reg plus 123456789 giving reg123456789, keeps names from
		// colliding with accounts made by earlier runs on the same server.
		return prefix + System.nanoTime();
	}

	private static String text(CharSequence s) {
		// getError returns a CharSequence; converting it to a String, or passing null through,
		// lets assertEquals compare it with a string literal.
		return s == null ? null : s.toString();
	}

	/** Sets (id, text) pairs into the activity's edit fields. */
	private static void fill(Activity activity, Object... pairs) {
		// The pairs alternate an Integer view id and a String; an odd count fails on the last
		// index. For example, fill(a, id1, "x", id2, "y") sets two fields.
		for (int i = 0; i < pairs.length; i += 2) {
			((EditText) activity.findViewById((Integer) pairs[i])).setText((String) pairs[i + 1]);
		}
	}

	/** Commits the register form: the toast names the first problem and nothing is sent. */
	private static void refused(RegisterActivity register, String toast) {
		register.findViewById(R.id.commitBtn).performClick();
		// The toast is read right after the click with no wait, so these checks must complete
		// within the click itself.
		assertEquals(toast, lastToast());
		assertFalse(register.isFinishing());
	}

	private static void submitLogin(LoginActivity login, String name, String pwd) {
		idle();
		// Reset before each submit, so lastToast can't return a toast from an earlier attempt.
		ShadowToast.reset();
		fill(login, R.id.editUserName, name, R.id.editPassword, pwd);
		login.findViewById(R.id.loginBtn).performClick();
	}

	/** Stores the account as LoginFragment does after a successful login. */
	private static void logIn(JSONObject account) throws Exception {
		AccountModel model = new AccountModel();
		model.setUser_id(account.getInt("user_id"));
		model.setUser_name(account.getString("user_name"));
		model.setUser_shippingName(account.getString("user_shippingName"));
		model.setUser_shippingPhone(account.getString("user_shippingPhone"));
		model.setUser_shippingCode(account.getString("user_shippingCode"));
		model.setUser_shippingAddress(account.getString("user_shippingAddress"));
		// Writes status 1 and the account straight to preferences without any request; getString
		// throws JSONException if the server data lacks a key.
		Globals.preferenceUtils.putLoginStatus(1);
		Globals.preferenceUtils.putAppAccount(model);
	}

	private static AccountInfoActivity openAccount(JSONObject account) throws Exception {
		// Globals is initialised with the test application and the account is stored before the
		// activity is built, so the account exists when the screen is created; toasts are reset
		// afterwards so later waits see only newer ones.
		Globals.initiailize(RuntimeEnvironment.getApplication());
		logIn(account);
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
		ShadowToast.reset();
		return info;
	}

	private static JSONObject serverRegister(String name, String pwd) throws Exception {
		// Uses fixed shipping values, which the account and shipping tests compare against, and
		// returns the data object of the server's reply.
		return call("PayRegisterInterface", "name", name, "pwd", pwd, "shippingName", "王五",
				"shippingPhone", "13700000000", "shippingCode", "100000", "shippingAddress", "黄河路2号").getJSONObject("data");
	}

	/** One request to the stub server, as AMRequester sends it. */
	private static JSONObject call(String iface, String... params) throws Exception {
		StringBuilder query = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			// Values are URL-encoded as UTF-8 but keys are not; e.g. call("X", "name", "a b",
			// "pwd", "1") requests X?name=a+b&pwd=1 after the base address.
			query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		// The base address from the app.server.url property is joined directly with the interface
		// name.
		try (InputStream in = new URL(System.getProperty("app.server.url") + iface + query).openStream()) {
			// The \\A delimiter makes the whole response one token, which is parsed as a JSON
			// object; the stream closes when the try block ends.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}
}
