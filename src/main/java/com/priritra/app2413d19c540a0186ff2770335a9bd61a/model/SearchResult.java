package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 搜索结果：type 为 1 是商品，2 是商家。
 */
public class SearchResult extends AbModel {

	private static final long serialVersionUID = 1L;

	public int id;	//商品ID或商家ID
	public int type;	//1 商品，2 商家
	public String name;	//名称
	public String logo;	//LOGO
	public String Introduction;	//简介
	public String price;	//价格，商家为空

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

}
