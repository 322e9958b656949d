/*
 * Holds the data for one index screen: several JSON arrays of menu entries and advert or image
 * lists, background and title image references, the app name, a count and a timestamp. It extends
 * BaseModel, so each instance also carries a BasicsModel reference. The arrays are org.json
 * JSONArray objects stored as given, so the setter's caller and every later getter caller share
 * one array instance, and a change through any reference is seen by all. toString joins every
 * field into one line.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

import org.json.JSONArray;

public class AppTenIndexModel extends BaseModel {

    private static final long serialVersionUID = 1L;
    
    public JSONArray indexMenu;
    public JSONArray menList;	//仅影对风格3
    public JSONArray NewsAdList;
    public JSONArray SellAdList;
    public JSONArray ProductAdList;
    public JSONArray CompanyAdList;
    public JSONArray WeiBoImageList;
    public JSONArray VideoImageList;
    public JSONArray WeiXinImageList;
    
    public String  indexBGImg;
    public String indexTitleImg;
    public String appName;
    /**
     * Plain int that defaults to 0 when never set; nothing in this class ties it to the length of
     * any of the lists.
     */
    public int dataCount;
    /**
     * Held as an int, so its range is that of int and it defaults to 0 when unset.
     */
    public int timestamp;
	
	public String getAppName() {
		return appName;
	}
	public JSONArray getCompanyAdList() {
		return CompanyAdList;
	}
	public int getDataCount() {
		return dataCount;
	}
	
	public String getIndexBGImg() {
		return indexBGImg;
	}
	public JSONArray getIndexMenu() {
		return indexMenu;
	}
	
	public String getIndexTitleImg() {
		return indexTitleImg;
	}
	public JSONArray getMenList() {
		return menList;
	}
	public JSONArray getNewsAdList() {
		return NewsAdList;
	}
	public JSONArray getProductAdList() {
		return ProductAdList;
	}
	public JSONArray getSellAdList() {
		return SellAdList;
	}
	public int getTimestamp() {
		return timestamp;
	}
	public JSONArray getVideoImageList() {
		return VideoImageList;
	}
	public JSONArray getWeiBoImageList() {
		return WeiBoImageList;
	}
	public JSONArray getWeiXinImageList() {
		return WeiXinImageList;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setCompanyAdList(JSONArray companyAdList) {
		CompanyAdList = companyAdList;
	}
	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
	
	public void setIndexBGImg(String indexBGImg) {
		this.indexBGImg = indexBGImg;
	}
	public void setIndexMenu(JSONArray indexMenu) {
		this.indexMenu = indexMenu;
	}
	public void setIndexTitleImg(String indexTitleImg) {
		this.indexTitleImg = indexTitleImg;
	}
	public void setMenList(JSONArray menList) {
		this.menList = menList;
	}
	public void setNewsAdList(JSONArray newsAdList) {
		NewsAdList = newsAdList;
	}
	public void setProductAdList(JSONArray productAdList) {
		ProductAdList = productAdList;
	}
	public void setSellAdList(JSONArray sellAdList) {
		SellAdList = sellAdList;
	}
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
	public void setVideoImageList(JSONArray videoImageList) {
		VideoImageList = videoImageList;
	}
	public void setWeiBoImageList(JSONArray weiBoImageList) {
		WeiBoImageList = weiBoImageList;
	}
	public void setWeiXinImageList(JSONArray weiXinImageList) {
		WeiXinImageList = weiXinImageList;
	}
	/**
	 * Each list is rendered by JSONArray.toString as compact JSON text, and a list that was never
	 * set prints as the word null through string concatenation.
	 */
	@Override
	public String toString() {
		return "AppTenIndexModel [indexMenu=" + indexMenu + ", menList=" + menList + ", NewsAdList=" + NewsAdList
				+ ", SellAdList=" + SellAdList + ", ProductAdList=" + ProductAdList + ", CompanyAdList=" + CompanyAdList
				+ ", WeiBoImageList=" + WeiBoImageList + ", VideoImageList=" + VideoImageList + ", WeiXinImageList="
				+ WeiXinImageList + ", indexBGImg=" + indexBGImg + ", indexTitleImg=" + indexTitleImg + ", appName="
				+ appName + ", dataCount=" + dataCount + ", timestamp=" + timestamp + "]";
	}
	
    
    
    

}
