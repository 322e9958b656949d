/*
 * Ad entry pairing an image address with an optional click link. Both are set by the two-argument
 * constructor and left null by the empty one.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 广告：一张图片和点击后打开的链接。
 */
public class Ad extends AbModel {

	private static final long serialVersionUID = 1L;

	public String image;	//广告图片地址
	public String link;	//广告链接，可为空

	public Ad() {

	}

	public Ad(String image, String link) {
		this.image = image;
		this.link = link;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

}
