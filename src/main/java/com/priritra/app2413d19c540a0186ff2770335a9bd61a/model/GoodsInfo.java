/*
 * Full data holder for one product or service listing: ids, name, introduction, detail text that
 * may contain markup, owning shop and app user, creation time, pin flag, logo, prices, postage,
 * purchase notes and flags for delivery and item category. Prices and postage are strings while
 * ids and flags are ints, so conversion to numbers is left to callers. Accessors read and write
 * the public fields directly with no checks.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class GoodsInfo extends AbModel {

	private static final long serialVersionUID = 1L;
	
	public int goods_id;	//1,
	public String goods_name;	//abc,
	public int shop_id;	//16,
	/**
	 * Int status for the shop's payment state; it defaults to 0 when unset, and this class defines
	 * no other values.
	 */
	public int shop_paystatus;	//0
	public String goods_introduction;	//iphone6,
	public String goods_detail;	//<span>iphone6......</span>,
	public String AppUserID;	//aaa,
	public long createTime;	//150,
	/**
	 * Pin flag with no inline note; it defaults to 0 when not set.
	 */
	public int isTop;
	public String goods_logo;	//http://....,
	public String goods_price;	//100.1,
	public int goods_isDelivery;	//是否支持配送 1支持，0不支持,
	public String goods_offerPrice;	//80.1,
	/**
	 * Per the note, a stored "500" stands for 5 yuan; the string has to be parsed to a number
	 * before that division.
	 */
	public String goods_postage;//	配送费，除以100元
	public String goods_buynotes;//	购买须知
	/**
	 * Category code; the note lists 1 to 4, but any int is stored, and the default 0 matches none
	 * of them.
	 */
	public int goods_isBuy;//	1大类商品，2大类服务，3大类招工，4大类活动
	
	
	public String getAppUserID() {
		return AppUserID;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getGoods_buynotes() {
		return goods_buynotes;
	}
	public String getGoods_detail() {
		return goods_detail;
	}
	public int getGoods_id() {
		return goods_id;
	}
	public String getGoods_introduction() {
		return goods_introduction;
	}
	public int getGoods_isBuy() {
		return goods_isBuy;
	}
	public int getGoods_isDelivery() {
		return goods_isDelivery;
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
	public String getGoods_postage() {
		return goods_postage;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public int getIsTop() {
		return isTop;
	}
	public int getShop_id() {
		return shop_id;
	}
	public int getShop_paystatus() {
		return shop_paystatus;
	}
	public void setAppUserID(String appUserID) {
		AppUserID = appUserID;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setGoods_buynotes(String goods_buynotes) {
		this.goods_buynotes = goods_buynotes;
	}
	public void setGoods_detail(String goods_detail) {
		this.goods_detail = goods_detail;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setGoods_introduction(String goods_introduction) {
		this.goods_introduction = goods_introduction;
	}
	public void setGoods_isBuy(int goods_isBuy) {
		this.goods_isBuy = goods_isBuy;
	}
	public void setGoods_isDelivery(int goods_isDelivery) {
		this.goods_isDelivery = goods_isDelivery;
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
	public void setGoods_postage(String goods_postage) {
		this.goods_postage = goods_postage;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}
	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}
	public void setShop_paystatus(int shop_paystatus) {
		this.shop_paystatus = shop_paystatus;
	}

}
