/*
 * Merchant list entry holding an ID, name, logo and introduction, each with a getter. Introduction
 * is capitalised, unlike the other fields.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class Shop extends AbModel {

	private static final long serialVersionUID = 1L;

	public int shop_id;	//商家ID
	public String shop_name;	//商家名称
	public String shop_logo;	//商家LOGO
	public String Introduction;	//商家简介

	public int getShop_id() {
		return shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getShop_logo() {
		return shop_logo;
	}
	public String getIntroduction() {
		return Introduction;
	}

}
