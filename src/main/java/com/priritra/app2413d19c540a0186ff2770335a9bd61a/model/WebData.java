package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 网页界面显示的内容：data 为网址或 HTML 内容。
 */
public class WebData extends AbModel {

	private static final long serialVersionUID = 1L;

	public String data;	//网址或 HTML
	public String title;	//标题
	public boolean isUseProgress;	//加载时显示进度
	public boolean isBuiltInZoom;	//内置缩放

	public boolean isUseProgress() {
		return isUseProgress;
	}

}
