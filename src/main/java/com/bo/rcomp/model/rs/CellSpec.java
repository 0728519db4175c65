package com.bo.rcomp.model.rs;

/**
 * A cell of the structure and the variable that its content names.
 */
public class CellSpec {

	protected int id;
	protected int variableId = -1;
	/**
	 * The date format of the cell's content; the structure XML gives none.
	 */
	protected String cell_contentFormatDate;

	public void setId(int id) {
		this.id = id;
	}

	public int getVariableId() {
		return variableId;
	}

	public void setVariableId(int variableId) {
		this.variableId = variableId;
	}

	public String getCell_contentFormatDate() {
		return cell_contentFormatDate;
	}
}
