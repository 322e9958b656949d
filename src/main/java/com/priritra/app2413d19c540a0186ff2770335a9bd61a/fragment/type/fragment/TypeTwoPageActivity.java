/*
 * Hosts TypeTwoFragment under a top bar: onCreate enables the back button, turns touch detection
 * off, shows the static titleStr in white at size 20 on the top bar background, then switches to
 * the fragment and passes it every intent extra, which should include typeOneID.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.type.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;

/*
 * 本页负责二级分类展示时的外壳层。
 * 所需传递参数 
 * typeOneID
 * */
public class TypeTwoPageActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();

		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(titleStr, Color.WHITE, 20);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);

		// 将所传入参数全部传入
		switchFragmentToAnimation(TypeTwoFragment.class, getIntent()
				.getExtras(), null, false);
	}
}
