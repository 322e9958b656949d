/*
 * Opens the app-recommendation screen. It sets a back button and the white recommendation title at
 * size 22 on the second top-bar background, turns touch detection off, and switches in
 * AppRecommendFragment with the right-to-left pop direction.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.recommend;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.recommend.fragment.AppRecommendFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;

/**
 * 应用推荐 Activity: hosts AppRecommendFragment.
 */
public class AppRecommendActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.more_menu_recommend, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		switchFragmentToAnimation(AppRecommendFragment.class, null,
				ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
	}

}
