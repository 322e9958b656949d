/*
 * Shows the shopping cart under the white-titled alternate top bar and loads ShoppingCartFragment
 * with no arguments, so nothing from the launching intent reaches the fragment.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shoppingcart.ShoppingCartFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;

public class ShoppingCartActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		// titleStr is inherited and not assigned here, so the base class decides the title text.
		setTopBarTitle(titleStr, Color.WHITE, 20);
		getAppModelTopBar().getBackButton().setBackgroundResource(
				R.drawable.selector_top_bar_back2);
		// A null bundle means the fragment gets no arguments from this screen.
		switchFragmentToAnimation(ShoppingCartFragment.class, null,
				ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
	}

}
