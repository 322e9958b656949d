/*
 * Common response envelope: a status code where 0 means success, a message, and the payload kept
 * as a raw JSONObject for callers to parse further.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

import org.json.JSONObject;

/**
 * 接口返回的公共部分：status 为 0 表示成功，data 为具体数据。
 */
public class BasicsModel extends AbModel {

	private static final long serialVersionUID = 1L;

	public int status;	//0 成功
	public String message;	//提示信息
	public JSONObject data;	//数据

	public int getStatus() {
		return status;
	}

	public JSONObject getData() {
		return data;
	}

}
