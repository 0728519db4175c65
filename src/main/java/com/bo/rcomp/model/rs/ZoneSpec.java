package com.bo.rcomp.model.rs;

import java.util.Vector;

/**
 * A zone of a table: vertical and horizontal zone types (1 header, 2 body, 3
 * footer) and its cells.
 */
public class ZoneSpec {

	protected short vZoneType;
	protected short hZoneType;
	protected Vector cellSpecs = new Vector();

	public void setVZoneType(short vZoneType) {
		this.vZoneType = vZoneType;
	}

	public void setHZoneType(short hZoneType) {
		this.hZoneType = hZoneType;
	}

	public CellSpec addCellSpec() {
		CellSpec cellSpec = new CellSpec();
		cellSpecs.add(cellSpec);
		return cellSpec;
	}
}
