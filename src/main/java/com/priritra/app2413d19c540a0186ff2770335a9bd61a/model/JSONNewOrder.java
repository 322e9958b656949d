/*
 * Order request body naming the enterprise app, the user and the list of goods lines. Its public
 * capitalised field names become the JSON keys, so renaming a field changes the payload.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

import java.util.List;

/**
 * 新建订单（购物车）请求，由 Gson 转成 JSON 提交。
 */
public class JSONNewOrder extends AbModel {

	private static final long serialVersionUID = 1L;

	public String AppUserID;	//企业APP ID
	public int UserID;	//用户ID
	public List<JSONdetails> details;	//订单明细

	public void setAppUserID(String appUserID) {
		AppUserID = appUserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public void setDetails(List<JSONdetails> details) {
		this.details = details;
	}

}
