/*
 * Merchant detail fields: ID, name, contact person, phone, address, offer text and description,
 * plus image addresses kept as a raw JSONArray.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

import org.json.JSONArray;

public class ShopInfoModel extends AbModel {

	private static final long serialVersionUID = 1L;

	public int shop_id;	//商家ID
	public String shop_name;	//商家名称
	public String shop_linkUser;	//联系人
	public String shop_linkPhone;	//联系电话
	public String shop_address;	//地址
	public String shop_pre;	//优惠信息
	public String shop_detail;	//商家介绍
	/**
	 * Callers read each address from this array by index.
	 */
	public JSONArray imgs;	//商家图片地址列表

	public int getShop_id() {
		return shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getShop_linkUser() {
		return shop_linkUser;
	}
	public String getShop_linkPhone() {
		return shop_linkPhone;
	}
	public String getShop_address() {
		return shop_address;
	}
	public String getShop_pre() {
		return shop_pre;
	}
	public String getShop_detail() {
		return shop_detail;
	}
	public JSONArray getImgs() {
		return imgs;
	}

}
