/*
 * News detail holding a title and HTML content, built on BaseModel rather than AbModel.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 资讯详情。
 */
public class NewsDetailModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String NewsTitle;	//资讯标题
	public String NewsContent;	//资讯内容（HTML）

	public String getNewsTitle() {
		return NewsTitle;
	}

	public String getNewsContent() {
		return NewsContent;
	}

}
