/*
 * Shows a shop detail page under the white-titled alternate top bar, handing the intent's extras
 * to ShopDetailFragment after copying a non-zero "search_result" id into "shopID".
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment.ShopDetailFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;

/**
 * 店铺详情 Activity
 */
public class ShopDetailActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.detail_shop_title, Color.WHITE, 20);
		getAppModelTopBar().getBackButton().setBackgroundResource(
				R.drawable.selector_top_bar_back2);

		Bundle bd = getIntent().getExtras();
		// getInt yields 0 when the key is missing, which the check below treats as no search id.
		int shopId = bd.getInt("search_result");
		// Example: search_result 42 sets shopID to 42; with 0, any shopID already in the extras is
		// passed on as the caller set it.
		if(shopId != 0){
			bd.putInt("shopID", shopId);
		}
		switchFragmentToAnimation(ShopDetailFragment.class, bd,
				ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
	}

}
