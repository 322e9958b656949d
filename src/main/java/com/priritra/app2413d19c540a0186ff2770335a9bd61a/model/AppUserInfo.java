/*
 * Data holder for the company profile attached to an app user: type and activation status codes
 * plus company name, web site, phone numbers, address, email, contact person, logo and
 * description. All values are public fields with matching accessors, assigned as given with no
 * validation.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class AppUserInfo extends AbModel {

    private static final long serialVersionUID = 1L;

    /**
     * Type code whose meanings this class does not define; it defaults to 0 when unset.
     */
    public int UserType;	//1,    	 int		用户类型,
    /**
     * Defaults to 0, which the note maps to the not-activated state, so an instance built without
     * setting a status reads as inactive.
     */
    public int UserStatus;	//1,    	 int		用户状态：0=未激活,1=激活,  
    public String UserCompanyName;	//公司名称,
    public String UserCompanyWebSite;	//公司网址,
    public String UserCompanyTel;	//公司电话,
    public String UserComnpanyMobile;	//公司手机,
    public String UserCompanyAddress;	//公司地址,
    public String UserCompanyEmail;	//公司email,
    public String UserCompanyLinkName;	//公司联系人,
    public String UserCompanyLogo;	//公司logo,
    /**
     * Description text of any length; nothing here trims or limits it.
     */
    public String UserCompanyDesc;//	公司简介,"
    
    public String getUserComnpanyMobile() {
		return UserComnpanyMobile;
	}
	public String getUserCompanyAddress() {
		return UserCompanyAddress;
	}
	public String getUserCompanyDesc() {
		return UserCompanyDesc;
	}
	public String getUserCompanyEmail() {
		return UserCompanyEmail;
	}
	public String getUserCompanyLinkName() {
		return UserCompanyLinkName;
	}
	public String getUserCompanyLogo() {
		return UserCompanyLogo;
	}
	public String getUserCompanyName() {
		return UserCompanyName;
	}
	public String getUserCompanyTel() {
		return UserCompanyTel;
	}
	public String getUserCompanyWebSite() {
		return UserCompanyWebSite;
	}
	public int getUserStatus() {
		return UserStatus;
	}
	public int getUserType() {
		return UserType;
	}
	public void setUserComnpanyMobile(String userComnpanyMobile) {
		UserComnpanyMobile = userComnpanyMobile;
	}
	public void setUserCompanyAddress(String userCompanyAddress) {
		UserCompanyAddress = userCompanyAddress;
	}
	public void setUserCompanyDesc(String userCompanyDesc) {
		UserCompanyDesc = userCompanyDesc;
	}
	public void setUserCompanyEmail(String userCompanyEmail) {
		UserCompanyEmail = userCompanyEmail;
	}
	public void setUserCompanyLinkName(String userCompanyLinkName) {
		UserCompanyLinkName = userCompanyLinkName;
	}
	public void setUserCompanyLogo(String userCompanyLogo) {
		UserCompanyLogo = userCompanyLogo;
	}
	public void setUserCompanyName(String userCompanyName) {
		UserCompanyName = userCompanyName;
	}
	public void setUserCompanyTel(String userCompanyTel) {
		UserCompanyTel = userCompanyTel;
	}
	public void setUserCompanyWebSite(String userCompanyWebSite) {
		UserCompanyWebSite = userCompanyWebSite;
	}
	/**
	 * No range check: any int is stored, including codes outside the 0 and 1 named in the field's
	 * note.
	 */
	public void setUserStatus(int userStatus) {
		UserStatus = userStatus;
	}
	public void setUserType(int userType) {
		UserType = userType;
	}
	
	
	
    
    
    

}
