/*
 * Microblog post with an ID, source, image, content, publish time and link.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class Weibo extends AbModel {

	private static final long serialVersionUID = 1L;

	public int WeiBoId;	//微博ID
	/**
	 * Source is a string code, so compare it with "0" or "1" as strings rather than as numbers.
	 */
	public String WeiBoSource;	//来源：0 新浪微博，1 腾讯微博
	public String WeiBoImage;	//图片
	public String WeiBoContent;	//内容
	public long WeiBoAddTime;	//发布时间
	public String WeiBoURL;	//微博地址

	public int getWeiBoId() {
		return WeiBoId;
	}
	public String getWeiBoSource() {
		return WeiBoSource;
	}
	public String getWeiBoImage() {
		return WeiBoImage;
	}
	public String getWeiBoContent() {
		return WeiBoContent;
	}
	public long getWeiBoAddTime() {
		return WeiBoAddTime;
	}
	public String getWeiBoURL() {
		return WeiBoURL;
	}

}
