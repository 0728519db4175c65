package com.bo.rcomp.model.ro;

/**
 * A free cell; a modified cell keeps the target's text in value2.
 */
public class Cell extends Element {

	protected String value2;

	public int getType() {
		return 3;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}
}
