package com.bo.rcomp.fc2fc.engine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bo.rcomp.model.ro.Cell;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.rs.DocumentSpec;
import com.bo.rcomp.model.rs.Variable;

import org.junit.Test;

public class CellComparatorTest {

	/**
	 * Compares a source cell, whose content is a variable of the given type and
	 * formula, with a target cell; returns the result as "value>value2:status".
	 */
	private static String compare(short type, String formula, String source, String target) throws Exception {
		Variable var = new Variable();
		var.setType(type);
		var.setUntokenizedFormula(formula);
		DocumentSpec spec = new DocumentSpec();
		spec.getReportSpec().addCellSpec(7, 70);
		spec.getVarDict().addVariable(70, var);
		Document doc = new Document();
		doc.setDocSpec(spec);
		Cell src = new Cell();
		src.setId(7);
		src.setValue(source);
		doc.addChild(src);
		Cell tar = new Cell();
		tar.setId(7);
		tar.setValue(target);

		Cell result = (Cell) new CellComparator().compare(src, tar);
		return result.getValue() + ">" + result.getValue2() + ":" + result.getComparisonStatus();
	}

	@Test
	public void emptyTargetWithoutCountFormulaIsModified() throws Exception {
		assertEquals("7> :3", compare((short) 1, "=Sum([Orders])", "7", " "));
	}

	@Test
	public void currentDateAcceptsOnlyTheTargetsShorterYear() throws Exception {
		assertEquals("01/02/23>01/02/2023:3", compare((short) 1, "=CurrentDate()", "01/02/23", "01/02/2023"));
		// data type 2 compares the other way round
		assertEquals("01/02/23>null:4", compare((short) 2, "=[Date]", "01/02/23", "01/02/2023"));
	}

	@Test
	public void checkDateEqualityNeedsTheSamePrefix() {
		Cell a = new Cell();
		Cell b = new Cell();
		a.setValue("01/02/2023");
		b.setValue("01/03/23");
		assertFalse(new CellComparator().checkDateEquality(a, b));
		b.setValue("2023");
		assertFalse(new CellComparator().checkDateEquality(a, b));
	}
}
