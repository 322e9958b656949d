/*
 * Shared factory that makes a MoreMenu from a menu type's id, context-based name, tag and icon id;
 * unlike the bottom factory, it takes no icon position.
 */
package com.priritra.view.menu.more;

import android.content.Context;

import com.priritra.view.menu.factory.AbMenuFactory;

/**
 * 按菜单类型创建更多菜单项
 */
public class MoreMenuFactory extends AbMenuFactory<AbMenuFactory.MenuType, MoreMenu> {

	private static final MoreMenuFactory instance = new MoreMenuFactory();

	private MoreMenuFactory() {
	}

	public static MoreMenuFactory getInstance() {
		return instance;
	}

	@Override
	public MoreMenu createMenu(Context context, MenuType type) {
		return new MoreMenu(new MoreMenu.Params(type.obtainId(), type.obtainName(context),
				type.obtainTag(), type.obtainDrawableId()));
	}
}
