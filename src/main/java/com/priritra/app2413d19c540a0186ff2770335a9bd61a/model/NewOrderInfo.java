/*
 * One cart item of a new order: order ID, goods name, picture and quantity, discounted price,
 * delivery fee, and the store name used for grouping.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 订单（购物车）中的一件商品，按店铺 store 分组显示。
 */
public class NewOrderInfo extends AbModel {

	private static final long serialVersionUID = 1L;

	public int order_id;	//订单ID
	public String goods_name;	//商品名称
	public String goods_picture;	//商品图片
	/**
	 * The price and fee here are doubles, unlike OrderInfo, which keeps them as strings.
	 */
	public double goods_preferential;	//商品优惠价
	public int goods_num;	//商品数量
	public double goods_postage;	//配送费
	public String store;	//店铺名称

	public int getOrder_id() {
		return order_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getGoods_picture() {
		return goods_picture;
	}
	public double getGoods_preferential() {
		return goods_preferential;
	}
	public int getGoods_num() {
		return goods_num;
	}
	public double getGoods_postage() {
		return goods_postage;
	}
	public String getStore() {
		return store;
	}

}
