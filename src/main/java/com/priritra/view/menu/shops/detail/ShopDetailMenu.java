/*
 * Wraps the ShopDetailMenuParams given to create, which is the only way to build one; the params
 * object is kept, not copied.
 */
package com.priritra.view.menu.shops.detail;

/**
 * 商家详情菜单项
 */
public class ShopDetailMenu {

	private ShopDetailMenuParams params;

	private ShopDetailMenu(ShopDetailMenuParams params) {
		this.params = params;
	}

	public static ShopDetailMenu create(ShopDetailMenuParams params) {
		return new ShopDetailMenu(params);
	}

	public ShopDetailMenuParams getParams() {
		return params;
	}
}
