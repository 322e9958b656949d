/*
 * Keeps every input of the registration form, the check box and the commit button. findViewById
 * fills them by id from the inflated layout so the fragment can read the entries and react to the
 * button.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 注册界面: the fields RegisterFragment reads, the protocol check box and the commit button.
 */
public class RegisterViewHolder extends BaseViewHolder {

	/**
	 * The seven text fields run in form order: account, password, password confirmation, name,
	 * mobile, address and postcode.
	 */
	public EditText accountEdit;
	public EditText passwordEdit;
	public EditText confirmPwdEdit;
	public EditText nameEdit;
	public EditText mobileEdit;
	public EditText addrEdit;
	public EditText postCodeEdit;
	public CheckBox read_check;
	public Button commitBtn;

	@Override
	public void findViewById(View view) {
		accountEdit = (EditText) view.findViewById(R.id.accountEdit);
		passwordEdit = (EditText) view.findViewById(R.id.passwordEdit);
		confirmPwdEdit = (EditText) view.findViewById(R.id.confirmPwdEdit);
		nameEdit = (EditText) view.findViewById(R.id.nameEdit);
		mobileEdit = (EditText) view.findViewById(R.id.mobileEdit);
		addrEdit = (EditText) view.findViewById(R.id.addrEdit);
		postCodeEdit = (EditText) view.findViewById(R.id.postCodeEdit);
		// The check box is a CheckBox, so code that reads this form can test whether it is checked
		// before committing.
		read_check = (CheckBox) view.findViewById(R.id.read_check);
		commitBtn = (Button) view.findViewById(R.id.commitBtn);
	}

}
