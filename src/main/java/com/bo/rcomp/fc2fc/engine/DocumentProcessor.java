package com.bo.rcomp.fc2fc.engine;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.fc2fc.engine.internal.DocComparator;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Cell;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Report;
import com.bo.rcomp.model.ro.Section;

import java.util.Stack;
import java.util.Vector;

/**
 * This class implements the logic of traversing the source and target report
 * output XMLs by calling the rest of the classes to retrieve the logical
 * structure of the different XML elements present in these XMLs and also to
 * compare the same. This class works with {@link DocComparator} for comparison
 * of the different types of elements.
 * 
 */

public class DocumentProcessor {
	/**
	 * Shared instance from DocComparator.getInstance(); every element comparison in this class
	 * goes through it.
	 */
	private Comparator comparator = null;
	protected Stack logMessage;

	/**
	 * Static, so every processor shares it. compare resets it to "Identical" only when it is not
	 * already "Modified", so a "Modified" status carries over to later comparisons.
	 */
	public static String compStatus = "";
	/**
	 * flag_RC is set when report counts differ, flag_UE when paired elements have different types,
	 * and flag_MO when children are missing or inserted.
	 */
	protected boolean flag_RC = false;
	protected boolean flag_UE = false;
	protected boolean flag_MO = false;
	private boolean isManualCheck = false;


	public DocumentProcessor() {
		comparator = DocComparator.getInstance();
		logMessage = new Stack(); // Empty stack

	}

	/**
	 * Report counts must match before any element is compared. The result is the comparator's node
	 * for the two documents, with each report's result added under it.
	 */
	public Document compare(Document source, Document target)
			throws CompareException {

		System.out.println("documentprocessor compare start- FCFC ");

		Document result = null;


		if (!compStatus.equalsIgnoreCase("Modified")) {
			compStatus = "Identical";
		}

		// Check if either the source or target document has manual check
		// required
		if (source.isManualCheckReqd() || target.isManualCheckReqd()) {
			isManualCheck = true;
		}

		// First compare the report count. If both source and the target
		// documents
		// do not have the same number of reports then throw exception
		int srcRptCnt = source.getChildCount(true);
		int tarRptCnt = target.getChildCount(true);

		// A count mismatch aborts the whole comparison, and no partial result is returned.
		if (srcRptCnt != tarRptCnt) {
			compStatus = "Modified";
			flag_RC = true;
			throw new CompareException("ReportCount()--> " + "Not Identical");
		}

		result = (Document) comparator.compare(source, target);

		// Reports are paired by position: source index i goes with target index i.
		for (int i = 0; i < source.getChildCount(true); i++) {
			Element srcChild = source.getChild(i, true);
			Element tarChild = target.getChild(i, true);
			traverseRoot(srcChild, tarChild, result);
		}
		System.out.println("documentprocessor compare ends");
		// This is set after traversal. It is true if either input document required a manual
		// check.
		result.setManualCheckReqd(isManualCheck);

		return result;
	}


	/**
	 * Traverses and compares the Root nodes.
	 * 
	 * @param source
	 *            root of the source report element
	 * @param target
	 *            root of the target report element
	 * @param resultParent
	 *            comparator result that the result of this root is added to.
	 * @returns comparator result of the root being traversed.
	 * @throws CompareException
	 */

