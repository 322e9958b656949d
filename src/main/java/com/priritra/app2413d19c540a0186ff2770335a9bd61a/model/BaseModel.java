/*
 * Abstract parent that gives each subclass one BasicsModel reference with a plain getter and
 * setter; the reference stays null until set.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

public abstract class BaseModel extends AbModel {

	private static final long serialVersionUID = 1L;
	
	public BasicsModel basicsModel;

	public BasicsModel getBasicsModel() {
		return basicsModel;
	}

	public void setBasicsModel(BasicsModel basicsModel) {
		this.basicsModel = basicsModel;
	}

	
	

}
