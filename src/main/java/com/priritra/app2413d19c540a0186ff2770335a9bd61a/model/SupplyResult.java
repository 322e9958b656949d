/*
 * Supply-and-demand entry with an image, title, short introduction and full detail, all strings
 * exposed through getters.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 供求信息。
 */
public class SupplyResult extends AbModel {

	private static final long serialVersionUID = 1L;

	public String gq_logo;	//图片
	public String gq_title;	//标题
	public String gq_introduction;	//简介
	public String gq_detail;	//详情

	public String getGq_logo() {
		return gq_logo;
	}
	public String getGq_title() {
		return gq_title;
	}
	public String getGq_introduction() {
		return gq_introduction;
	}
	public String getGq_detail() {
		return gq_detail;
	}

}
