/*
 * Holds a single bottom-menu name with a getter and a setter.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 底部菜单名称。
 */
public class Menu extends AbModel {

	private static final long serialVersionUID = 1L;

	public String menuName;	//菜单名称

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

}
