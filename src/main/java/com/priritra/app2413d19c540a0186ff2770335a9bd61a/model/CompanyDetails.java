/*
 * Data holder for a company's detail page: contact email, mobile and office phone numbers,
 * address, logo, contact name, description, a rate value, account identifiers, company name and
 * company type name, all held as strings. An instance can be built empty and filled through
 * setters, or filled at once through the twelve-argument constructor.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class CompanyDetails extends AbModel {

	/**
	 * Public here, so other code can read the value, but it still decides serialization
	 * compatibility as a private one would.
	 */
	public static final long serialVersionUID = 1L;
	
	public String accountUserLinkEmail;    //邮箱
	public String userLinkMoblieNum;    //联系人手机号
	public String accountID;
	public String userLinkAddress;    //公司地址
	public String userCompanyLogo;    //公司logo
	public String accountUserLinkName;    //联系人姓名
	public String accountUserDesc;    //公司简介
	/**
	 * Held as a String although it names a rate, so no numeric parsing happens in this class.
	 */
	public String userRateNum;
	public String accountUser;
	public String accountUserName;    //公司名称
	public String companyTypeName;       //企业类型
	public String userLinkTelNum;    //公司电话
	
	/**
	 * No-argument form leaves every field null for later filling through setters.
	 */
	public CompanyDetails(){
		
	}
	
	/**
	 * Arguments are positional and all of type String, so the compiler cannot catch swapped
	 * values; the order is email, mobile, account id, address, logo, link name, description, rate,
	 * account user, company name, company type name and office phone, matching the order of the
	 * field declarations.
	 */
	public CompanyDetails(String accountUserLinkEmail, String userLinkMoblieNum,
			String accountID, String userLinkAddress, String userCompanyLogo,
			String accountUserLinkName, String accountUserDesc,
			String userRateNum, String accountUser, String accountUserName,
			String companyTypeName,String userLinkTelNum) {
		super();
		this.accountUserLinkEmail = accountUserLinkEmail;
		this.userLinkMoblieNum = userLinkMoblieNum;
		this.accountID = accountID;
		this.userLinkAddress = userLinkAddress;
		this.userCompanyLogo = userCompanyLogo;
		this.accountUserLinkName = accountUserLinkName;
		this.accountUserDesc = accountUserDesc;
		this.userRateNum = userRateNum;
		this.accountUser = accountUser;
		this.accountUserName = accountUserName;
		this.companyTypeName = companyTypeName;
		this.userLinkTelNum = userLinkTelNum;
	}

	public String getAccountID() {
		return accountID;
	}

	public String getAccountUser() {
		return accountUser;
	}

	public String getAccountUserDesc() {
		return accountUserDesc;
	}

	public String getAccountUserLinkEmail() {
		return accountUserLinkEmail;
	}

	public String getAccountUserLinkName() {
		return accountUserLinkName;
	}

	public String getAccountUserName() {
		return accountUserName;
	}

	public String getCompanyTypeName() {
		return companyTypeName;
	}

	public String getUserCompanyLogo() {
		return userCompanyLogo;
	}

	public String getUserLinkAddress() {
		return userLinkAddress;
	}

	public String getUserLinkMoblieNum() {
		return userLinkMoblieNum;
	}

	public String getUserLinkTelNum() {
		return userLinkTelNum;
	}

	public String getUserRateNum() {
		return userRateNum;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public void setAccountUser(String accountUser) {
		this.accountUser = accountUser;
	}

	public void setAccountUserDesc(String accountUserDesc) {
		this.accountUserDesc = accountUserDesc;
	}

	public void setAccountUserLinkEmail(String accountUserLinkEmail) {
		this.accountUserLinkEmail = accountUserLinkEmail;
	}

	public void setAccountUserLinkName(String accountUserLinkName) {
		this.accountUserLinkName = accountUserLinkName;
	}

	public void setAccountUserName(String accountUserName) {
		this.accountUserName = accountUserName;
	}

	public void setCompanyTypeName(String companyTypeName) {
		this.companyTypeName = companyTypeName;
	}

	public void setUserCompanyLogo(String userCompanyLogo) {
		this.userCompanyLogo = userCompanyLogo;
	}

	public void setUserLinkAddress(String userLinkAddress) {
		this.userLinkAddress = userLinkAddress;
	}

	public void setUserLinkMoblieNum(String userLinkMoblieNum) {
		this.userLinkMoblieNum = userLinkMoblieNum;
	}

	public void setUserLinkTelNum(String userLinkTelNum) {
		this.userLinkTelNum = userLinkTelNum;
	}

	public void setUserRateNum(String userRateNum) {
		this.userRateNum = userRateNum;
	}

	
	
}
