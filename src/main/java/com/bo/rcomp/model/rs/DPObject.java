package com.bo.rcomp.model.rs;

/**
 * An object of a data provider.
 */
public class DPObject {

	protected String key;
	protected String name;
	protected String datatype;
	protected String qualif;
	protected String aggregation;
	protected String dsObject;
	protected String formula;

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public void setQualif(String qualif) {
		this.qualif = qualif;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	public void setDsObject(String dsObject) {
		this.dsObject = dsObject;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}
}
