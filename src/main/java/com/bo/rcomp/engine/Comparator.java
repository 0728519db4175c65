package com.bo.rcomp.engine;

import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Element;

import java.util.List;
import java.util.Vector;

/**
 * A link in a chain of responsibility. Each comparator either claims a pair of
 * elements and returns their result element, or offers them to its successors.
 */
public abstract class Comparator {

	private Vector next = new Vector();

	/**
	 * Appends a successor; successors are tried in the order they are added.
	 */
	public void setNext(Comparator comparator) {
		next.add(comparator);
	}

	public List getNext() {
		return next;
	}

	/**
	 * Returns the result element for source against target, or null when this
	 * comparator does not handle the pair.
	 */
	public abstract Element compare(Element source, Element target) throws CompareException;
}
