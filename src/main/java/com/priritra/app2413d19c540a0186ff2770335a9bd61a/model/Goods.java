/*
 * Compact product summary with id, logo, name, introduction and offer price, a subset of the
 * fields that GoodsInfo carries.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class Goods extends AbModel {
	
	private static final long serialVersionUID = 1L;
	
	public int goods_id;    //商品Id
	public String goods_logo;    //商品LOGO
	public String goods_name;    //商品名称
	public String goods_introduction;    //商品简介
	/**
	 * Price kept as text, so any formatting or arithmetic happens outside this class.
	 */
	public String goods_offerPrice;    //商品报价

	public Goods(){
		
	}

	/**
	 * Static accessor that makes the private serialization constant readable from outside; it
	 * always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public String getGoods_introduction() {
		return goods_introduction;
	}

	public String getGoods_logo() {
		return goods_logo;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_offerPrice() {
		return goods_offerPrice;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_introduction(String goods_introduction) {
		this.goods_introduction = goods_introduction;
	}

	public void setGoods_logo(String goods_logo) {
		this.goods_logo = goods_logo;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_offerPrice(String goods_offerPrice) {
		this.goods_offerPrice = goods_offerPrice;
	}
	
	

	
}
