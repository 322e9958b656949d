/*
 * Plain data holder for one user account record: identity, login credentials, avatar and profile
 * address, plus a single set of delivery contact details. Fields are public and also exposed
 * through matching getters and setters, so they can be read or written either way with no checks.
 * Nothing here validates, copies or derives a value.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

/**
 * 用户信息实体类
 * 
 * 
 */
public class AccountModel extends AbModel {

    /**
     * Kept at 1 beside the parent's own value; changing it makes instances serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public int user_id;	//用户ID,
    public String user_AppUserID;	//app用户ID,关联AppID
    public String user_name;	//用户名,
    public String user_password;	//用户密码,
    public String user_headPath;	//用户头像,
    public String user_address;	//用户档案地址,
    public String user_shippingName;	//配送人名称,
    public String user_shippingAddress	;//配送地址,
    public String user_shippingPhone;	//配送人电话,
    public String user_shippingCode;	//配送邮编,
    /**
     * Creation time held as a long that defaults to 0 when unset; this class does not fix its
     * unit.
     */
    public long user_createDate;	//创建时间,

    
    

	/**
	 * Accessor names follow the underscore field names as written, so bean-style introspection
	 * sees property names such as user_AppUserID.
	 */
	public String getUser_AppUserID() {
		return user_AppUserID;
	}
	public String getUser_address() {
		return user_address;
	}
	public long getUser_createDate() {
		return user_createDate;
	}
	public String getUser_headPath() {
		return user_headPath;
	}
	public int getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	/**
	 * Returns the password exactly as held in the field, with no hashing or masking in this class.
	 */
	public String getUser_password() {
		return user_password;
	}
	public String getUser_shippingAddress() {
		return user_shippingAddress;
	}
	public String getUser_shippingCode() {
		return user_shippingCode;
	}
	public String getUser_shippingName() {
		return user_shippingName;
	}
	public String getUser_shippingPhone() {
		return user_shippingPhone;
	}
	public void setUser_AppUserID(String user_AppUserID) {
		this.user_AppUserID = user_AppUserID;
	}
	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}
	public void setUser_createDate(long user_createDate) {
		this.user_createDate = user_createDate;
	}
	public void setUser_headPath(String user_headPath) {
		this.user_headPath = user_headPath;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}
	public void setUser_shippingAddress(String user_shippingAddress) {
		this.user_shippingAddress = user_shippingAddress;
	}
	public void setUser_shippingCode(String user_shippingCode) {
		this.user_shippingCode = user_shippingCode;
	}
	public void setUser_shippingName(String user_shippingName) {
		this.user_shippingName = user_shippingName;
	}
	public void setUser_shippingPhone(String user_shippingPhone) {
		this.user_shippingPhone = user_shippingPhone;
	}


    
    
    

}
