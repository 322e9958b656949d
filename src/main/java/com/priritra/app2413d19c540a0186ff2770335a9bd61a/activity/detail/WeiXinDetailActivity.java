/*
 * Opens a WeChat article in a web view fragment: the "weiXinUrl" extra is passed as-is, without
 * decoding, as WebData with the progress indicator enabled, under a black title.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;

/**
 * 微信详情 Activity
 */
public class WeiXinDetailActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.detail_weixin_title, Color.BLACK, 20);
		getAppModelTopBar().getBackButton().setBackgroundResource(
				R.drawable.selector_top_bar_back);
		 String weiXinUrl = getIntent().getExtras().getString("weiXinUrl");
		 WebData wData = new WebData();
		 // Unlike VideoDetailActivity, the URL is not URL-decoded, so it is loaded exactly as the
		 // caller encoded it.
		 wData.data = weiXinUrl;
		 wData.isUseProgress = true;
		switchWebViewFragment(wData, ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
	}

}
