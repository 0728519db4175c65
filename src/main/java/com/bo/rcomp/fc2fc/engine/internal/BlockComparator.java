package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Element;

import java.util.List;

public class BlockComparator extends Comparator {
	
	/**
	 * If source is a block, passes it to each successor comparator
	 * and returns the first non-null result element.
	 */
	public Element compare(Element source, Element target) throws CompareException {
		
		Element resultElement = null;
		// Sources that are not blocks get null without asking the successors. A block that no
		// successor claims also yields null.
		if(source instanceof Block){			
			List children = getNext();
			for(int i = 0; i < children.size(); i++){
				Comparator comparator = (Comparator)children.get(i);
				resultElement = comparator.compare(source,target);
				if(resultElement != null){
					return resultElement;
				}
			}
		}	
		return resultElement;
	}
}
