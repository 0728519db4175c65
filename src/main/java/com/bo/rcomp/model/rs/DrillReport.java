package com.bo.rcomp.model.rs;

import java.util.Vector;

/**
 * A report of the drill document and its filters.
 */
public class DrillReport {

	protected Vector drill_filters;

	public Vector getDrill_filters() {
		return drill_filters;
	}

	public void setDrill_filters(Vector drill_filters) {
		this.drill_filters = drill_filters;
	}
}
