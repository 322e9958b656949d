/*
 * Opens the registration screen. It shows a top bar with a back button and the white registration
 * title on the second top-bar background, then switches in RegisterFragment with no pop direction.
 * The activity itself handles no results; the protocol page's answer reaches the fragment through
 * the base class.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment.RegisterFragment;

/**
 * 注册 Activity: hosts RegisterFragment. The protocol page's result reaches the fragment through
 * BaseFragmentActivity.onActivityResult.
 */
public class RegisterActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.register_activity_title, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		switchFragmentToAnimation(RegisterFragment.class, null, null, false);
	}

}
