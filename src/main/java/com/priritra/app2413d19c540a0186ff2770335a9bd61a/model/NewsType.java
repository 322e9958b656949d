/*
 * News category with an ID and a display name, both exposed through getters.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class NewsType extends AbModel {

	private static final long serialVersionUID = 1L;

	public int NewsTypeId;	//资讯分类ID
	public String NewsTypeName;	//资讯分类名称

	public int getNewsTypeId() {
		return NewsTypeId;
	}

	public String getNewsTypeName() {
		return NewsTypeName;
	}

}
