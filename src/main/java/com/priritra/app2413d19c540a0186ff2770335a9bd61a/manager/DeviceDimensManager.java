/*
 * Reads screen size and converts dp to pixels using the resources of the Context passed to
 * newInstance. Every call fetches DisplayMetrics again, so nothing is cached between calls.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;

/**
 * 设备尺寸管理：屏幕宽高、状态栏高度和dp转像素
 */
public class DeviceDimensManager {
	private Context context;

	private DeviceDimensManager(Context context) {
		this.context = context;
	}

	public static DeviceDimensManager newInstance(Context context) {
		return new DeviceDimensManager(context);
	}

	private DisplayMetrics getDisplayMetrics() {
		return context.getResources().getDisplayMetrics();
	}

	public int getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	/**
	 * 通过反射com.android.internal.R$dimen.status_bar_height取得状态栏高度，取不到时为0
	 */
	public int reflectStatusBarHeight() {
		// Returns 0 when the internal dimen id is not positive or its lookup class cannot be
		// found, so callers must treat 0 as an unknown height.
		try {
			int id = CommonUtils.getInternalDimenResourcesId("status_bar_height");
			if (id > 0) {
				return context.getResources().getDimensionPixelSize(id);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * dp转为像素
	 */
	public float toPixel(float dp) {
		// Scales by display density, e.g. 10dp at density 2.0 gives 20.0 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
	}
}
