/*
 * Pairs a company type id with its display name, both strings; built empty for later setters or
 * filled in one call by the two-argument constructor.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public class CompanyType extends AbModel {

	
	public static final long serialVersionUID = 1L;

	public String cTypeId;
	public String cTypeName;
	
	public CompanyType() {
		
	}
	
	public CompanyType(String cTypeId, String cTypeName) {
		super();
		this.cTypeId = cTypeId;
		this.cTypeName = cTypeName;
	}

	public String getcTypeId() {
		return cTypeId;
	}
	
	public String getcTypeName() {
		return cTypeName;
	}
	
	public void setcTypeId(String cTypeId) {
		this.cTypeId = cTypeId;
	}
	
	public void setcTypeName(String cTypeName) {
		this.cTypeName = cTypeName;
	}
	
}
