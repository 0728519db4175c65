/*
 * A Report source yields a new Report with the source's attributes copied, and the target is not
 * used. Any other element goes to each successor in order, and the first non-null result is
 * returned.
 */
package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Report;

import java.util.List;

/******************************************************************************
 * 
 * Description : Compares Report elements; other elements are passed
 * on to the successor comparators
 * 
 ******************************************************************************/

public class ReportComparator extends Comparator {

	public Element compare(Element source, Element target) throws CompareException {
		Element resultElement = null;
		try {
			if (!(source instanceof Report)) {
				List children = getNext();
				for (int i = 0; i < children.size(); i++) {
					Comparator comparator = (Comparator) children.get(i);
					resultElement = comparator.compare(source, target);
					if (resultElement != null) {
						return resultElement;
					}
				}
			} else {
				resultElement = new Report();
				resultElement.copyAttributes(source, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultElement;
	}
}
