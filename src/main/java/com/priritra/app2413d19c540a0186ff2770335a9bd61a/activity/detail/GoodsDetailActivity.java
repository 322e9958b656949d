/*
 * Shows a goods detail page under a white-titled top bar with the alternate background and
 * back-button drawables, passing the id from the intent's "search_result" extra to
 * GoodsDetailFragment under the key "goods_id".
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.goods.fragment.GoodsDetailFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;

/**
 * 商品详情 Activity
 */
public class GoodsDetailActivity extends BaseContentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackButton();
        getAppModelTopBar().setTitleVisibility(View.VISIBLE);
        getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
        // titleStr is an inherited field not assigned in this class, so the base class decides the
        // title text.
        setTopBarTitle(titleStr, Color.WHITE, 20);
        getAppModelTopBar().getBackButton().setBackgroundResource(
                R.drawable.selector_top_bar_back2);

        // Bundle.getInt returns 0 when "search_result" is absent, so the fragment then receives
        // goods_id 0; a launch with no extras at all would throw a NullPointerException here.
        Bundle bd = getAppModelHelper().obtainIntBundle("goods_id", getIntent()
                .getExtras().getInt("search_result"));
        switchFragmentToAnimation(GoodsDetailFragment.class, bd,
                ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
    }

}
