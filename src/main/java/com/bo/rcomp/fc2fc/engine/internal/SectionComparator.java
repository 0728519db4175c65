/*
 * A Section source yields a new Section with the source's attributes copied, and the target is
 * ignored. Any other element goes to the successors in order and returns the first non-null
 * result, or null if none gives one.
 */
package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Section;

import java.util.List;

public class SectionComparator extends Comparator {

	public Element compare(Element source, Element target) throws CompareException{
		
		Element resultElement = null;		
		if(!(source instanceof Section)){
			List children = getNext();
			for (int i = 0; i < children.size(); i++) {
				Comparator comparator = (Comparator)children.get(i);
				resultElement = comparator.compare(source, target);
				if(resultElement != null){
					return resultElement;
				}
			}
		}else{
			resultElement = new Section();
			resultElement.copyAttributes(source, false);
		}
		
		return resultElement;		
	}
}
