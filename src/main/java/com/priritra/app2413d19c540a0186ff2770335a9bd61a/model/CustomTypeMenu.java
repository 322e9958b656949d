/*
 * Data holder for a second-level category entry: the same id, name, image, sort order, owner and
 * creation fields as the base menu entry, plus typeOneID linking it to its first-level parent. It
 * repeats those fields rather than extending BaseTypeMenuModel, so a change to one class does not
 * carry over to the other.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class CustomTypeMenu extends AbModel {

	private static final long serialVersionUID = 1L;
	
	public int initId;	//1,
	public String typeName;	//分类,
	public String typeImg;	//分类图片,
	public int sortId;	//排序号
	public String AppUserID;
	public long createTime;	//创建时间
	public int typeOneID;	//TypeMainID	--一级ID
	
	
	public String getAppUserID() {
		return AppUserID;
	}
	public long getCreateTime() {
		return createTime;
	}
	public int getInitId() {
		return initId;
	}
	public int getSortId() {
		return sortId;
	}
	public String getTypeImg() {
		return typeImg;
	}
	public String getTypeName() {
		return typeName;
	}
	public int getTypeOneID() {
		return typeOneID;
	}
	public void setAppUserID(String appUserID) {
		AppUserID = appUserID;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setInitId(int initId) {
		this.initId = initId;
	}
	public void setSortId(int sortId) {
		this.sortId = sortId;
	}
	public void setTypeImg(String typeImg) {
		this.typeImg = typeImg;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setTypeOneID(int typeOneID) {
		this.typeOneID = typeOneID;
	}
	
	
	
	
	
}
