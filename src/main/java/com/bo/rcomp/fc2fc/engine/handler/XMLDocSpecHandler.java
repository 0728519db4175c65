/*
 * Builds a DocumentSpec from a SAX parse of a document description: tables, zones and cells go
 * into the report spec, data providers, queries and objects go into the provider list, variables
 * go into the variable dictionary, and drill reports go into the drill map, while report, section,
 * block and graph names go into static maps keyed by docId. startElement sets "current" fields
 * (block, zone, provider key, query, result, drill report) that later child elements depend on, so
 * the document must open a parent before its children. Text gathered by characters is consumed in
 * endElement. The tag stack tells endElement which element is closing.
 */
package com.bo.rcomp.fc2fc.engine.handler;

import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.rs.BlockSpec;
import com.bo.rcomp.model.rs.CellSpec;
import com.bo.rcomp.model.rs.DPObject;
import com.bo.rcomp.model.rs.DataProvider;
import com.bo.rcomp.model.rs.DocumentSpec;
import com.bo.rcomp.model.rs.DrillFilter;
import com.bo.rcomp.model.rs.DrillReport;
import com.bo.rcomp.model.rs.Query;
import com.bo.rcomp.model.rs.QueryResult;
import com.bo.rcomp.model.rs.Variable;
import com.bo.rcomp.model.rs.ZoneSpec;
import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLDocSpecHandler extends DefaultHandler
{
	private static ILogger LOG = LoggerManager.getLogger(XMLDocSpecHandler.class);

	protected DocumentSpec m_docSpec;

	/**
	 * Names of the open elements: every startElement pushes and every endElement pops, so the top
	 * is the element being closed.
	 */
	protected Stack m_stack;

	/**
	 * Text of the current element; because it is reset at each start tag, only text after the last
	 * child start tag survives.
	 */
	protected String m_cdata;

	protected Variable m_variable;

	protected int m_varId;

	protected int m_cellId;

	/**
	 * Tokens that mark a formula as variant; the list grows as variant variables are found, so
	 * references to them in later formulas count too.
	 */
	protected Vector m_listVariantTokens;

	protected boolean m_bDocName;

	protected String m_dpKey = null;

	protected BlockSpec m_curBlockSpec;

	protected CellSpec m_curCellSpec;
	protected ZoneSpec m_curZoneSpec;

	// Table element type (XTABLE, HTABLE or VTABLE), keyed by docId + "_" + block id
	public static Hashtable TABLE_TYPES = new Hashtable();

	/**
	 * Current provider, query and result, which later Query, QueryResult and Name elements assume
	 * are already set.
	 */
	DataProvider dp = null;
	Query qry = null;

	QueryResult qr = null;
	String qrkey = null;

	/**
	 * Drill calculations
	 */

	Hashtable drills = null;

	DrillReport dr = null;

	String docId = null;

	public XMLDocSpecHandler(DocumentSpec docSpec)
	{
		super();
		// Our document spec object where we are going to store the parsed xml
		m_docSpec = docSpec;
		// Prefix for keys in the static shared maps, so entries from different documents do not
		// collide.
		docId = docSpec.getId() + "";
		// stack that will be used to store tags
		m_stack = new Stack();
	}

	public void startDocument()
	{
		// Resets per-document state and reseeds the variant token list, so state from an earlier
		// parse does not leak in.
		m_cdata = null;
		m_variable = null;
		m_bDocName = false;
		m_curBlockSpec = null;
		m_curCellSpec = null;
		m_varId = -1;
		m_cellId = -1;
		initVariantTokenList();
		m_dpKey = null;
	}

	public void endDocument()
	{
	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException
	{
		m_cdata = null;

		// Only the property named "name" is flagged; its text becomes the document name when the
		// element closes.
		if (qName.equals("DOCUMENTPROPERTY") && attributes.getValue("NAME").equals("name"))
		{
			m_bDocName = true;
		}
		else if (qName.equals("XTABLE") || qName.equals("HTABLE") || qName.equals("VTABLE"))
		{
			// Key is docId, "_" and the block id, e.g. document 7, block 3 gives "7_3".
			int blockId = Integer.parseInt(attributes.getValue("BID"));

			Element.id_names.put(docId + "_" + blockId, attributes.getValue("NAME"));

			System.out.println("XMLDocSpecHandler.startElement()-- SETTING BLOCK NAME " + docId + " NAME IS" + attributes.getValue("NAME"));
			TABLE_TYPES.put(docId + "_" + blockId, qName);
			// ZONE, CELL, FILTER and DATA_BREAK elements attach to this block until its table
			// element closes.
			m_curBlockSpec = m_docSpec.getReportSpec().addBlockSpec(blockId);

			if (qName.equals("XTABLE"))
				m_curBlockSpec.setBlockType((short) 2);
			else if (qName.equals("HTABLE"))
				m_curBlockSpec.setBlockType((short) 5);
			else if (qName.equals("VTABLE"))
				m_curBlockSpec.setBlockType((short) 1);
		}
		else if (qName.equals("ZONE") && m_curBlockSpec != null)
		{
			// ZONE outside a table is ignored; header, body and footer map to 1, 2 and 3, and any
			// other value leaves the type unset.
			m_curZoneSpec = m_curBlockSpec.addZoneSpec();
			if (attributes.getValue("VTYPE") != null)
			{
				if (attributes.getValue("VTYPE").equals("header"))
				{
					m_curZoneSpec.setVZoneType((short) 1);
				}
				else if (attributes.getValue("VTYPE").equals("body"))
				{
					m_curZoneSpec.setVZoneType((short) 2);
				}
				else if (attributes.getValue("VTYPE").equals("footer"))
				{
					m_curZoneSpec.setVZoneType((short) 3);
				}
			}

			if (attributes.getValue("HTYPE") != null)
			{
				if (attributes.getValue("HTYPE").equals("header"))
				{
					m_curZoneSpec.setHZoneType((short) 1);
				}
				else if (attributes.getValue("HTYPE").equals("body"))
				{
					m_curZoneSpec.setHZoneType((short) 2);
				}
				else if (attributes.getValue("HTYPE").equals("footer"))
				{
					m_curZoneSpec.setHZoneType((short) 3);
				}
			}
		}
		else if (qName.equals("DATAPROVIDER"))
		{
			// Remembered for the following DATAPROVIDER_INFO, Query and DPOBJECT elements.
			m_dpKey = attributes.getValue("KEY");
		}
		else if (qName.equals("DATAPROVIDER_INFO") && attributes.getValue("NAME").equals("name"))
		{
			m_docSpec.getDataProviders().addDataProvider(m_dpKey, attributes.getValue("VALUE"));
		}
		else if (qName.equals("Query"))
		{
			qry = new Query();
			qry.setId(Integer.parseInt(attributes.getValue("ID")));
			// Looks up the provider registered under the current key, so its DATAPROVIDER_INFO
			// name must come first.
			dp = m_docSpec.getDataProviders().getDataProviderByKey(m_dpKey);

			dp.getQueries().add(qry);
		}
		else if (qName.equals("QueryResult"))
		{
			qr = new QueryResult();
			qrkey = attributes.getValue("Key");
			qr.setKey(qrkey);
			qry.addQueryResult(qr);
		}
		else if (qName.equals("Name"))
		{
			// Clears the name so that the end tag stores this element's text; the end tag only
			// writes while the name is still null.
			qr.setName(null);
		}
		else if (qName.equals("DPOBJECT"))
		{
			DPObject dpo = new DPObject();
			dpo.setName(attributes.getValue("NAME"));
			dpo.setDatatype(attributes.getValue("DATATYPE"));
			dpo.setQualif(attributes.getValue("QUALIF"));
			dpo.setAggregation(attributes.getValue("AGGREGATION"));
			dpo.setDsObject(attributes.getValue("DATASOURCEOBJECT"));
			dp = m_docSpec.getDataProviders().getDataProviderByKey(m_dpKey);
			dp.getDpObjects().add(dpo);
		}
		else if (qName.equals("VARIABLE"))
		{
			m_variable = new Variable();
			// KEY is both the variable id and the fallback provider key below.
			m_varId = Integer.parseInt(attributes.getValue("KEY"));
			m_variable.setId(m_varId);
			m_variable.setName(attributes.getValue("NAME"));

			String qualif = attributes.getValue("QUALIF");
			if (qualif.equals("dimension"))
				m_variable.setQualification((short) 1);
			else if (qualif.equals("detail"))
				m_variable.setQualification((short) 3);
			else if (qualif.equals("measure"))
				m_variable.setQualification((short) 2);

			String type = attributes.getValue("TYPE");
			if (type.equals("dpobject"))
			{
				m_variable.setType((short) 2);

				// DATAPROVIDER is tried first; parseInt throws NumberFormatException on a missing
				// or non-numeric value, then KEY is tried, and if that also fails the key stays 0.
				// Example: DATAPROVIDER="x" with KEY="12" gives 12.
				int dpKey = 0;
				try
				{
					dpKey = Integer.parseInt(attributes.getValue("DATAPROVIDER"));
				}
				catch (NumberFormatException e)
				{

					try
					{
						if (attributes.getValue("KEY") != null)
						{
							dpKey = Integer.parseInt(attributes.getValue("KEY"));
						}

					}
					catch (NumberFormatException ne)
					{
						LOG.error("Number format Error", ne);
					}

				}
				m_variable.setDPKey(dpKey);

				DPObject dpo = new DPObject();
				dpo.setKey(dpKey + "");
				dpo.setName(attributes.getValue("NAME"));
				dpo.setDatatype(attributes.getValue("DATATYPE"));
				dpo.setQualif(attributes.getValue("QUALIF"));
				dpo.setAggregation(attributes.getValue("AGGREGATION"));
				dpo.setDsObject(attributes.getValue("DATASOURCEOBJECT"));
				dpo.setFormula(attributes.getValue("FORMULA"));

				// The object is dropped if no provider has that key.
				dp = m_docSpec.getDataProviders().getDataProviderByKey(dpKey + "");
				if (dp != null)
					dp.getDpObjects().add(dpo);
			}
			else if (type.equals("formula"))
			{
				m_variable.setType((short) 1);
			}
			else if (type.equals("constant"))
			{
				m_variable.setType((short) 4);
			}

			// Kept for every type; the tokenized formula arrives later as TOKENIZEDFORMULA text.
			m_variable.setUntokenizedFormula(attributes.getValue("FORMULA"));
		}
		else if (qName.equals("DRILL_DOCUMENT"))
		{
			// DRILL_DOCUMENT must precede DRILL_REPORT, which fills this map.
			drills = m_docSpec.getDrillDocs();

		}
		else if (qName.equals("DRILL_REPORT"))
		{
			String rid = attributes.getValue("RID");
			dr = new DrillReport();

			drills.put(rid, dr);
			// Re-registers the same map under docId after each report.
			Element.DRILLSECTIONNAMES.put(docId, drills);

		}
		else if (qName.equals("DRILL_FILTER"))
		{
			String key = attributes.getValue("OBJ_KEY");
			String value = attributes.getValue("VALUE");
			DrillFilter drf = new DrillFilter();
			drf.setObjKey(key);
			drf.setObjVal(value);
			// Filters go to the most recent drill report; the vector is created on the first
			// filter.
			Vector vfilters = dr.getDrill_filters();
			if (vfilters == null)
			{
				Vector v = new Vector();
				v.add(drf);
				dr.setDrill_filters(v);
			}
			else
				vfilters.add(drf);

		}
		else if (qName.equals("CELL"))
		{
			// The id is kept even outside a table so CONTENT still registers at report level; a
			// cell spec is only created inside a block, in the current zone.
			m_cellId = Integer.parseInt(attributes.getValue("BID"));
			if (m_curBlockSpec != null)
			{
				m_curCellSpec = m_curZoneSpec.addCellSpec();
				m_curCellSpec.setId(m_cellId);
			}
		}
		else if (qName.equals("FILTER"))
		{
			if (m_curBlockSpec != null)
			{
				int key = Integer.parseInt(attributes.getValue("KEY"));
				m_curBlockSpec.addFilterKey(key);
			}
		}
		else if (qName.equals("DATA_BREAK"))
		{
			if (m_curBlockSpec != null)
			{
				// A result of -1 means EXPR is not a variable reference, so no break key is added.
				int key = decodeVarReference(attributes.getValue("EXPR"));
				if (key != -1)
					m_curBlockSpec.addBreakKey(key);
			}
		}
		else if (qName.equals("REPORT"))
		{
			String rid = attributes.getValue("RID");
			String pid = attributes.getValue("PID");

			// Keys are "docId_RID" or "docId_RIDPID" followed by the report id, e.g. "7_RID2"
			// holds the name and "7_RIDPID2" holds the PID.
			Element.id_names.put(docId + "_" + "RID" + rid, attributes.getValue("NAME"));
			Element.id_names.put(docId + "_" + "RIDPID" + rid, pid);

		}
		else if (qName.equals("SECTION"))
		{
			String bid = attributes.getValue("BID");

			Element.id_names.put(docId + "_" + "SECID" + bid, attributes.getValue("NAME"));
		}
		else if (qName.equals("GRAPH"))
		{
			String bid = attributes.getValue("BID");

			Element.id_names.put(docId + "_" + "GRAFID" + bid, attributes.getValue("NAME"));
		}

		// Pushed for every element, handled or not, so the stack mirrors nesting.
		pushElt(qName);
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		// A variable is variant if its formula uses any known variant token; it then adds its own
		// tokens, e.g. id 5 adds "{W5}" and "{V5}".
		if (isLastElt("TOKENIZEDFORMULA"))
		{
			m_variable.setFormula(m_cdata);
			m_variable.setInvariant(!containsVariant(m_cdata));

			if (!m_variable.isInvariant())
			{
				addVariantToken("{W" + m_varId + "}");
				addVariantToken("{V" + m_varId + "}");
			}

			// A variable enters the dictionary only when its TOKENIZEDFORMULA closes.
			m_docSpec.getVarDict().addVariable(m_varId, m_variable);
			m_variable = null;

		}
		else if (qName.equals("CELL"))
		{
			m_cellId = -1;
			m_curCellSpec = null;
		}
		else if (qName.equals("CONTENT") && m_cellId != -1)
		{
			if (m_cdata != null && m_cdata.length() != 0)
			{
				// Both the report-level map and the current cell get the id, which may be -1.
				int varId = decodeVarReference(m_cdata);

				m_docSpec.getReportSpec().addCellSpec(m_cellId, varId);
				if (m_curCellSpec != null)
				{
					m_curCellSpec.setVariableId(varId);
				}
			}
		}
		else if (qName.equals("DOCUMENTPROPERTY"))
		{
			if (m_bDocName)
			{
				m_docSpec.setName(m_cdata);
			}
			m_bDocName = false;

		}
		else if (qName.equals("ZONE"))
		{
			m_curZoneSpec = null;
		}
		else if (qName.equals("XTABLE") || qName.equals("HTABLE") || qName.equals("VTABLE"))
		{
			m_curBlockSpec = null;
		}
		else if (qName.equals("Name"))
		{
			if (qr.getName() == null)
				qr.setName(m_cdata);

		}

		popElt();
	}

	/**
	 * SAX may split text across several calls, so the pieces are concatenated.
	 */
	public void characters(char[] ch, int start, int length)
	{
		if (m_cdata == null)
		{
			m_cdata = new String(ch, start, length);
		}
		else
		{
			m_cdata += new String(ch, start, length);
		}
	}

	protected void pushElt(String qName)
	{
		m_stack.push(qName);
	}

	protected void popElt()
	{
		m_stack.pop();
	}

	protected boolean containsVariant(String formula)
	{
		for (int i = 0; i < m_listVariantTokens.size(); i++)
		{
			// A plain substring match: a token anywhere in the formula counts.
			if (formula.indexOf((String) m_listVariantTokens.get(i)) != -1)
				return true;
		}
		return false;
	}

	protected boolean isLastElt(String qName)
	{
		if (m_stack.size() == 0)
			return false;
		String s = (String) m_stack.peek();
		return s.equals(qName);
	}

	/**
	 * Expects "={", one character, digits and a closing character; e.g. "={V12}" becomes "12",
	 * giving 12. Catching Throwable also covers strings too short to slice, such as "={", which
	 * return -1.
	 */
	protected int decodeVarReference(String exp)
	{
		int id = -1;

		if (exp.startsWith("={"))
		{
			try
			{
				id = Integer.parseInt(exp.substring(3, exp.length() - 1));
			}
			catch (Throwable t)
			{
				id = -1;
			}
		}

		return id;
	}

	protected void addVariantToken(String token)
	{
		m_listVariantTokens.add(token);
	}

	/**
	 * Seeds the two fixed tokens that every document starts with.
	 */
	protected void initVariantTokenList()
	{
		m_listVariantTokens = new Vector();
		m_listVariantTokens.add("{F97}");
		m_listVariantTokens.add("{F110}");
	}

}
