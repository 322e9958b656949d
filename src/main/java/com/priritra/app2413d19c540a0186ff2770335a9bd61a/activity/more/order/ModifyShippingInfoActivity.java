package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BasicsModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.old.AccountInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改收货信息: edits the shipping name, phone, post code and address of the "accountInfo" extra.
 * The server takes each as its own update, checked against the account's password, which the
 * user types here.
 */
public class ModifyShippingInfoActivity extends BaseContentActivity {

	/** Name, phone, post code and address: one update each. */
	private static final int UPDATE_COUNT = 4;

	private AccountInfo mAccountInfo;
	private EditText shippingNameEdit;
	private EditText shippingPhoneEdit;
	private EditText shippingCodeEdit;
	private EditText shippingAddressEdit;
	private EditText passwordEdit;

	/** Replies still awaited for the current commit, and the first failure among them. */
	private int mRepliesLeft;
	private String mFailedMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewToContainer(R.layout.modify_shipping_layout);
		getExtraView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		registerBackButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.modify_shipping_title, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);

		mAccountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
		shippingNameEdit = (EditText) findViewById(R.id.shippingNameEdit);
		shippingPhoneEdit = (EditText) findViewById(R.id.shippingPhoneEdit);
		shippingCodeEdit = (EditText) findViewById(R.id.shippingCodeEdit);
		shippingAddressEdit = (EditText) findViewById(R.id.shippingAddressEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		shippingNameEdit.setText(mAccountInfo.getUser_shippingName());
		shippingPhoneEdit.setText(mAccountInfo.getUser_shippingPhone());
		shippingCodeEdit.setText(mAccountInfo.getUser_shippingCode());
		shippingAddressEdit.setText(mAccountInfo.getUser_shippingAddress());
		findViewById(R.id.commitBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.commitBtn) {
			commit();
		}
	}

	/**
	 * Sends the four updates at once. Each confirmed value is stored locally as its reply comes;
	 * when all four are confirmed the screen finishes with RESULT_OK, otherwise it stays and shows
	 * the first failure.
	 */
	private void commit() {
		String pwd = passwordEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(pwd)) {
			passwordEdit.setError(getString(R.string.password_is_null));
			return;
		}
		final String name = shippingNameEdit.getText().toString().trim();
		final String phone = shippingPhoneEdit.getText().toString().trim();
		final String code = shippingCodeEdit.getText().toString().trim();
		final String address = shippingAddressEdit.getText().toString().trim();
		String userId = String.valueOf(mAccountInfo.getUser_id());

		mRepliesLeft = UPDATE_COUNT;
		mFailedMessage = null;
		FastDialogBuilder.showProgressDialog(this, R.string.list_refresh_pull_down_dialog);
		AMRequester.requestPayUserUpdateShippingName(this, userId, pwd, name, new ShippingUpdateHandler() {
			@Override
			void store(AccountModel account) {
				account.setUser_shippingName(name);
			}
		});
		AMRequester.requestPayUserUpdateShippingPhone(this, userId, pwd, phone, new ShippingUpdateHandler() {
			@Override
			void store(AccountModel account) {
				account.setUser_shippingPhone(phone);
			}
		});
		AMRequester.requestPayUserUpdateShippingCode(this, userId, pwd, code, new ShippingUpdateHandler() {
			@Override
			void store(AccountModel account) {
				account.setUser_shippingCode(code);
			}
		});
		AMRequester.requestPayUserUpdateShippingAddress(this, userId, pwd, address, new ShippingUpdateHandler() {
			@Override
			void store(AccountModel account) {
				account.setUser_shippingAddress(address);
			}
		});
	}

	/**
	 * Called on the main thread once per reply (NetworkManager delivers replies and failures
	 * there); null means that update was confirmed.
	 */
	private void onReplied(String failedMessage) {
		if (mFailedMessage == null) {
			mFailedMessage = failedMessage;
		}
		if (--mRepliesLeft > 0) {
			return;
		}
		FastDialogBuilder.dismissProgressDialog();
		if (mFailedMessage == null) {
			setResult(RESULT_OK);
			ActivitySceneManager.sceneToFinish(getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
		} else {
			getAppModelHelper().showShortToast(mFailedMessage);
		}
	}

	/**
	 * The reply to one shipping update: status 0 confirms it, and store writes its value into the
	 * account kept by PreferenceUtils.
	 */
	private abstract class ShippingUpdateHandler extends HttpJsonHandler {

		abstract void store(AccountModel account);

		@Override
		public Object onSuccess(JSONObject json) throws JSONException {
			return ReflecterUtils.JSONReflecter.toModel(json, BasicsModel.class);
		}

		@Override
		public void onUpdateExecute(Object object) {
			BasicsModel reply = (BasicsModel) object;
			if (reply.getStatus() == 0) {
				AccountModel account = Globals.preferenceUtils.getAppAccount();
				store(account);
				Globals.preferenceUtils.putAppAccount(account);
				onReplied(null);
			} else {
				onReplied(reply.message);
			}
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType type) {
			onReplied(type.obtain());
		}
	}
}
