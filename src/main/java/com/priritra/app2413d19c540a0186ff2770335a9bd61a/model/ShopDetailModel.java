/*
 * Merchant detail that keeps the merchant info object and the goods array as raw JSON, so callers
 * convert them into ShopInfoModel and goods entries themselves.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家详情：商家信息和它的商品列表，原样保留 JSON。
 */
public class ShopDetailModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	public JSONObject shopsInfo;	//商家信息，见 ShopInfoModel
	public JSONArray goodList;	//商品列表，见 Goods

	public JSONObject getShopsInfo() {
		return shopsInfo;
	}

	public JSONArray getGoodList() {
		return goodList;
	}

}
