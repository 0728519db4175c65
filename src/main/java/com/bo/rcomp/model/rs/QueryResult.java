package com.bo.rcomp.model.rs;

/**
 * A result object of a query.
 */
public class QueryResult {

	protected String key;
	protected String name;

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
