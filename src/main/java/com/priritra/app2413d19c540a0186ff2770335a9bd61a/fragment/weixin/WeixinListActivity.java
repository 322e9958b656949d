/*
 * Hosts the Weixin list screen. It turns on the back button, turns off bottom-menu gesture
 * detection and shows titleStr in white at size 20 over the second top-bar background. It then
 * shows WeixinListFragment with animation and no arguments.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weixin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.weixin.fragment.WeixinListFragment;

public class WeixinListActivity extends BaseContentActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The base setup runs first because the top bar and titleStr used below belong to
		// BaseContentActivity.
		super.onCreate(savedInstanceState);
		// 注册返回按钮时
		registerBackButton();
		// 设置底部菜单手势触发
		setDetectTouch(false);
		// 设置标题显示
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		// 设置标题
		setTopBarTitle(titleStr, Color.WHITE, 20);
		// 更换其他颜色
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		// Fragment->演出动画
		switchFragmentToAnimation(WeixinListFragment.class, null, true);
		
	}

}
