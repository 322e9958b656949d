/*
 * Summary of a created order: ID, description, goods introduction and quantity. The total price
 * and delivery fee are kept as strings, so callers format or parse them themselves.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class OrderInfo extends AbModel {

	private static final long serialVersionUID = 1L;

	public int order_id;	//订单ID
	public String order_description;	//订单描述
	public String goods_introduction;	//商品简介
	public String order_price;	//订单总价
	public int goods_num;	//商品数量
	public String goods_postage;	//配送费

	public int getOrder_id() {
		return order_id;
	}
	public String getOrder_description() {
		return order_description;
	}
	public String getGoods_introduction() {
		return goods_introduction;
	}
	public String getOrder_price() {
		return order_price;
	}
	public int getGoods_num() {
		return goods_num;
	}
	public String getGoods_postage() {
		return goods_postage;
	}

}
