package com.bo.rcomp.model.rs;

import java.util.Hashtable;

/**
 * The variables of a document by id.
 */
public class VariableDictionary {

	protected Hashtable variables = new Hashtable();

	public void addVariable(int id, Variable variable) {
		variables.put(new Integer(id), variable);
	}

	public Variable getVariable(int id) {
		return (Variable) variables.get(new Integer(id));
	}
}
