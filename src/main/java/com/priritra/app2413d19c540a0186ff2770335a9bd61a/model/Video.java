/*
 * Video entry with a name, description, creation time as a long, cover picture and Android
 * playback address, each read through a getter.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class Video extends AbModel {

	private static final long serialVersionUID = 1L;

	public String video_name;	//视频名称
	public String video_desc;	//视频简介
	public long video_createDate;	//创建时间
	public String video_picture;	//视频图片
	public String video_androidUrl;	//安卓播放地址（URL 编码）

	public String getVideo_name() {
		return video_name;
	}
	public String getVideo_desc() {
		return video_desc;
	}
	public long getVideo_createDate() {
		return video_createDate;
	}
	public String getVideo_picture() {
		return video_picture;
	}
	public String getVideo_androidUrl() {
		return video_androidUrl;
	}

}
