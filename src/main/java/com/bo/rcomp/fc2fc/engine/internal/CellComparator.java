/*
 * Compares two cells by their text after HTML, tabs and newlines are stripped, and builds a new
 * Cell with the source's doc id and value plus a comparison status. The status is 4 when the texts
 * match, 3 when they differ (the target's raw value is kept as value2), and 2 when either text is
 * missing. Before a mismatch is reported, checkDefaultConditions may still accept the texts as
 * equal, using the source document's variable and cell spec.
 */
package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Cell;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.rs.CellSpec;
import com.bo.rcomp.model.rs.DocumentSpec;
import com.bo.rcomp.model.rs.Variable;
import com.bo.rcomp.util.StringUtils;
import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;

import java.util.Locale;

/******************************************************************************
 * 
 * Description : Compares two cells
 * 
 * Aggregation : 1) ReportElementComparator
 * 
 ******************************************************************************/

public class CellComparator extends Comparator {

	private static ILogger LOG = LoggerManager.getLogger(CellComparator.class);
	
	public Element compare(Element element, Element target) throws CompareException {

		System.out.println("inside cellcomparator");
		
		Cell resultElement = null;
		// Non-Cell elements give null, so the calling comparator moves on to its next successor;
		// the target is cast without a check.
		if (element instanceof Cell) {
			resultElement = compareCell((Cell) element, (Cell) target);
		}
		return resultElement;
	}

	private Cell compareCell(Cell sourceElement, Cell targetElement) {
		
		Cell resultElement = null;

		String sourceValue = null;
		String targetValue = null;
		// A null cell value throws here and is caught below, leaving that side null, or the source
		// unstripped if only the target failed.
		try {
			sourceValue = new String(sourceElement.getValue().getBytes("UTF-8"), "UTF-8");
			targetValue = new String(targetElement.getValue().getBytes("UTF-8"), "UTF-8");
			if (targetValue != null) {
				targetValue = StringUtils.stripHtmlsTabsNewline(targetValue);
			}
			
			if (sourceValue != null) {
				sourceValue = StringUtils.stripHtmlsTabsNewline(sourceValue);
			}
		}
		catch (Exception e) {
			e.getMessage();
		}
		// An empty target for a COUNT( formula is treated as equal to the source
		if ((targetValue == null) || (targetValue.trim().equals(""))) {
			if (sourceValue != null) {
				try {
					// If the variable or formula is missing, the call throws and the error is
					// logged, and the target keeps its empty value.
					String strFormula = 
						((Document)sourceElement.getRoot()).getDocSpec().getVariableFromBid(sourceElement.getId()).getUntokenizedFormula();
					if ((strFormula.toUpperCase(Locale.ENGLISH)).indexOf("COUNT(") >= 0) {
						targetValue = sourceValue;
					}
				}
				catch (Exception e) {
					LOG.error("An Exception occured",e);
				}
			}
		}
		
		if (sourceValue != null && targetValue != null) {
			// matching string values exist
			resultElement = new Cell();
			resultElement.setDocId(sourceElement.getDocId());
			// The stored value is the source's raw value, not the stripped text used for matching.
			resultElement.setValue(sourceElement.getValue());

			if (sourceValue.equals(targetValue)) {
				resultElement.setComparisonStatus((short) 4);
			} else {
				// Check for default conditions like a date comparison
				Document sourceDoc = (Document) sourceElement.getRoot();
				if (checkDefaultConditions(sourceElement, targetElement, sourceDoc.getDocSpec().getVariableFromBid(sourceElement.getId()), sourceDoc.getDocSpec())) {
					resultElement.setComparisonStatus((short) 4);
				} else {
					resultElement.setComparisonStatus((short) 3);
					// Update the value2 for this modified cell for later
					// referance
					resultElement.setValue2(targetElement.getValue());
				}
			}
		} else {
			resultElement = new Cell();
			resultElement.setDocId(sourceElement.getDocId());
			resultElement.setValue(sourceValue);
			resultElement.setComparisonStatus((short) 2);
		}

		return resultElement;
	}

	/**
	 * Returns true only when a CURRENTDATE( formula has no date content format and the dates
	 * match, or when the data type is 2 and they match. Any exception, such as a null var or cell
	 * spec, gives false.
	 */
	public boolean checkDefaultConditions(Cell sourcecell, Cell targetcell, Variable var, DocumentSpec dSpec) {
		boolean flag = false;
		try{
			String formula = var.getUntokenizedFormula();
			short type = var.getDataType();
			
			CellSpec cs = dSpec.getReportSpec().getCellSpec(sourcecell.getId());
			
			if ((formula.toUpperCase(Locale.ENGLISH)).indexOf("CURRENTDATE(") >= 0) { // currentdate inserted 
				if (cs.getCell_contentFormatDate() == null) {
					flag = checkDateEquality(sourcecell, targetcell);
				} else {
					flag = false;
				}
			} else if (type == 2) {
				// The arguments are swapped here, so the two leading characters are dropped from
				// the target's last segment instead of the source's.
				flag = checkDateEquality(targetcell, sourcecell);
			}
		}
		catch (Exception e) {
			LOG.error("An Exception occured",e);
		}
		return flag;
	}

	/**
	 * The cells count as equal when the text before the last slash matches and the first cell's
	 * last segment, minus its first two characters, equals the second's. For example, ab/cd/xy99
	 * and ab/cd/99 both give ab/cd, and 99 equals 99. A value with no slash, or a last segment
	 * shorter than two characters, throws and gives false.
	 */
	public boolean checkDateEquality(Cell sourcecell, Cell targetcell) {
		boolean flag = false;
		try {
			if ((sourcecell.getValue().substring(0, sourcecell.getValue().lastIndexOf("/"))).equals((targetcell.getValue().substring(0,
					targetcell.getValue().lastIndexOf("/")))))
			{
				String str1 = sourcecell.getValue().substring(sourcecell.getValue().lastIndexOf("/") + 1);
				String str2 = targetcell.getValue().substring(targetcell.getValue().lastIndexOf("/") + 1);
				if ((str1.substring(2)).equals(str2)) {
					flag = true;
				}
			}
		} catch (Exception e) {
			LOG.error("An Exception occured",e);
		}
		return flag;
	}
}
