package com.bo.rcomp.fc2fc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Cell;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Report;
import com.bo.rcomp.model.ro.Section;
import com.bo.rcomp.model.rs.DocumentSpec;

import org.junit.Test;

public class DocumentProcessorTest {

	/**
	 * A document with one report "R" holding a section of the given name with
	 * cells given as "id=text".
	 */
	private static Document doc(String sectionName, String... cells) {
		Document doc = new Document();
		doc.setDocSpec(new DocumentSpec());
		Report report = new Report();
		report.setValue("R");
		doc.addChild(report);
		Section section = new Section();
		section.setValue(sectionName);
		report.addChild(section);
		for (String text : cells) {
			Cell cell = new Cell();
			cell.setId(Integer.parseInt(text.substring(0, text.indexOf('='))));
			cell.setValue(text.substring(text.indexOf('=') + 1));
			section.addChild(cell);
		}
		return doc;
	}

	private static void assertRefused(Document source, Document target, String message) {
		try {
			new DocumentProcessor().compare(source, target);
			fail(message);
		} catch (CompareException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void removedAndInsertedCellsStayUnderTheirSection() throws Exception {
		Document result = new DocumentProcessor().compare(doc("A", "1=x", "2=y"), doc("A", "3=z", "1=x"));

		Element section = result.getChild(0, true).getChild(0, true);
		assertEquals(3, section.getChildCount(true));
		assertEquals("x 4", section.getChild(0, true) + " " + section.getChild(0, true).getComparisonStatus());
		assertEquals("y 2", section.getChild(1, true) + " " + section.getChild(1, true).getComparisonStatus());
		assertEquals("z 1", section.getChild(2, true) + " " + section.getChild(2, true).getComparisonStatus());
		assertEquals(1, result.getChild(0, true).getChildCount(true));
	}

	@Test
	public void tableOnlyInTargetIsInserted() throws Exception {
		Document target = doc("A", "1=x");
		Block table = new Block();
		table.setBlockType(5);
		target.getChild(0, true).getChild(0, true).addChild(table);

		Element section = new DocumentProcessor().compare(doc("A", "1=x"), target).getChild(0, true).getChild(0, true);
		assertEquals(1, section.getChild(1, true).getComparisonStatus());
	}

	@Test
	public void reportCountMismatchEndsTheComparison() {
		Document target = doc("A");
		target.addChild(new Report());
		assertRefused(doc("A"), target, "ReportCount()--> Not Identical");
	}

	@Test
	public void sectionMissingInTargetEndsTheComparison() {
		assertRefused(doc("A", "1=x"), doc("B", "1=x"),
				"COULD NOT FIND Section 'A' UNDER Report 'R' IN TARGET. \nCANNOT COMPARE FURTHER.");
	}
}
