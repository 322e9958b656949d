/*
 * Handles login and the link to registration. A login tap trims both fields, shows an error on the
 * first empty one, and otherwise shows a progress dialog and sends the request through AMRequester
 * with mHttpJsonHandler. When the reply's message is "OK", the handler saves the login status and
 * the account parsed from "data" into Globals and preferences. It then returns the user name as
 * the activity result and finishes. Any other message, or a network failure, dismisses the dialog
 * and shows a toast.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.RegisterActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.LoginViewHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：用户登录
 */
public class LoginFragment extends BaseFragment<LoginViewHolder> implements View.OnClickListener {
	/**
	 * The same holder instance that onLoadData returns and BaseFragment passes back as data;
	 * onClick reads the input fields through this field.
	 */
	private LoginViewHolder mLoginViewHolder;
	private LinearLayout loginLayout;

	public LoginFragment() {
		super(R.layout.model8_login_layout);
	}

	@Override
	public LoginViewHolder onLoadData() {
		mLoginViewHolder = new LoginViewHolder();
		return mLoginViewHolder;
	}

	@Override
	public void onLoadFragmentChildren(View contentView, LayoutInflater mInflater, LoginViewHolder data) {
		loginLayout = (LinearLayout) contentView.findViewById(R.id.loginLayout);
		loginLayout.setPadding(0, getActivityContext().getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		// Binds the holder's views first, because loginBtn and registerBtn are read on the next
		// lines.
		data.findViewById(contentView);
		data.loginBtn.setOnClickListener(this);
		data.registerBtn.setOnClickListener(this);
	}

	
	/* 注册请求活动码*/
	public static final int REQUEST_CODE = 1100;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.registerBtn:
			ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper(), RegisterActivity.class,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, null, null, false, REQUEST_CODE);
			break;
		case R.id.loginBtn:
			// Input is trimmed before the check and the send, so " bob " is sent as "bob".
			String userName = mLoginViewHolder.editUserName.getText().toString().trim();
			String password = mLoginViewHolder.editPassword.getText().toString().trim();
			// The user name is checked first, so each tap shows at most one field error and sends
			// nothing.
			if (CommonUtils.isEmpty(userName)) {
				mLoginViewHolder.editUserName.setError(getResources().getString(R.string.username_is_null));
				break;
			} else if (CommonUtils.isEmpty(password)) {
				mLoginViewHolder.editPassword.setError(getResources().getString(R.string.password_is_null));
				break;
			} else {
				// The dialog is opened before the request; both onSuccess and onFailed close it.
				FastDialogBuilder.showProgressDialog(getActivity(), R.string.list_refresh_pull_down_dialog);
				AMRequester.requestLogin(getActivity(), userName, password, mHttpJsonHandler);
			}
			break;
		}
	}

	/**
	 * Receives the login reply; onUpdateExecute does nothing here.
	 */
	private HttpJsonHandler mHttpJsonHandler = new HttpJsonHandler() {
		@Override
		public void onUpdateExecute(Object object) {

		}

		@Override
		public Object onSuccess(JSONObject statusObject) throws JSONException {
			FastDialogBuilder.dismissProgressDialog();
			// Success needs the message to equal "OK" exactly. A missing "message" key throws
			// JSONException out of onSuccess.
			if (statusObject.getString("message").equals("OK")) {
				//设置登入成功
				Globals.preferenceUtils.putLoginStatus(1);
				Globals.appAccount = (AccountModel) ReflecterUtils.JSONReflecter.toModel(statusObject.getJSONObject("data"), AccountModel.class);
				Globals.preferenceUtils.putAppAccount(Globals.appAccount);

				Intent intent = new Intent();
				intent.putExtra("user_name", Globals.appAccount.getUser_name());
				// MainFragment and MoreListFragment both take RESULT_LOGIN_OK. The
				// "user_name" extra becomes their label.
				getActivityContext().setResult(MoreListFragment.RESULT_LOGIN_OK, intent);
				// setResult is called before the screen finishes, so the caller receives the user
				// name.
				ActivitySceneManager.sceneToFinish(getActivityContext().getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
				getActivityContext().getAppModelHelper().showHandlerToast("登陆成功", Toast.LENGTH_LONG);
			} else {
				getActivityContext().getAppModelHelper().showHandlerToast(statusObject.getString("message"), Toast.LENGTH_LONG);
			}
			return null;
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType type) {
			// type.obtain() provides the toast text for the network error.
			FastDialogBuilder.dismissProgressDialog();
			getActivityContext().getAppModelHelper().showHandlerToast(type.obtain(), Toast.LENGTH_LONG);
		}
	};
}
