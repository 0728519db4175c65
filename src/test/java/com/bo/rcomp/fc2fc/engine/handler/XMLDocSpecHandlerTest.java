package com.bo.rcomp.fc2fc.engine.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bo.rcomp.model.rs.DocumentSpec;
import com.bo.rcomp.model.rs.VariableDictionary;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class XMLDocSpecHandlerTest {

	static DocumentSpec parseSpec(int id, String body) throws Exception {
		DocumentSpec spec = new DocumentSpec();
		spec.setId(id);
		SAXParserFactory.newInstance().newSAXParser().parse(
				new InputSource(new StringReader("<DOCUMENT>" + body + "</DOCUMENT>")), new XMLDocSpecHandler(spec));
		return spec;
	}

	private static String variable(int key, String formula) {
		return "<VARIABLE KEY=\"" + key + "\" NAME=\"v" + key + "\" QUALIF=\"measure\" TYPE=\"formula\" FORMULA=\"f" + key
				+ "\"><TOKENIZEDFORMULA>" + formula + "</TOKENIZEDFORMULA></VARIABLE>";
	}

	@Test
	public void cellContentNamesItsVariable() throws Exception {
		DocumentSpec spec = parseSpec(301, variable(11, "=1") + "<REPORT RID=\"1\" PID=\"1\" NAME=\"R\">"
				+ "<CELL BID=\"5\"><CONTENT>={V11}</CONTENT></CELL>"
				+ "<HTABLE BID=\"6\" NAME=\"T\"><ZONE VTYPE=\"body\"><CELL BID=\"7\"><CONTENT>={V11}</CONTENT></CELL></ZONE></HTABLE>"
				+ "<CELL BID=\"8\"><CONTENT>=\"Title\"</CONTENT></CELL></REPORT>");

		assertEquals("f11", spec.getVariableFromBid(5).getUntokenizedFormula());
		assertEquals("f11", spec.getVariableFromBid(7).getUntokenizedFormula());
		assertNull(spec.getVariableFromBid(8));
	}

	@Test
	public void variantFormulasSpreadToTheVariablesThatUseThem() throws Exception {
		VariableDictionary dict = parseSpec(302, variable(10, "={F97}()") + variable(11, "=Sum({V10})")
				+ variable(12, "={O1}") + variable(13, "=Max({V12})")).getVarDict();

		assertFalse(dict.getVariable(10).isInvariant());
		assertFalse(dict.getVariable(11).isInvariant());
		assertTrue(dict.getVariable(12).isInvariant());
		assertTrue(dict.getVariable(13).isInvariant());
	}
}
