/*
 * Sets view sizes in one of two ways: from dimen resources converted to pixels for the current
 * density, or as a fraction of the size the view first lays out to. Both ways reuse the view's
 * existing layout params when present, so margins and subclass fields survive. They fall back to
 * wrap-content params when the view has none.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 视图适配管理：按屏幕密度设置视图尺寸
 */
public class ViewAdapterManager {
	private Context context;

	private ViewAdapterManager(Context context) {
		this.context = context;
	}

	public static ViewAdapterManager newInstance(Context context) {
		return new ViewAdapterManager(context);
	}

	private static ViewGroup.LayoutParams obtainLayoutParams(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// A view not yet attached may have no params; the WRAP_CONTENT values are overwritten by
		// the caller right away.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return params;
	}

	/**
	 * 以dimen资源(按当前密度换算的像素)设置视图的宽和高
	 */
	public void adapteToDensityDpi(View view, int widthDimenId, int heightDimenId) {
		ViewGroup.LayoutParams params = obtainLayoutParams(view);
		params.width = context.getResources().getDimensionPixelSize(widthDimenId);
		params.height = context.getResources().getDimensionPixelSize(heightDimenId);
		view.setLayoutParams(params);
	}

	/**
	 * 利用View树观察者在首次布局后取得视图的真实宽高，再按比例设置其宽高，只执行一次
	 */
	public void useViewTreeObserver(final View view, final float widthScale, final float heightScale) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes it one-shot. Otherwise setLayoutParams would
				// trigger another layout and scale again, e.g. a scale of 0.5 would shrink 400 to
				// 200, then to 100.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				ViewGroup.LayoutParams params = obtainLayoutParams(view);
				// The cast truncates: width 333 with scale 0.5 gives 166.
				params.width = (int) (view.getWidth() * widthScale);
				params.height = (int) (view.getHeight() * heightScale);
				view.setLayoutParams(params);
			}
		});
	}
}
