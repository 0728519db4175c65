package com.bo.rcomp.model.rs;

import java.util.Vector;

/**
 * A table of the structure: its type, zones, filter keys and break keys.
 */
public class BlockSpec {

	protected short blockType;
	protected Vector zoneSpecs = new Vector();
	protected Vector filterKeys = new Vector();
	protected Vector breakKeys = new Vector();

	public void setBlockType(short blockType) {
		this.blockType = blockType;
	}

	public ZoneSpec addZoneSpec() {
		ZoneSpec zoneSpec = new ZoneSpec();
		zoneSpecs.add(zoneSpec);
		return zoneSpec;
	}

	public void addFilterKey(int key) {
		filterKeys.add(new Integer(key));
	}

	public void addBreakKey(int key) {
		breakKeys.add(new Integer(key));
	}
}
