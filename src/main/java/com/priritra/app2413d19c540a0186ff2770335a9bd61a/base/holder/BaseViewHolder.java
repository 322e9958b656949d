package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder;

import android.view.View;

/**
 * ViewHolder 基类
 *
 * */
public abstract class BaseViewHolder {

	/**
	 * 初始化所有的View
	 *
	 * @param view
	 */
	public abstract void findViewById(View view);

}
