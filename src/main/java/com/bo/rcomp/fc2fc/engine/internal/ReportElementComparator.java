package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Element;

import java.util.List;

/*****************************************************
 * 
 * Desciption : Comparator for Report Elements
 *  
 * Responsibility : Compare Report Element & Subclasses 
 * 				     
 * Invariants : 1) Calls different Comparators 
 *  
*******************************************************/

public class ReportElementComparator extends Comparator{

	public Element compare(Element element, Element target) throws CompareException {
		/**
		 * Pass the element to each successor comparator
		 * and return the first result element created.
		 */
		Element resultElement = null;		
		// There is no type check here, so every element is offered to the successors in order. The
		// result is null when none claims the element or when there are no successors.
		List children = getNext();
		for(int i = 0; i < children.size(); i++){
			Comparator comparator = (Comparator)children.get(i);
			resultElement = comparator.compare(element, target);
			if(resultElement != null){
				return resultElement;
			}
		}
		return resultElement;
	}	
}
