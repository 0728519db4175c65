/*
 * Only Block sources are handed to the successors in order, and the first non-null result is
 * returned. Non-blocks, and blocks no successor handles, give null, so the caller can try its next
 * successor.
 */
package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Element;

import java.util.List;

public class TableComparator extends Comparator {

	public Element compare(Element element, Element target) throws CompareException {
		Element resultElement = null;
		if(element instanceof Block){			
			List children = getNext();
			for(int i = 0; i < children.size(); i++){
				Comparator comparator = (Comparator)children.get(i);
				resultElement = comparator.compare(element, target);
				if(resultElement != null){
					return resultElement;
				}
			}
		}	
		return resultElement;
	}	
}
