package com.bo.rcomp.model.rs;

import java.util.Hashtable;

/**
 * The structure of a document, read from its structure XML.
 */
public class DocumentSpec {

	protected int id;
	protected String name;
	protected ReportSpec reportSpec = new ReportSpec();
	protected DataProviderList dataProviders = new DataProviderList();
	protected Hashtable drillDocs = new Hashtable();
	protected VariableDictionary varDict = new VariableDictionary();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ReportSpec getReportSpec() {
		return reportSpec;
	}

	public DataProviderList getDataProviders() {
		return dataProviders;
	}

	/**
	 * The DrillReports by report id.
	 */
	public Hashtable getDrillDocs() {
		return drillDocs;
	}

	public VariableDictionary getVarDict() {
		return varDict;
	}

	/**
	 * The variable that the cell's content names, or null.
	 */
	public Variable getVariableFromBid(int cellBid) {
		CellSpec cellSpec = reportSpec.getCellSpec(cellBid);
		if (cellSpec == null)
			return null;
		return varDict.getVariable(cellSpec.getVariableId());
	}
}
