package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment.LoginFragment;

/**
 * 登录 Activity: hosts LoginFragment. On success the fragment sets result 1200 with the
 * "user_name" extra on this activity and finishes it, so the caller gets both.
 */
public class LoginActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.login_activity_title, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		switchFragmentToAnimation(LoginFragment.class, null, null, false);
	}

}
