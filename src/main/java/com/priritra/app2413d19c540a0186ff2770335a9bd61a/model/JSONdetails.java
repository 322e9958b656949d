/*
 * One order line holding a goods ID and a quantity; the no-argument constructor leaves both at 0.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 新建订单的一条明细：商品ID和数量。
 */
public class JSONdetails extends AbModel {

	private static final long serialVersionUID = 1L;

	public int goodsID;	//商品ID
	public int goodsNum;	//商品数量

	public JSONdetails() {

	}

	public JSONdetails(int goodsID, int goodsNum) {
		this.goodsID = goodsID;
		this.goodsNum = goodsNum;
	}

}
