/*
 * Shows the stored account's user name and shipping details, and lets the user change the
 * password, edit the shipping details or log out. onCreate binds the views and the two buttons to
 * onClick, then showAccount loads the account from Globals.preferenceUtils into mAccount. onClick
 * copies mAccount into an AccountInfo for the shipping editor, and onActivityResult reloads the
 * account only when that editor answers RESULT_OK. A password change validates three fields, shows
 * a progress dialog and sends one request; mPasswordHandler dismisses the dialog on every outcome.
 * Logout stores login status 0 and answers the caller with RESULT_LOGOUT.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BasicsModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.old.AccountInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ActivityJumper;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户: the logged-in account as stored by PreferenceUtils, with password change, shipping
 * change (ModifyShippingInfoActivity) and logout (the top bar's back-login button).
 */
public class AccountInfoActivity extends BaseContentActivity {

	/** MainFragment and MoreListFragment relabel their login entry on this result. */
	public static final int RESULT_LOGOUT = 1600;
	/**
	 * Request code for jumpToModifyShippingInfoActivity. onActivityResult needs both this code and
	 * RESULT_OK before it reloads the account.
	 */
	public static final int REQUEST_MODIFY_SHIPPING = 1700;

	private TextView userNameText;
	private TextView nameTelText;
	private TextView addrCodeText;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	/**
	 * The account from the latest showAccount call. onClick and updatePassword read its id and
	 * shipping fields, so it must be set before either runs; onCreate sets it by calling
	 * showAccount last.
	 */
	private AccountModel mAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewToContainer(R.layout.account_info_layout);
		getExtraView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		registerBackButton();
		// Enables the top bar's back-login button, whose press is handled by onClickBackLogin
		// below.
		registerBackLoginButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.main_fragment_top3_account, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);

		userNameText = (TextView) findViewById(R.id.userNameText);
		nameTelText = (TextView) findViewById(R.id.nameTelText);
		addrCodeText = (TextView) findViewById(R.id.addrCodeText);
		oldPwdEdit = (EditText) findViewById(R.id.oldPwdEdit);
		newPwdEdit = (EditText) findViewById(R.id.newPwdEdit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirmPwdEdit);
		findViewById(R.id.modifyShippingBtn).setOnClickListener(this);
		findViewById(R.id.updatePwdBtn).setOnClickListener(this);
		// Called only after every view field is assigned, because showAccount writes into
		// userNameText, nameTelText and addrCodeText.
		showAccount();
	}

	/**
	 * Re-reads the stored account, so a return from ModifyShippingInfoActivity shows what it saved.
	 */
	private void showAccount() {
		mAccount = Globals.preferenceUtils.getAppAccount();
		userNameText.setText(mAccount.getUser_name());
		// Each format string takes two arguments: shipping name and phone here, and shipping
		// address and post code on the next line.
		nameTelText.setText(getString(R.string.format_name_tel_text, mAccount.getUser_shippingName(), mAccount.getUser_shippingPhone()));
		addrCodeText.setText(getString(R.string.format_addr_code_text, mAccount.getUser_shippingAddress(), mAccount.getUser_shippingCode()));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.modifyShippingBtn:
			// Copied field by field into the AccountInfo type that ModifyShippingInfoActivity
			// reads from its "accountInfo" extra. The user id goes with it because the editor
			// sends it with every update.
			AccountInfo info = new AccountInfo();
			info.setUser_id(mAccount.getUser_id());
			info.setUser_name(mAccount.getUser_name());
			info.setUser_shippingName(mAccount.getUser_shippingName());
			info.setUser_shippingPhone(mAccount.getUser_shippingPhone());
			info.setUser_shippingCode(mAccount.getUser_shippingCode());
			info.setUser_shippingAddress(mAccount.getUser_shippingAddress());
			ActivityJumper.jumpToModifyShippingInfoActivity(this, info, REQUEST_MODIFY_SHIPPING);
			break;
		case R.id.updatePwdBtn:
			updatePassword();
			break;
		}
	}

	/**
	 * Checks the fields in order and shows the first problem on its field. The server checks the
	 * old password.
	 */
	private void updatePassword() {
		// All three fields are trimmed, so a field of only spaces counts as empty. The trimmed
		// values are what is sent, so leading or trailing spaces in a password are dropped.
		String oldPwd = oldPwdEdit.getText().toString().trim();
		String newPwd = newPwdEdit.getText().toString().trim();
		String confirmPwd = confirmPwdEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(oldPwd)) {
			oldPwdEdit.setError(getString(R.string.password_is_null));
		} else if (CommonUtils.isEmpty(newPwd)) {
			newPwdEdit.setError(getString(R.string.password_is_null));
		} else if (CommonUtils.isEmpty(confirmPwd)) {
			confirmPwdEdit.setError(getString(R.string.comfirm_is_null));
		} else if (!newPwd.equals(confirmPwd)) {
			confirmPwdEdit.setError(getString(R.string.please_input_confirm_new_pwd_correctly));
		} else {
			// The dialog stays up until mPasswordHandler's onUpdateExecute or onFailed dismisses
			// it.
			FastDialogBuilder.showProgressDialog(this, R.string.list_refresh_pull_down_dialog);
			// The user id is sent as a decimal string. Only the server can reject a wrong old
			// password; its reply arrives as a nonzero status with a message.
			AMRequester.requestPayUserUpdatePassword(this, String.valueOf(mAccount.getUser_id()), oldPwd, newPwd, mPasswordHandler);
		}
	}

	/**
	 * 退出登录: login status 0 (LoginFragment sets 1), answered with RESULT_LOGOUT.
	 */
	@Override
	public void onClickBackLogin(BaseFragmentActivity activity, long backLoginBtn) {
		Globals.preferenceUtils.putLoginStatus(0);
		// The result is set before the scene finishes, so the caller receives RESULT_LOGOUT.
		setResult(RESULT_LOGOUT);
		ActivitySceneManager.sceneToFinish(getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as backing out of the editor, leaves the shown details unchanged.
		if (requestCode == REQUEST_MODIFY_SHIPPING && resultCode == RESULT_OK) {
			showAccount();
		}
	}

	/**
	 * Status 0 means the password was changed; otherwise the server's message is shown.
	 */
	private HttpJsonHandler mPasswordHandler = new HttpJsonHandler() {
		@Override
		public Object onSuccess(JSONObject json) throws JSONException {
			// Parses the reply into a BasicsModel, whose status and message decide what
			// onUpdateExecute shows.
			return ReflecterUtils.JSONReflecter.toModel(json, BasicsModel.class);
		}

		@Override
		public void onUpdateExecute(Object object) {
			FastDialogBuilder.dismissProgressDialog();
			BasicsModel reply = (BasicsModel) object;
			if (reply.getStatus() == 0) {
				// The fields are cleared only on success. On a server refusal they keep their text
				// so the user can correct it.
				oldPwdEdit.setText("");
				newPwdEdit.setText("");
				confirmPwdEdit.setText("");
				getAppModelHelper().showShortToast(R.string.update_password_success);
			} else {
				getAppModelHelper().showShortToast(reply.message);
			}
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType type) {
			FastDialogBuilder.dismissProgressDialog();
			// Network failures show as a long toast. Server refusals show as a short toast in
			// onUpdateExecute.
			getAppModelHelper().showHandlerToast(type.obtain(), Toast.LENGTH_LONG);
		}
	};
}
