package com.bo.rcomp.model.ro;

/**
 * One report of a document.
 */
public class Report extends Element {

	public int getType() {
		return 5;
	}
}
