/*
 * Data holder for one recommended app listing: display name, icon, blurb, a separate download link
 * per platform, a pin flag and a creation time. Values are set and read through the public fields
 * or the paired accessors without any checks.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class AppRecommend extends AbModel {

	private static final long serialVersionUID = 1L;
	
	public int AppId;	//1,    	 int		App自增Id
	public String Name;	//App名称
	public String Logo;	//App的icon,
	public String Introduction;	//App简介,
	public String IosUrl;	//苹果APPurl,
	/**
	 * Defaults to 0, the not-pinned value in the note, when never set.
	 */
	public int IsTop;	//是否置顶 1--置顶,0--不置顶,
	public long CreateTime;	//创建时间,
	public String AndUrl;	//安卓APPurl
	
	
	public String getAndUrl() {
		return AndUrl;
	}
	public int getAppId() {
		return AppId;
	}
	public long getCreateTime() {
		return CreateTime;
	}
	public String getIntroduction() {
		return Introduction;
	}
	public String getIosUrl() {
		return IosUrl;
	}
	public int getIsTop() {
		return IsTop;
	}
	public String getLogo() {
		return Logo;
	}
	public String getName() {
		return Name;
	}
	/**
	 * Setters assign the capitalised public fields directly, which works without this because the
	 * field names differ from the lower-case parameters.
	 */
	public void setAndUrl(String andUrl) {
		AndUrl = andUrl;
	}
	public void setAppId(int appId) {
		AppId = appId;
	}
	public void setCreateTime(long createTime) {
		CreateTime = createTime;
	}
	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}
	public void setIosUrl(String iosUrl) {
		IosUrl = iosUrl;
	}
	public void setIsTop(int isTop) {
		IsTop = isTop;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	public void setName(String name) {
		Name = name;
	}
	
	
	
	
}
