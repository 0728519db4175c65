package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;

import java.util.List;

/********************************************************************
 * 
 * Desciption : Invokes the comparators and returns the results
 *  
 * Responsibility : Compare a doc 
 *  
*********************************************************************/

public class DocComparator extends Comparator {
	private static volatile DocComparator compInstance = null;

	private static Object syncObject = new Object();

	private DocComparator() {
		buildChain();
	}

	/**
	 * Returns the singleton instance, creating it on first use.
	 */
	public static Comparator getInstance() {
		// Created lazily once. The chain is built in the constructor, so every caller shares one
		// chain.
		if (compInstance == null) {
			synchronized(syncObject) {
				if (compInstance == null) {
					compInstance = new DocComparator();
				}
			}
		}
		return compInstance;
	}

	/**
	 * Builds the Comparator Chain
	 */
	private void buildChain()
	{
	    System.out.println("doccomparator build chain");
		
		/* ReportComparator for first Level */
		Comparator reportComparator = new ReportComparator();
		// Successors are tried in the order they are added, and the first non-null result wins.
		// The order of setNext calls therefore decides which comparator claims an element.
		setNext(reportComparator);

		/* ReportElementComparator for second level	 */
		Comparator reportElementComparator = new ReportElementComparator();
		reportComparator.setNext(reportElementComparator);
		
		/* SectionComparator, BlockComparator & CellComparator For Third level */
		Comparator sectionComparator = new SectionComparator();
		Comparator blockComparator = new BlockComparator();
		Comparator cellComparator = new CellComparator();
		reportElementComparator.setNext(sectionComparator);
		reportElementComparator.setNext(blockComparator);
		reportElementComparator.setNext(cellComparator);		
		// BlockComparator is reachable both directly from ReportElementComparator and through
		// SectionComparator.
		sectionComparator.setNext(blockComparator);
		
		/* TableComparator comparator for fourth level */
		Comparator tableComparator = new TableComparator();
		blockComparator.setNext(tableComparator);
		Comparator simpleTableComparator = new SimpleTableCompare();
		Comparator hTableComparator = new HTableComparator();
		Comparator vTableComparator = new VTableComparator();
		Comparator xTableComparator = new XTableComparator();
		tableComparator.setNext(simpleTableComparator);
		tableComparator.setNext(hTableComparator);
		tableComparator.setNext(vTableComparator);
		// SimpleTableCompare claims every block type except 2, and HTableComparator and
		// VTableComparator always return null. Only blocks of type 2 therefore reach
		// XTableComparator.
		tableComparator.setNext(xTableComparator);		
	}
	
	/**
	 * Calls the chain of command to execute the corresponding compare method
	 * Each intermediate comparator has a specialized implementation of compare method.
	 * The required implementation would be called from the chain.
	 */
	public Element compare(Element source, Element target) throws CompareException {
	    System.out.println("doccomparator compare starts");
		
		Element resultElement = null;
		// A Document source yields a new, empty Document and the target is not read. Any other
		// source is offered to the successors until one returns non-null.
		if(!(source instanceof Document)){
			List children = getNext();
			System.out.println("doccomparator successors size:"+children.size());
        	for(int i = 0; i < children.size(); i++){
	           	Comparator comparator = (Comparator)children.get(i);
        		try {
					resultElement = comparator.compare(source, target);
				} catch (CompareException e) {
				    throw e;
				}
				if(resultElement != null){
					break;
				}
				System.out.println("doccomparator element is null:");
			}
		}else{
		    System.out.println("doccomparator source instanceof Document");
			/*
			 * source and target are Docs
			 */
			resultElement = new Document();
		}
		System.out.println("doccomparator compare ends");
		return resultElement;
	}
}
