package com.bo.rcomp.model.rs;

import java.util.Hashtable;

/**
 * The blocks of the structure by block id, and the content of each cell by
 * cell id.
 */
public class ReportSpec {

	protected Hashtable blockSpecs = new Hashtable();
	protected Hashtable cellSpecs = new Hashtable();

	public BlockSpec addBlockSpec(int id) {
		BlockSpec blockSpec = new BlockSpec();
		blockSpecs.put(new Integer(id), blockSpec);
		return blockSpec;
	}

	/**
	 * Records that the cell shows the variable varId.
	 */
	public void addCellSpec(int cellId, int varId) {
		CellSpec cellSpec = new CellSpec();
		cellSpec.setId(cellId);
		cellSpec.setVariableId(varId);
		cellSpecs.put(new Integer(cellId), cellSpec);
	}

	public CellSpec getCellSpec(int cellId) {
		return (CellSpec) cellSpecs.get(new Integer(cellId));
	}
}
