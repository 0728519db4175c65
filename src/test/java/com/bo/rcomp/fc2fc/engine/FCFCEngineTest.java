package com.bo.rcomp.fc2fc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.fc2fc.engine.internal.TestGrids;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Cell;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FCFCEngineTest {

	private static final String DIR = "src/test/resources/sales/";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Document compare(String docId, String source, String structure, String target) throws CompareException {
		return new FCFCEngine().compare(docId, source, structure, target, "EMEA", "Business Objects 6.x", "Business Objects XI 3.1");
	}

	private static void assertCell(Element cell, String value, int status, String value2) {
		assertEquals(value, cell.getValue());
		assertEquals(status, cell.getComparisonStatus());
		assertEquals(value2, ((Cell) cell).getValue2());
	}

	@Test
	public void comparesSourceOutputWithTarget() throws Exception {
		Document result = compare("201", DIR + "source.xml", DIR + "structure.xml", DIR + "target.xml");

		Element report = result.getChild(0, true);
		assertEquals("Overview", report.getValue());
		assertCell(report.getChild(0, true), "Sales overview", 4, null);
		assertCell(report.getChild(1, true), "12/17/2026", 4, null);
		assertCell(report.getChild(2, true), "3", 4, null);
		assertCell(report.getChild(3, true), "Status: draft", 3, "Status: final");
		assertCell(report.getChild(4, true), "See details", 4, null);
		Element section = report.getChild(5, true);
		assertEquals("Europe", section.getValue());

		Block table = (Block) section.getChild(0, true);
		assertEquals("Revenue by country", table.getValue());
		assertEquals(3, table.getComparisonStatus());
		assertEquals(Arrays.asList("0 Revenue:4 :4", "0 Country:4 Amount:4", "0 France:4 1,200.00:4",
				"0 Germany:4 900.00:4", "2 Italy:2 300.00:2", "1 Spain:1 450.00:1"), TestGrids.describe(table));

		Block crosstab = (Block) section.getChild(1, true);
		assertEquals("Revenue by year", crosstab.getValue());
		assertEquals(Arrays.asList("0  :0 2025:0 2026:0", "0 France:0 100:0 120:0",
				"2 Germany:2 80:2 90:2", "1 Germany:1 80:1 95:1"), TestGrids.describe(crosstab));

		assertEquals("Revenue chart", section.getChild(2, true).getValue());
		assertTrue(result.isManualCheckReqd());
	}

	@Test
	public void refusesMissingFilesInOrderAndFilesThatDoNotParse() throws Exception {
		String missing = DIR + "missing.xml";
		File bad = tmp.newFile("bad.xml");
		Files.write(bad.toPath(), "<document><report rid=\"1\">".getBytes("UTF-8"));
		String[][] cases = {
				{ DIR + "source.xml", missing, DIR + "target.xml", "Report structure could not be generated" },
				{ missing, DIR + "structure.xml", DIR + "target.xml", "Report output could not be generated for source" },
				{ DIR + "source.xml", DIR + "structure.xml", missing, "Report output could not be generated for target" },
				{ DIR + "source.xml", bad.getPath(), DIR + "target.xml", "Report structure could not be parsed: " + bad },
				{ DIR + "source.xml", DIR + "structure.xml", bad.getPath(), "Report output could not be parsed: " + bad } };
		for (String[] c : cases) {
			try {
				compare("202", c[0], c[1], c[2]);
				fail(c[3]);
			} catch (CompareException e) {
				assertEquals(c[3], e.getMessage());
			}
		}
	}

	@Test
	public void compareClosesTheFilesItOpens() throws Exception {
		compare("203", DIR + "source.xml", DIR + "structure.xml", DIR + "target.xml");
		int open = new File("/proc/self/fd").list().length;
		compare("203", DIR + "source.xml", DIR + "structure.xml", DIR + "target.xml");
		assertTrue(new File("/proc/self/fd").list().length <= open);
	}

	@Test
	public void convertToUTFWritesReencodedCopyBesideTheFile() throws Exception {
		File in = new File(tmp.getRoot(), "out\\report.xml");
		Files.write(in.toPath(), new byte[] { 'a', (byte) 0xff, 'b' });

		File copy = FCFCEngine.convertToUTF(in.getPath());

		assertEquals(new File(tmp.getRoot(), "out\\ro_utf.xml"), copy);
		assertEquals("a\uFFFDb", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
	}

	@Test
	public void mainPrintsTheWriterEncoding() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			FCFCEngine.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("UTF8", buffer.toString().trim());
	}
}
