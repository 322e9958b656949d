package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;

/**
 * 注册协议 Activity: shows the "web_data" WebData in the web view, titled with its title.
 */
public class ProtocolActivity extends BaseContentActivity {

	/** RegisterFragment ticks its "read" box on this result. */
	public static final int RESULT_READ = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		setDetectTouch(false);
		WebData webData = (WebData) getIntent().getExtras().getSerializable("web_data");
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(webData.title, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		// Set before anything else can finish the page, so leaving it by either back answers
		// that the protocol has been read.
		setResult(RESULT_READ);
		switchWebViewFragment(webData, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT);
	}

}
