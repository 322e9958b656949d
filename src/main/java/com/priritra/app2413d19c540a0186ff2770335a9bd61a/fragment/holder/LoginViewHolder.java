/*
 * Keeps the login form's two text fields and two buttons. findViewById fills them from the
 * inflated layout so the fragment can read and wire them directly.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 登录界面: the fields LoginFragment reads and the two buttons it listens to.
 */
public class LoginViewHolder extends BaseViewHolder {

	public EditText editUserName;
	public EditText editPassword;
	public Button loginBtn;
	public Button registerBtn;

	@Override
	public void findViewById(View view) {
		// Until findViewById runs, all four fields are null.
		editUserName = (EditText) view.findViewById(R.id.editUserName);
		editPassword = (EditText) view.findViewById(R.id.editPassword);
		loginBtn = (Button) view.findViewById(R.id.loginBtn);
		registerBtn = (Button) view.findViewById(R.id.registerBtn);
	}

}
