/*
 * Hosts ShopsListFragment in the shared content activity, with the same top bar setup as
 * BusinessesActivity, before showing the fragment.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment.ShopsListFragment;

public class ShopListActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置返回键可用
		registerBackButton();
		// 设置禁用外界Touch事件
		setDetectTouch(false);
		// 设置TopBar可见
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		// 设置TopBar标题文字以及字体大小
		setTopBarTitle(titleStr, Color.WHITE, 20);
		// 可配置TopBar背景,如果设置为透明色则不可见TopBar
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		// Unlike BusinessesActivity, this passes null instead of a pop direction and false for the
		// last flag. The intent extras still go through as the fragment's bundle.
		switchFragmentToAnimation(ShopsListFragment.class, getIntent().getExtras(), null, false);
	}
	
}
