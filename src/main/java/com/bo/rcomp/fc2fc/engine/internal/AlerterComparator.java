/*
 * Takes part in the comparator chain but always returns null, so it never produces a result.
 */
package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.model.ro.Element;

public class AlerterComparator extends Comparator {

	public Element compare(Element source, Element target) {
		return null;
	}

	
}
