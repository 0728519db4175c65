package com.bo.rcomp.model.rs;

import java.util.Vector;

/**
 * A query of a data provider and its results.
 */
public class Query {

	protected int id;
	protected Vector queryResults = new Vector();

	public void setId(int id) {
		this.id = id;
	}

	public void addQueryResult(QueryResult queryResult) {
		queryResults.add(queryResult);
	}
}