	protected Element traverseRoot(Element source, Element target,
			Element resultParent) throws CompareException {
		

		// Compare the two elements for check inconsistencies
		if (source.getType() != target.getType()) {
			// A type mismatch adds nothing to resultParent, so this whole subtree is left out of
			// the result.
			compStatus = "Modified";
			flag_UE = true;
			return null;
		}

		Element result = null;
		try {
			result = comparator.compare(source, target);
		} catch (CompareException e) {
			throw new CompareException("COULD NOT FIND " + target
					+ " IN TARGET. \n" + "CANNOT COMPARE FURTHER.");
		}
		// This runs before the null check, so a null comparator result is still passed to
		// addChild.
		resultParent.addChild(result);

		if (result == null) {
			return result;
		} else {
			Vector foundTargets = new Vector();

			// Compare all the source children
			for (int i = 0; i < source.getChildCount(true); i++) {
				Element sourceChild = source.getChild(i, true);

				Element compResult = null;
				// The index i is passed as a positional hint for finding the matching target
				// child.
				Element equivalent = target.findEquivalentChild(sourceChild, i);
				if (equivalent == null) {
					compStatus = "Modified";
					flag_MO = true;
					// if the source child was not present under the
					// equivalent target parent
					// then mark the source child as removed
					String childClassName = sourceChild.getClass().getName();
					// These are simple class names for the message; for example,
					// com.bo.rcomp.model.ro.Section gives Section.
					String childTypeName = childClassName
							.substring(childClassName.lastIndexOf(".") + 1);
					String parentClassName = source.getClass().getName();
					String parentTypeName = parentClassName
							.substring(parentClassName.lastIndexOf(".") + 1);

					// if the source Child is a Report, Section or a Block
					// throw the exception
					if ((sourceChild instanceof Section)
							|| (sourceChild instanceof Report)
							|| (sourceChild instanceof Block))
						throw new CompareException("COULD NOT FIND "
								+ childTypeName + " '" + sourceChild
								+ "' UNDER " + parentTypeName + " '" + source
								+ "' IN TARGET. \n"
								+ "CANNOT COMPARE FURTHER.");
					else
						// if any other type of source child, just
						// mark it as removed
						try {
							// equivalent is null here, so the comparator is asked for a node with
							// no target.
							compResult = comparator.compare(
									sourceChild, equivalent);

						} catch (CompareException e) {
							throw new CompareException("COULD NOT FIND "
									+ sourceChild + " UNDER " + source
									+ " IN TARGET. \n"
									+ "CANNOT COMPARE FURTHER.");
						}
					// With no comparator node, a new element of the source child's type goes into
					// the result.
					if (compResult == null)
						compResult = createElement(sourceChild);
					compResult.copyAttributes(sourceChild, true);
					// 2 marks the element as removed
					compResult.setComparisonStatus((short) 2);
					result.addChild(compResult);
					// Descendants get the same removed status as their parent.
					recursiveCopy(sourceChild, compResult, (short) 2);
				} else {
					compResult = traverseRoot(sourceChild, equivalent, result);
					// Recording this target child keeps the insertion scan from reporting it as
					// inserted.
					foundTargets.add(equivalent);
				}
			}

			// The scan runs only when fewer targets were matched than the target has. For example,
			// 3 target children with 2 matched triggers it.
			if (foundTargets.size() < target.getChildCount(true)) {
				compStatus = "Modified";
				flag_MO = true;
				// Look for insertions
				for (int i = 0; i < target.getChildCount(true); i++) {
					Element targetChild = target.getChild(i, true);
					if (!foundTargets.contains(targetChild)) { // The target
																// child was
																// not used,
																// hence it is
																// an insert
						// the mark the target child as inserted
						log(targetChild.getValue() + " Inserted ");
						Element compResult = comparator.compare(
								targetChild, null);
						if (compResult == null)
							compResult = createElement(targetChild);
						compResult.copyAttributes(targetChild, true);
						// 1 marks the element as inserted
						compResult.setComparisonStatus((short) 1);
						result.addChild(compResult);
						recursiveCopy(targetChild, compResult, (short) 1);
					}
				}
			}
		}

		return result;
	}


	/**
	 * Builds a new subtree under copy that mirrors source, marking every copied element with status.
	 * Elements come from createElement, so source nodes are never attached to the result.
	 */
	protected void recursiveCopy(Element source, Element copy, short status) {
		for (int i = 0; i < source.getChildCount(true); i++) {
			Element child = source.getChild(i, true);
			Element copyChild = createElement(child);
			copyChild.copyAttributes(child, true);
			copyChild.setComparisonStatus(status);
			copy.addChild(copyChild);
			recursiveCopy(child, copyChild, status);
		}
	}

	protected void log(String message) {
		logMessage.push(message);
	}

	protected Element createElement(Element element) {
		Element temp = null;
		// element types: 5 report, 1 section, 2 block, 3 cell
		if (element.getType() == 5)
			temp = new Report();
		if (element.getType() == 1)
			temp = new Section();
		if (element.getType() == 2)
			temp = new Block();
		if (element.getType() == 3)
			temp = new Cell();

		// Any type code other than the four listed yields null.
		return temp;
	}

}
