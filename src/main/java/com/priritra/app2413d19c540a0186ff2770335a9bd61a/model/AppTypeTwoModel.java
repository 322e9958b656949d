/*
 * Carries two JSON arrays for a second screen layout, a menu list and a shop list, on top of the
 * BasicsModel reference inherited from BaseModel; toString prints both arrays.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

import org.json.JSONArray;

public class AppTypeTwoModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	public JSONArray typeTwoMenuList;
	public JSONArray shopList;
	
	public JSONArray getShopList() {
		return shopList;
	}
	public JSONArray getTypeTwoMenuList() {
		return typeTwoMenuList;
	}
	public void setShopList(JSONArray shopList) {
		this.shopList = shopList;
	}
	public void setTypeTwoMenuList(JSONArray typeTwoMenuList) {
		this.typeTwoMenuList = typeTwoMenuList;
	}
	@Override
	public String toString() {
		return "AppTypeTwoModel [typeTwoMenuList=" + typeTwoMenuList + ", shopList=" + shopList + "]";
	}

	
	
}
