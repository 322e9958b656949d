/*
 * Android update info: the latest version string, an integer update flag and the download address
 * of the install package.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 安卓版本更新信息。
 */
public class UpdateInfo extends AbModel {

	private static final long serialVersionUID = 1L;

	public String AndUpVer;	//最新版本号
	public int AndIsUpdate;	//2 提示更新
	public String AndUpAddress;	//安装包下载地址

	public String getAndUpVer() {
		return AndUpVer;
	}
	public int getAndIsUpdate() {
		return AndIsUpdate;
	}
	public String getAndUpAddress() {
		return AndUpAddress;
	}

}
