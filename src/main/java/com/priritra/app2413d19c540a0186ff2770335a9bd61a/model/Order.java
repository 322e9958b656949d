/*
 * Pairs the recipient details with the order details; only orderInfo has a getter.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 创建好的订单：收货人信息和订单信息，传给支付页面。
 */
public class Order extends AbModel {

	private static final long serialVersionUID = 1L;

	public UserInfo userInfo;
	public OrderInfo orderInfo;

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

}
