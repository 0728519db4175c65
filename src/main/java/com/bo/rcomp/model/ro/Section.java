package com.bo.rcomp.model.ro;

/**
 * A section of a report; it holds cells, blocks and sections.
 */
public class Section extends Element {

	public int getType() {
		return 1;
	}
}
