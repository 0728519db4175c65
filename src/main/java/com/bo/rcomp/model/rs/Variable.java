package com.bo.rcomp.model.rs;

/**
 * A variable of the document. Qualifications: 1 dimension, 2 measure, 3
 * detail. Types: 1 formula, 2 data provider object, 4 constant.
 */
public class Variable {

	protected int id;
	protected String name;
	protected short qualification;
	protected short type;
	protected int dpKey;
	protected String untokenizedFormula;
	protected String formula;
	protected boolean invariant;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQualification(short qualification) {
		this.qualification = qualification;
	}

	public void setType(short type) {
		this.type = type;
	}

	/**
	 * The type set by setType.
	 */
	public short getDataType() {
		return type;
	}

	public void setDPKey(int dpKey) {
		this.dpKey = dpKey;
	}

	public String getUntokenizedFormula() {
		return untokenizedFormula;
	}

	public void setUntokenizedFormula(String untokenizedFormula) {
		this.untokenizedFormula = untokenizedFormula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public boolean isInvariant() {
		return invariant;
	}

	public void setInvariant(boolean invariant) {
		this.invariant = invariant;
	}
}
