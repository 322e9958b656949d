/*
 * News item with an ID, title, content and image; only the ID has a getter, and the other fields
 * are read directly.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class News extends AbModel {

	private static final long serialVersionUID = 1L;

	public int NewsId;	//资讯ID
	public String NewsTitle;	//资讯标题
	public String NewsContent;	//资讯内容
	public String NewsImage;	//资讯图片

	public int getNewsId() {
		return NewsId;
	}

}
