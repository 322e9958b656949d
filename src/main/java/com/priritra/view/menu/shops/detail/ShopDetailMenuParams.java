/*
 * Mutable settings for one shop detail item: create returns a fresh instance with icon 0, name
 * null and center false, and the setters fill it in afterwards.
 */
package com.priritra.view.menu.shops.detail;

import android.content.Context;

/**
 * 商家详情菜单项的参数：左侧图标（0为无图标）、文字、是否居中
 */
public class ShopDetailMenuParams {

	private int drawableId;
	private String name;
	private boolean center;

	public static ShopDetailMenuParams create(Context context) {
		return new ShopDetailMenuParams();
	}

	public int getDrawableId() {
		return drawableId;
	}

	public String getName() {
		return name;
	}

	public boolean isCenter() {
		return center;
	}

	public void setCenter(boolean center) {
		this.center = center;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Prints all three fields; an unset name shows as null.
		return "ShopDetailMenuParams[drawableId=" + drawableId + ", name=" + name + ", center=" + center + "]";
	}
}
