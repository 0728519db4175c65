package com.bo.rcomp.model.rs;

/**
 * A drill filter: an object key and the value it filters on.
 */
public class DrillFilter {

	protected String objKey;
	protected String objVal;

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	public String getObjVal() {
		return objVal;
	}

	public void setObjVal(String objVal) {
		this.objVal = objVal;
	}
}
