/*
 * Makes a ListView measure tall enough for every item instead of taking the height its parent
 * offers.
 */
package com.priritra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部条目的ListView，用于可滚动的父布局中
 */
public class AMListView extends ListView {

	public AMListView(Context context) {
		super(context);
	}

	public AMListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The mode takes the top two bits of a MeasureSpec, so the size is shifted down to fit;
		// AT_MOST with this bound lets the list report the full height of its items.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
