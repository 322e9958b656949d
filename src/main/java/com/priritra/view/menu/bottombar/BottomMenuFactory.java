/*
 * Single eagerly created factory that turns a menu type into a BottomMenu by copying the id, name,
 * tag, icon and icon position the type reports; the context is used only to get the name.
 */
package com.priritra.view.menu.bottombar;

import android.content.Context;

import com.priritra.view.menu.factory.AbMenuFactory;

/**
 * 按菜单类型创建底部菜单项
 */
public class BottomMenuFactory extends AbMenuFactory<AbMenuFactory.MenuType, BottomMenu> {

	private static final BottomMenuFactory instance = new BottomMenuFactory();

	private BottomMenuFactory() {
	}

	public static BottomMenuFactory getInstance() {
		return instance;
	}

	@Override
	public BottomMenu createMenu(Context context, MenuType type) {
		return new BottomMenu(new BottomMenu.Params(type.obtainId(), type.obtainName(context),
				type.obtainTag(), type.obtainDrawableId(), type.obtainDrawableLocation()));
	}
}
