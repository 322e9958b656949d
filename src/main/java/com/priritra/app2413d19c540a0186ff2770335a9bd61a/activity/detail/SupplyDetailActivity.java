/*
 * Shows a supply-and-demand entry in a web view fragment: the WebData arrives ready-made in the
 * "supply_detail_key" extra and is passed through unchanged under a black title.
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
 * 供求详情 Activity
 */
public class SupplyDetailActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.detail_gongqiu_title, Color.BLACK, 20);
		getAppModelTopBar().getBackButton().setBackgroundResource(
				R.drawable.selector_top_bar_back);
		// The cast expects the caller to have stored a WebData under this key; a missing key
		// yields null and a different Serializable type throws ClassCastException.
		WebData wData = (WebData) getIntent().getExtras().getSerializable("supply_detail_key");
		switchWebViewFragment(wData,
				ActivitySceneManager.PopDirection.RIGHT_TO_LEFT);
	}

}
