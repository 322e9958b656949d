/*
 * Shipping details attached to an order: the delivery contact's name, phone, address and postal
 * code, all strings read through getters.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 订单的收货人信息。
 */
public class UserInfo extends AbModel {

	private static final long serialVersionUID = 1L;

	public String user_shippingName;	//配送人名称
	public String user_shippingPhone;	//配送人电话
	public String user_shippingAddress;	//配送地址
	public String user_shippingCode;	//配送邮编

	public String getUser_shippingName() {
		return user_shippingName;
	}
	public String getUser_shippingPhone() {
		return user_shippingPhone;
	}
	public String getUser_shippingAddress() {
		return user_shippingAddress;
	}
	public String getUser_shippingCode() {
		return user_shippingCode;
	}

}
