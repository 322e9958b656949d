/*
 * Second-level category menu that adds only its own ID to the fields of BaseTypeMenuModel.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 二级分类菜单。
 */
public class TypeTwoMenu extends BaseTypeMenuModel {

	private static final long serialVersionUID = 1L;

	public int typeTwoID;	//二级分类ID

	public int getTypeTwoID() {
		return typeTwoID;
	}

}
