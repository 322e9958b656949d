/*
 * Collects registration details, checks them locally and sends them to the server through
 * AMRequester. onLoadData creates the view holder kept in mRegisterViewHolder.
 * onLoadFragmentChildren binds the holder's views, wires the submit button and appends a tappable
 * agreement link to the read checkbox. Tapping the link opens ProtocolActivity for a result, and
 * onActivityResult ticks the checkbox when that activity reports the agreement as read. Submitting
 * runs the checks in order; once they pass, it issues the request and pops the scene, and
 * mHttpJsonHandler then dismisses the progress dialog and toasts the outcome.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.ProtocolActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder.RegisterViewHolder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @名称：RegisterFragment.java
 * @描述：更多-->注册相关
 */
public class RegisterFragment extends BaseFragment<RegisterViewHolder> implements View.OnClickListener
{
	/** 注册（协议) REQUEST_CODE **/
	public static final int REQUEST_REGISTER_CODE = 1400;
	/**
	 * Set by onLoadData and read by onClick and onActivityResult, so those need onLoadData to have
	 * run first.
	 */
	private RegisterViewHolder mRegisterViewHolder;

	public RegisterFragment()
	{
		super(R.layout.model8_register_layout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		/** 协议页面返回已阅读 **/
		if (requestCode == REQUEST_REGISTER_CODE && resultCode == ProtocolActivity.RESULT_READ)
		{
			// Only this request code paired with RESULT_READ ticks the box; any other result
			// leaves it as it was.
			mRegisterViewHolder.read_check.setChecked(true);
		}
	}

	/**
	 * 密码确认
	 * @param password
	 * @param confirmPassword
	 * @return
	 */
	public boolean checkPasswordComfirm(String password, String confirmPassword)
	{
		// Exact, case-sensitive comparison of the trimmed inputs, so "abc" and "ABC" fail;
		// password must be non-null, which holds for the toString() values onClick passes.
		if (password.equals(confirmPassword))
			return true;
		else
			return false;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.commitBtn:
				/** 用户协议 **/
				boolean ischecked = mRegisterViewHolder.read_check.isChecked();
				/** 用户名 **/
				String accountStr = mRegisterViewHolder.accountEdit.getText().toString().trim();
				/** 密码 **/
				String passwordStr = mRegisterViewHolder.passwordEdit.getText().toString().trim();
				/** 确认密码 **/
				String confirmPwd = mRegisterViewHolder.confirmPwdEdit.getText().toString().trim();
				/** 姓名 **/
				String nameStr = mRegisterViewHolder.nameEdit.getText().toString().trim();
				/** 手机 **/
				String mobileStr = mRegisterViewHolder.mobileEdit.getText().toString().trim();
				/** 地址 **/
				String addrStr = mRegisterViewHolder.addrEdit.getText().toString().trim();
				/** 邮编 **/
				String postCode = mRegisterViewHolder.postCodeEdit.getText().toString().trim();

				// Checks run in this order and the first failure shows its toast and breaks out of
				// the switch, so each tap shows at most one message; name, mobile, address and
				// postcode are sent without any check.
				if (CommonUtils.isEmpty(accountStr))
				{
					getActivityContext().getAppModelHelper().showShortToast(getResources().getString(R.string.username_is_null));
					break;
				}
				if (CommonUtils.isEmpty(passwordStr))
				{
					getActivityContext().getAppModelHelper().showShortToast(getResources().getString(R.string.password_is_null));
					break;
				}
				if (CommonUtils.isEmpty(confirmPwd))
				{
					getActivityContext().getAppModelHelper().showShortToast(getResources().getString(R.string.comfirm_is_null));
					break;
				}
				if (!checkPasswordComfirm(passwordStr, confirmPwd))
				{
					getActivityContext().getAppModelHelper().showShortToast(R.string.please_input_confirm_new_pwd_correctly);
					break;
				}
				// The agreement box is checked last, so an empty account is reported first even
				// when the box is also unticked.
				if (!ischecked)
				{
					getActivityContext().getAppModelHelper().showShortToast(R.string.please_readed_protocol);
					break;
				}
				// The scene is finished right after the request is issued, without waiting for the
				// response; the user learns the result only through mHttpJsonHandler's toasts.
				AMRequester.requestRegister(getActivity(), accountStr, passwordStr, nameStr, mobileStr, postCode, addrStr, mHttpJsonHandler);
				ActivitySceneManager.sceneToFinish(getActivityContext().getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
				break;
		}
	}

	@Override
	public RegisterViewHolder onLoadData()
	{
		mRegisterViewHolder = new RegisterViewHolder();
		return mRegisterViewHolder;
	}

	/**
	 * 用户注册回调
	 */
	private HttpJsonHandler mHttpJsonHandler = new HttpJsonHandler()
	{
		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType networkErrorType)
		{
			FastDialogBuilder.dismissProgressDialog();
			getActivityContext().getAppModelHelper().showHandlerToast(networkErrorType.obtain(), Toast.LENGTH_LONG);
		}
		@Override
		public Object onSuccess(JSONObject json) throws JSONException
		{
			FastDialogBuilder.dismissProgressDialog();
			// getString throws JSONException when the response has no "message" field.
			getActivityContext().getAppModelHelper().showHandlerToast(json.getString("message"), Toast.LENGTH_LONG);
			// Nothing is returned, and onUpdateExecute below has no work to do.
			return null;
		}
		
		@Override
		public void onUpdateExecute(Object object)
		{
		}
	};

	
	@Override
	public void onLoadFragmentChildren(View rootView, LayoutInflater inflater, RegisterViewHolder viewHolder)
	{
		// Offsets the scroll view by the default top padding.
		rootView.findViewById(R.id.unInterceptScrollView).setPadding(0, getActivityContext().getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		viewHolder.findViewById(rootView);
		viewHolder.accountEdit.clearFocus();
		viewHolder.commitBtn.setOnClickListener(this);
		viewHolder.read_check.setText("已经阅读协议");
		SpannableString registerAgreement = new SpannableString("《用户服务协议》");
		ClickableSpan click = new ClickableSpan()
		{
			@Override
			public void onClick(View view)
			{
				WebData data = new WebData();
				data.title = getResources().getString(R.string.protocol_title);
				data.data = getResources().getString(R.string.protocol_url);
				// Starting with REQUEST_REGISTER_CODE lets onActivityResult recognise the answer
				// from ProtocolActivity and tick the box.
				ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper(), ProtocolActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, null, getActivityContext().getAppModelHelper().obtainSerializableBundle("web_data", data), false, REQUEST_REGISTER_CODE);
			}
		};
		// The span covers the whole agreement title, so a tap anywhere on it opens the protocol
		// page.
		registerAgreement.setSpan(click, 0, "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.read_check.append(registerAgreement);
		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		viewHolder.read_check.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
