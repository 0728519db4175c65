package com.bo.rcomp.model.rs;

import java.util.Vector;

/**
 * A data provider with its queries and objects.
 */
public class DataProvider {

	protected String key;
	protected String name;
	protected Vector queries = new Vector();
	protected Vector dpObjects = new Vector();

	public DataProvider(String key, String name) {
		this.key = key;
		this.name = name;
	}

	public Vector getQueries() {
		return queries;
	}

	public Vector getDpObjects() {
		return dpObjects;
	}
}
