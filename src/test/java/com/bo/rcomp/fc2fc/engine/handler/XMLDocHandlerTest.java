package com.bo.rcomp.fc2fc.engine.handler;

import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.describe;
import static org.junit.Assert.assertEquals;

import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class XMLDocHandlerTest {

	private static final String XI31 = "Business Objects XI 3.1";

	private static Document parse(int id, String sourceVer, String body) throws Exception {
		Document doc = new Document();
		doc.setId(id);
		doc.setSourceVer(sourceVer);
		SAXParserFactory.newInstance().newSAXParser().parse(
				new InputSource(new StringReader("<document>" + body + "</document>")), new XMLDocHandler(doc));
		return doc;
	}

	private static String cell(String text) {
		return "<cell bid=\"1\" sid=\"1\" h=\"1\" w=\"1\"><ct what=\"text\">" + text + "</ct></cell>";
	}

	private static String td(String attributes, String text) {
		return "<td " + attributes + ">" + cell(text) + "</td>";
	}

	/**
	 * The first element of the first report.
	 */
	private static Element first(Document doc) {
		return doc.getChild(0, true).getChild(0, true);
	}

	@Test
	public void linksAreDroppedUnlessTheLabelIs5xOr6x() throws Exception {
		XMLDocHandler handler = new XMLDocHandler(new Document());
		assertEquals("a  b ", handler.removeHref("a <A HREF=\"u\">t</A> b <a href=\"v\">w</a>"));
		assertEquals("http://h.example/r", handler.removeHref("<A HREF=\"http://h.example/r\" TITLE=\"x\">r</A> more"));
		assertEquals("a t b w", XMLDocHandler.replaceWithUrlVals("a <A HREF=\"u\">t</A> b <A HREF=\"v\">w</A>"));
		assertEquals("a t", XMLDocHandler.replaceWithUrlVals("a <A HREF=\"u\">t"));

		Document doc = parse(401, XI31, "<report rid=\"1\">" + cell("See &lt;A HREF=\"u\"&gt;x&lt;/A&gt;") + "</report>");
		assertEquals("See ", first(doc).getValue());
	}

	@Test
	public void spannedPlacesGetPlaceholders() throws Exception {
		Document doc = parse(402, XI31, "<report rid=\"1\"><table bid=\"2\" class=\"table\">"
				+ "<tr type=\"header\">" + td("colspan=\"2\"", "Total") + td("", "X") + "</tr>"
				+ "<tr>" + td("rowspan=\"2\"", "France") + td("", "A") + td("", "1") + "</tr>"
				+ "<tr>" + td("", "B") + td("", "2") + "</tr></table></report>");

		assertEquals(Arrays.asList("0 Total:0 :0 X:0", "0 France:0 A:0 1:0", "0 :0 B:0 2:0"), describe((Block) first(doc)));
	}

	@Test
	public void numericCellsGetDecimalsOnlyUnderTheXI31Label() throws Exception {
		String body = "<report rid=\"1\"><cell bid=\"1\" sid=\"1\" h=\"1\" w=\"1\"><ct what=\"text\">1,234</ct><value type=\"xs:double\"/></cell>"
				+ "<table bid=\"2\" class=\"table\"><tr><td><cell bid=\"3\" sid=\"1\" h=\"1\" w=\"1\"><ct what=\"text\">n/a</ct>"
				+ "<value type=\"xs:double\"/></cell></td></tr></table></report>";

		Document doc = parse(403, XI31, body);
		assertEquals("1,234.00", first(doc).getValue());
		assertEquals(Arrays.asList("0 n/a:0"), describe((Block) doc.getChild(0, true).getChild(1, true)));
		assertEquals("1,234", first(parse(404, "Business Objects 6.x", body)).getValue());
	}

	@Test
	public void unnamedSectionsTakeTheDrillFilterOfTheirDepth() throws Exception {
		XMLDocSpecHandlerTest.parseSpec(405, "<DRILL_DOCUMENT><DRILL_REPORT RID=\"1\"><DRILL_FILTER OBJ_KEY=\"1\" VALUE=\"Asia\"/>"
				+ "<DRILL_FILTER OBJ_KEY=\"2\" VALUE=\"Japan\"/></DRILL_REPORT></DRILL_DOCUMENT>"
				+ "<REPORT RID=\"1\" PID=\"1\" NAME=\"R\"><SECTION BID=\"5\"/><SECTION BID=\"6\" NAME=\"New S\"/></REPORT>");

		Document doc = parse(405, XI31, "<report rid=\"1\"><table bid=\"5\" class=\"section\">"
				+ "<table bid=\"6\" class=\"section\"></table></table></report>");

		assertEquals("Asia", first(doc).getValue());
		assertEquals("Japan", first(doc).getChild(0, true).getValue());
	}

	@Test
	public void blankBodyIsRemoved() throws Exception {
		Document doc = parse(406, XI31, "<report rid=\"1\"><table bid=\"2\" class=\"table\">"
				+ "<tr type=\"header\">" + td("", "H") + "</tr><tr type=\"body\">" + td("", "") + "</tr>"
				+ "<tr type=\"body\">" + td("", " ") + "</tr></table></report>");

		assertEquals(Arrays.asList("0 H:0"), describe((Block) first(doc)));
	}
}
