package com.bo.rcomp.model.rs;

import java.util.Hashtable;

/**
 * The data providers of a document by key.
 */
public class DataProviderList {

	protected Hashtable dataProviders = new Hashtable();

	public void addDataProvider(String key, String name) {
		dataProviders.put(key, new DataProvider(key, name));
	}

	/**
	 * Null for an unknown key.
	 */
	public DataProvider getDataProviderByKey(String key) {
		return (DataProvider) dataProviders.get(key);
	}
}
