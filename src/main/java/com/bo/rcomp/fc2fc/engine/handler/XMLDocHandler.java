/*
 * Builds the element tree of a given Document from SAX events for report XML. A report element
 * becomes a Report child of the document, and a table becomes a Section or Block child of the
 * current element. A content element becomes either a CellInfo in a Block's grid row or a plain
 * Cell child. lastElement is the element that new children attach to; it moves down when a report
 * or table starts and back to its parent when that element ends. Per-table counters and the
 * "row_col" keys in the marker vectors track positions covered by row and column spans, so later
 * cells can be padded with span cells. Colors come from styleDict entries keyed by sid, and a
 * following value element can amend the cell just built.
 */
package com.bo.rcomp.fc2fc.engine.handler;

import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Cell;
import com.bo.rcomp.model.ro.CellInfo;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Grid;
import com.bo.rcomp.model.ro.Report;
import com.bo.rcomp.model.ro.Row;
import com.bo.rcomp.model.ro.Section;
import com.bo.rcomp.model.rs.DrillFilter;
import com.bo.rcomp.model.rs.DrillReport;
import com.bo.rcomp.util.ColorDecoder;
import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;

import java.awt.Color;
import java.util.AbstractMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * this class is the XML handler that receives XML events from the SAX Parser.
 * This is used to build the Report, Block, Section and Cell elements of the Document
 * from the XML. This takes the Document document class as parameter.
 */

public class XMLDocHandler extends DefaultHandler {
	
    private static ILogger LOG = LoggerManager.getLogger(XMLDocHandler.class);
    protected Document document;
    /**
     * Row being filled between a tr start and end tag; a new one is created only when the current
     * element is a Block.
     */
    protected Row cols;
    protected int cellbid;            // this attribute will hold the bid of a current element
    protected Element lastElement;        // keeps track of the element added the last
    protected Stack stack;                // stack keep track of the element pushed in and pulled out
    /**
     * 1 header, 2 body, 3 footer, 4 while outside any row.
     */
    protected int zoneType;
    protected String cdata;               // used to hold the character data
    /**
     * Style id set both by style elements (while defining colors) and by cell elements (to pick
     * the colors); it is the key into styleDict.
     */
    protected Integer sid;
    protected int height;
    protected int width;
    protected boolean isLink = false;
	
   	/**
   	 * Holds "Manual Check" once a graph or a urlpic content element has been seen, alongside the
   	 * document's own flag.
   	 */
   	public String manualCheck="";
    /**
     * Spans of the current td, 1 when the attribute is absent.
     */
    public int colspan = 0;
    public int rowspan = 0;
    public int rscounter = 0;
    public int cscounter = 0;
    /**
     * rowcount is 1-based within a table (incremented at each tr start); colcount is the 0-based
     * index of the current td within its tr.
     */
    public int rowcount = 0;
    public int colcount = 0;
    public int colspanidx = 0;
    public boolean spanrow = false;
    public boolean spancol = false;
    public boolean nextrow = false;
    int rows_to_span = 0;
    int prev_row_num = 0;
    /**
     * Keys of the form "row_col" for grid positions covered by spans; all three are cleared at
     * each table start.
     */
    Vector marker = new Vector();
    Vector row_marker = new Vector();
    Vector col_marker = new Vector();
    
    /**
     * Content most recently closed; at most one of the two is non-null, and a value element uses
     * it to append decimals.
     */
    CellInfo lastCellInfo = null;
    Cell lastCell = null;
    /**
     * Maps sid to the XMLStyle that collects background, font and border colors.
     */
    protected AbstractMap styleDict;

    /**
     * String form of the document id, used as the prefix of every lookup key, e.g. "7_RID2".
     */
    String docId=null;
    Logger logger=Logger.getLogger(XMLDocHandler.class);


    /**
     * Keeps the target document; every element built here is attached beneath it.
     */
    public XMLDocHandler(Document doc) {
        document = doc; //  initialized the document attribute
        stack = new Stack(); // initialize the stack
        styleDict = new HashMap();
        docId = document.getId()+"";
        System.out.println("XMLDocHandler()-- SRC VER -- > " + this.document.getSourceVer());
    }


    /**
     * Span counters are not reset here; they are reset per table and per row instead.
     */
    public void startDocument() {

        lastElement = null;
        cellbid = -1;
        zoneType = 4;
        width = 0;
        height = 0;
        manualCheck="";
   
    }

    public void endDocument(){

    }

    /**
     * Dispatches on the element name and always pushes qName last, so during this call the stack
     * top is still the parent. A report must open before any graph or table, because those are
     * added to lastElement.
     */
    public void startElement(String uri, String name, String qName,
                             Attributes atts) throws SAXException{

        Element elt;
        String attVal;
        int bid;
        cdata = null;              // for every new element cdata must be reset
        if (qName.equals("report")) {
            rowcount = 0;
            bid = Integer.parseInt(atts.getValue("rid"));
            elt = new Report();
            // Name lookup key is docId + "_RID" + rid, e.g. docId 7 and rid 2 give "7_RID2"; a
            // missing entry leaves the name null.
            String rptName=(String) Element.id_names.get(docId+"_"+"RID"+bid);
            elt.setValue(rptName);
            elt.setName(rptName);
            elt.setId(bid);
            document.addChild(elt);
            lastElement = elt;

        } else if (qName.equals("graph")) {
            manualCheck="Manual Check";
            document.setManualCheckReqd(true);
           
            bid=Integer.parseInt(atts.getValue("bid"));
            elt = new Block();
            elt.setValue((String) Element.id_names.get(docId+"_"+"GRAFID"+bid));
            elt.setName((String) Element.id_names.get(docId+"_"+"GRAFID"+bid));
            elt.setId(bid);
            ((Block) elt).setBlockType(3);
            // The graph block is added but does not become lastElement, so following content still
            // attaches to the enclosing element.
            lastElement.addChild(elt);
            
        } else if (qName.equals("table")) {
            rowcount = 0;    // each time it encounters a new table reset the row counter
            colspan = 0;
            rowspan = 0;
            row_marker.clear();
            col_marker.clear();
            marker.clear();
            bid = Integer.parseInt(atts.getValue("bid"));
            // The class attribute must be present, since equals is called on it directly.
            if (atts.getValue("class").equals("section")) {
                elt = new Section();
                elt.setDocId(docId);
                
                String secName=(String) Element.id_names.get(docId+"_"+"SECID"+atts.getValue("bid"));
                // A missing or placeholder name is rebuilt from drill filters, starting at the
                // element that will hold the section.
                if(secName==null || secName.equals("New S"))
                	secName = getSectionName(lastElement);
                elt.setValue(secName);
            } else {
                Block block = new Block();
                String tabtype;
                block.setDocId(docId);
                block.setId(bid);
                tabtype = (String) XMLDocSpecHandler.TABLE_TYPES.get(docId+"_"+""+bid);
                block.setBlockType(5);

                // Block type from the spec handler's table types: HTABLE gives 5, VTABLE gives 1,
                // anything else or no entry gives 2.
                if (tabtype != null && tabtype.equals("HTABLE")) {
                    block.setBlockType(5);
                } else if (tabtype != null && tabtype.equals("VTABLE")) {
                    block.setBlockType(1);
                } else {
                    block.setBlockType(2);
                }
                elt = block;
            }
            lastElement.addChild(elt);
            // The new table becomes the attach point until its end tag restores the parent.
            lastElement = elt;
        } else if (qName.equals("tr")) {
           nextrow = false;
           colcount = 0;
           rowspan = 0;
           // Inside a Section no Row is created; its content becomes Cell children instead.
           if (lastElement instanceof Block ) {                      // table row
                cols = new Row();
                cols.setGrid(((Block)lastElement).getGrid());
            }
            attVal = null;
            try {
                attVal = atts.getValue("type");
			} catch (Throwable t) {
				LOG.error("Error thrown",t);
				  
			}
            // Unknown type values keep the previous zoneType; a missing type means body.
            if (attVal != null) {                                       // set the zone type
                if (attVal.equals("header")){
                    zoneType = 1;
                }else if (attVal.equals("body")){
                    zoneType = 2;
                }else if (attVal.equals("footer")){
                    zoneType = 3;
                }
            } else {
                zoneType = 2;
            }
            rowcount++;       // increment rowcount by 1 each time a new row is encountered

        } else if (qName.equals("td")) {
              colspan =(atts.getValue("colspan")==null) ? 1:Integer.parseInt(atts.getValue("colspan"));
              rowspan =(atts.getValue("rowspan")==null) ? 1:Integer.parseInt(atts.getValue("rowspan"));
   
            try{
                // Marks the cells below that this td covers. For example, rowspan 3 at rowcount 2
                // and colcount 1 adds "3_1" and "4_1".
                if( rowspan > 1 ){
                    for( int i = 0; i < rowspan - 1; i++ ){
                        setRowSpanMarker( ( rowcount ) + (1+i ), colcount );
                    }
                }

                // Marks the cells to the right in the same row. For example, colspan 2 at row 2,
                // column 0 adds "2_1".
                if( colspan > 1 ){
                    for( int i = 0; i < colspan - 1; i++ ){
                        setColSpanMarker( (rowcount), (colcount) + ( 1 + i)  );
                    }
                 }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        } else if (qName.equals("cell")) {
            // These attributes are only stored here; they are applied when the enclosed ct element
            // ends.
            cellbid = Integer.parseInt(atts.getValue("bid"));
            sid = Integer.valueOf(atts.getValue("sid"));
            height = Integer.parseInt(atts.getValue("h"));
            width = Integer.parseInt(atts.getValue("w"));

        } else if (qName.equals("ct")) {
            isLink =false;
            try {
                // A missing what attribute throws inside the try and is only logged, leaving
                // isLink false.
                isLink = atts.getValue("what").equalsIgnoreCase("weblink");
                if(atts.getValue("what").equalsIgnoreCase("urlpic")){
                    manualCheck="Manual Check";
                    document.setManualCheckReqd(true);
                }

            } catch (Exception e) {
            	LOG.error("An Exception occured",e);
            }
        }else if (qName.equals("value")) {
            
            // Only for XI 3.1 sources. A double value whose cell text is numeric after removing
            // commas gets ".00" appended, e.g. "1,234" becomes "1,234.00".
            if("xs:double".equalsIgnoreCase( atts.getValue("type")) && document.getSourceVer().equals("Business Objects XI 3.1"))
            {
            	try{
                String val = null;
                 if(lastCellInfo!=null)
                 {
                 val =lastCellInfo.getValue();
                 // only append the decimals when the value is numeric
                 Double.parseDouble(val.replaceAll(",", ""));
               if(!val.endsWith(".00"))
               {                	
                        lastCellInfo.setValue(val+".00");                    	
                    }
                 }
                 else
                 {               
                	 // Falls back to the plain Cell; if both are null the exception is caught and
                	 // only logged.
                	 val =lastCell.getValue();
                     Double.parseDouble(val.replaceAll(",", ""));
                   if(!val.endsWith(".00"))
                   {                	
                      lastCell.setValue(val+".00");                    	
                      }
                 }
            	} catch (Exception e) {
            	    LOG.error("An Exception occured",e);
                }
               }
               
        }else if (qName.equals("style")) {
            sid = Integer.valueOf(atts.getValue("sid"));

        } else if (qName.equals("background")) {
            // Each of background, font and border updates the XMLStyle for the current sid,
            // creating it on first use.
            Color color = ColorDecoder.decodeRGB(atts.getValue("rgb"));
            XMLStyle style = (XMLStyle)styleDict.get(sid);
            if (style != null) {
                style.m_bgColor = color;
            } else {
                style = new XMLStyle();
                style.m_bgColor = color;
                styleDict.put(sid, style);
            }

        } else if (qName.equals("font")) {
            Color color= ColorDecoder.decodeRGB(atts.getValue("rgb"));
            XMLStyle style = (XMLStyle)styleDict.get(sid);
            if (style != null) {
                style.m_foreColor = color;
            } else {
                style = new XMLStyle();
                style.m_foreColor = color;
                styleDict.put(sid, style);
            }

        } else if (qName.equals("border")) {
            String rgbValue = atts.getValue("rgb");
            // A border with no rgb attribute is taken as white.
            if(rgbValue==null)
                rgbValue = "#ffffff";

            Color col = ColorDecoder.decodeRGB(rgbValue);
            XMLStyle styl = (XMLStyle) styleDict.get(sid);
            if (styl != null) {
                styl.m_borderColor = col;
                styleDict.put(sid, styl);
            } else {
                styl = new XMLStyle();
                styl.m_borderColor = col;
                styleDict.put(sid, styl);
            }
        }

        pushElt(qName);

    }


    /**
     * Closing report or table returns lastElement to its parent. Closing ct turns the collected
     * text into a grid CellInfo or a Cell. popElt runs last, so the stack top during this call is
     * the closing element.
     */
    public void endElement(String uri, String name,
                           String qName) throws SAXException
    {
        Cell cell;
        Block block;
        CellInfo ci;
        Grid grid;
        XMLStyle style;

        if (qName.equals("report")) {       // check if last element is Report then close the report
            if( lastElement!= null  )
               lastElement = lastElement.getParent();
        } else if (qName.equals("tr")) {               // check if it is end of table row
                // Only a type-2 element gets the finished row, tagged with the zone from its tr
                // start.
                if(lastElement !=null && lastElement.getType() == 2) {
                    cols.setRowType(zoneType);
                    ((Block)lastElement).getGrid().addRow(cols);  // then add the row to the block
                    cols = null;
                }

            // Back to 4 so text between rows is not attributed to a zone.
            zoneType = 4;
            prev_row_num=rowcount;
            spanrow = true;

        } else if (qName.equals("cell")) {               // check if it is end of cell
            cellbid = -1;

        } else if (qName.equals("td")) {
            // Incremented on close, so every ct inside a td sees that td's index.
            colcount++;

        } else if (qName.equals("table")) {  // check if it is end of table
            if (lastElement != null && lastElement.getType() == 2 ) {
                grid = ((Block)lastElement).getGrid();
                // Drops the grid's body when it holds nothing, before leaving the table.
                if (grid.isEmptyBody()) {
                    grid.removeEmptyBody();
                }
            }
            if( lastElement!= null  )
               lastElement = lastElement.getParent();

        } else if (qName.equals("ct")) {                // check if it is end of content
            if (lastElement.getType() == 2) {  // check if last element is a block

                ci = new CellInfo();
                ci.setId(cellbid);
                ci.setHeight(height);
                ci.setWidth(width);
                ci.setZoneType(zoneType);
                block = (Block)lastElement;

                // Colors come from the sid of the enclosing cell element; without a styleDict
                // entry they stay unset.
                style = (XMLStyle)styleDict.get(sid);
                if (style != null) {
                    ci.setBgColor(style.m_bgColor);
                    ci.setForeColor(style.m_foreColor);
                    ci.setBorderColor(style.m_borderColor);
                }
                // Empty content is stored as a single space.
                if(cdata==null)
                    cdata = " ";

                ci.setRowOwner(cols);

                // 5.x and 6.x sources keep anchor text and drop the tags; other sources drop whole
                // anchors.
                if(document.getSourceVer().equals("Business Objects 5.x") || document.getSourceVer().equals("Business Objects 6.x"))
                    cdata =  replaceWithUrlVals(cdata);
                else
                    cdata = removeHref(cdata);
                ci.setValue(cdata);
                ci.setRowspan(rowspan);
                ci.setColspan(colspan);
                // If this position was covered by a row span from above, span cells pad the row up
                // to the first uncovered column. For example, with "3_1" marked and column 2 free,
                // nrt is 2 and one span cell is inserted.
                String key = rowcount + "_" + colcount;
                try {
                    if(row_marker.contains(key)){
                    	int nrt=findNextIndexToInsert(rowcount, colcount, block);
                    	for( int i = 0; i < nrt - colcount ; i++){
                            cols.insertSpanCell(0);
                        }
                    }
                } catch (Exception ex) {
                	ex.printStackTrace();
                }



                if( rowspan > 1 ){
                    for( int i = 0; i < rowspan - 1; i++ ){
                    	// These markers use the row's current cell count, the position this cell
                    	// takes after the padding above.
                    	setRowSpanMarker( rowcount + (1+i ), cols.getCount());
                    }

                }

                cols.setCellInfo(ci);

                try{
                    // colspan - 1 span cells follow the cell, so a colspan of 3 adds two.
                    if( colspan > 1 ){
                        for( int i = 0; i < colspan - 1; i++ ){
                            cols.insertSpanCell(0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Remembered so a following value element can append decimals.
                lastCellInfo =ci;
                lastCell =null;
            } else {
                // Outside a Block the text becomes a standalone Cell child of the current element.
                cell = new Cell();
                cell.setDocId(docId);
                cell.setId(cellbid);
                if(cdata==null)
                    cdata = " ";
           
                if(document.getSourceVer().equals("Business Objects 5.x") || document.getSourceVer().equals("Business Objects 6.x"))
                    cdata =  replaceWithUrlVals(cdata);
                else
                   cdata = removeHref(cdata);
                cell.setValue(cdata);
                lastElement.addChild(cell);
                lastCell = cell;
                lastCellInfo =null;
            }
            isLink = false;

        }
        else if(qName.equals("value"))
        {
            // Clearing both stops a later value element from amending the same cell again.
            lastCell = null;
            lastCellInfo =null;
        }
        
        // Reset so text that follows this end tag starts a fresh buffer for the parent.
        cdata = null;

    popElt();       // at end of every element pop the work stack

    }
    
    /**
     * Returns the first column from cStart on that is not covered by a row span,
     * or cStart when every column up to the grid size is covered.
     */
    public int findNextIndexToInsert(int rStart, int cStart , Block mBlock ) {
        // For example, with "3_1" and "3_2" marked, cStart 1 and a column size of 5, the result is
        // 3. A column size at or below cStart returns cStart.
        int index = cStart;
        try{
        int maxColIndex = mBlock.getGrid().getColSize();

        for (int col = cStart; col < maxColIndex; col++) {
            if ( row_marker.contains(rStart+"_"+col ) == false ) {
                return col;
            }
        }
        }
        catch(Exception e )
        {
        	e.printStackTrace();
        }

        return  index;
    }
    /**
     * This handler method is used to handle the character data found under the XML tags.
     */
    public void characters(char[] ch,int start,int length){

        // A SAX parser may deliver one text run in several calls, so pieces are joined until the
        // next tag boundary resets cdata.
        if(cdata==null)
            cdata = new String(ch,start,length);
        else
            cdata += new String(ch,start,length);
    }

    /**
     * Extracts the link target from anchor markup. After "mailto" it skips 7 characters (the word
     * and the colon) up to the next quote, so mailto:abc" yields "abc". For http it keeps the text
     * from "http" to the next quote. Text without a quote after that point throws.
     */
    protected String getLinkValue(String hrefTmp){
     String value ="",tmpValue = "";
     if (hrefTmp.contains("mailto")) {
        tmpValue = hrefTmp.substring(hrefTmp.indexOf("mailto"));
        value = tmpValue.substring(7, tmpValue.indexOf("\""));
     }
     else if (hrefTmp.contains("http")) {
        tmpValue = hrefTmp.substring(hrefTmp.indexOf("http"));
        value= tmpValue.substring(0, tmpValue.indexOf("\""));
     }
     else
         value= hrefTmp;

      return value;
     }

    /**
     * Strips anchors from cell text. Text that starts with an anchor but does not end with "</A>"
     * is replaced by its link target. Otherwise the first anchor, including its inner text, is
     * removed and the result is processed again, e.g. "a <A HREF=\"u\">t</A> b" becomes "a  b".
     */
    protected String removeHref(String strRet) {

        String strTmp="";
        try {

        if(strRet.toUpperCase(Locale.ENGLISH).contains("<A HREF") && strRet.toUpperCase(Locale.ENGLISH).contains("</A>")) {
            if(strRet.trim().toUpperCase(Locale.ENGLISH).startsWith("<A HREF") && !strRet.toUpperCase(Locale.ENGLISH).endsWith("</A>")) {
                strTmp = getLinkValue(strRet);
            }else {
                // The indices come from an upper-cased copy of the same length and are applied
                // to the original text. Any exception returns the input unchanged.
                strTmp = strRet.replace(strRet.substring(toUpperSameLength(strRet).indexOf("<A HREF"),
                                                         toUpperSameLength(strRet).indexOf("</A>")+4),"");
                // String.replace removes every identical copy of the anchor at once; the recursion
                // handles the different ones.
                strTmp = removeHref(strTmp);
                return strTmp;
            }

        }
        else {
            // Text without both an opening tag and a closing tag is returned as is.
            strTmp = strRet;
            return strTmp;
        }
        }catch(Exception ex){
            // Also reached when "</A>" comes before "<A HREF", because substring then throws; the
            // input comes back unchanged.
            System.out.println("XMLDocHandler.removeHref()"+ex.getMessage());
            strTmp = strRet;
            return strTmp;
        }
        return strTmp;
    }

    /**
     * Vectors allow duplicate keys, and lookups are linear contains checks on the "row_col"
     * string.
     */
    public void setRowSpanMarker(int rowNow, int colNow ){
        marker.addElement( rowNow+"_"+colNow );
        row_marker.addElement( rowNow+"_"+colNow );
    }

    public void setColSpanMarker(int rowNow, int colNow ){
        marker.addElement( rowNow+"_"+colNow );
        col_marker.addElement( rowNow+"_"+colNow );
    }


        protected void pushElt(String qName) {
            stack.push(qName);
        }

        /**
         * SAX pairs every end with a start, so each pop matches the push made in startElement.
         */
        protected void popElt() {
            stack.pop();
        }

        /**
        * Peek previous element
        * @param qName String
        * @return boolean
        */
        protected boolean isLastElt(String qName) {
            // Called during endElement, the top is the element being closed, because popElt runs
            // last.
            if (stack.size() == 0)
                return false;
            else
                return ((String) stack.peek()).equals(qName);
        }



    public void setRowspan(int rscounter, int colspanidx) {
    this.rscounter = rscounter;
    this.colspanidx = colspanidx;
   }

   /*
    * method to generate section name in case it is missing in xmldoc
    */
   
   public String getSectionName (Element section)
   {
	   String val=null;
	   DrillReport dRpt;
	   Vector Drill_filters;
	   DrillFilter df=null;
	   // Drill reports for this document, keyed by element id as a string.
	   Hashtable dSecs=(Hashtable)Element.DRILLSECTIONNAMES.get(docId);
	   String key=null;
	   for(Enumeration<String> e=dSecs.keys();e.hasMoreElements();)
	   {
		   key=(String)e.nextElement();
	   }
	   try
	   {
		   Element parent=null;
		   int lvl=0;
		   // A type-5 element answers directly with its first drill filter value, or null when it
		   // has no filters.
		   if(section.getType()==5)
		   {	
			   dRpt=(DrillReport)dSecs.get(section.getId()+"");
			   if(dRpt==null)
				   dRpt=(DrillReport)dSecs.get((String) Element.id_names.get(docId+"_"+"RIDPID"+section.getId()));
			   Drill_filters = dRpt.getDrill_filters();
			   if(Drill_filters==null || Drill_filters.size()==0)
				   	   return val;
			   df=(DrillFilter)Drill_filters.elementAt(0);
			   return df.getObjVal();
		   }
		   
		   
		   // Climbs toward the root. Each type-1 element passed raises lvl, and the first type-5
		   // element with a parent supplies the filter at index lvl. For example, two type-1
		   // levels under a report select filter 2.
		   while((parent=section.getParent())!=null )
		   {
			   if(section.getType()==5)
			   {	
				   dRpt=(DrillReport)dSecs.get(section.getId()+"");
				   if(dRpt==null)
					   dRpt=(DrillReport)dSecs.get((String) Element.id_names.get(docId+"_"+"RIDPID"+section.getId()));
				   Drill_filters = dRpt.getDrill_filters();
				   if(Drill_filters==null)
					   return val;
				   
				   df=(DrillFilter)Drill_filters.elementAt(lvl);
				   return df.getObjVal();
			   }
			   else if(section.getType()==1)
			   {
					   lvl++;
					   section=parent;
			   }
			   else 
			   { 
				   section=parent;			   
			   }
		   }
		   
		   // Null when the climb ends without reaching such an element; any exception in the try
		   // also gives null.
		   return val;
	   }
	   catch(Exception e)
	   {
		   e.printStackTrace();   
	   }
	   return val;
   }
   
   /**
    * Replaces each anchor with its inner text. For example, "a <A HREF=\"u\">t</A> b" becomes "a t
    * b". The text after the first '<' following the tag is assumed to be "</A>", whose 4
    * characters are skipped. An anchor with no '<' after it keeps its text up to the end.
    */
   public static String replaceWithUrlVals(String replaceText){
   String strRet=replaceText;
   // Searching the same-length upper-cased copy keeps lindex valid in strRet.
   int lindex=toUpperSameLength(strRet).indexOf("<A HREF");
   if(strRet.toUpperCase(Locale.ENGLISH).indexOf("<A HREF")==-1)
	   return strRet;
   // val is the end of the opening tag; val1 is the next '<', taken as the start of the closing
   // tag.
   int val = strRet.indexOf(">",lindex);
   int val1= strRet.indexOf("<",val);
   if(val1==-1)
	   return strRet.substring(0,lindex)+strRet.substring(val+1);
   String sub= strRet.substring(val+1,val1);
   String sub1= strRet.substring(0,lindex);
   String sub2= strRet.substring(val1+"</A>".length());
   strRet=sub1+sub+sub2;
   // Recurses while any anchor text remains, taking the first one each time.
   if(strRet.toUpperCase(Locale.ENGLISH).indexOf("A HREF")>=0)
	   return replaceWithUrlVals(strRet);
   return strRet;
   }  
   
   /**
    * The text upper-cased a character at a time, so an index found in it fits the text.
    */
   private static String toUpperSameLength(String text) {
	   // String.toUpperCase can change length (one German sharp s becomes "SS"); mapping single
	   // chars never does.
	   char[] upper = text.toCharArray();
	   for (int i = 0; i < upper.length; i++)
		   upper[i] = Character.toUpperCase(upper[i]);
	   return new String(upper);
   }

   public static void main(String[] x) {
	   // Sample text with four anchors of the kind the two strip methods handle; it is not passed
	   // to either of them here.
	   String str="AAAAAAAAAAAAAAAAAAAA BBBBBBBBBBBBBB <A HREF=\"file://reports-host.example/Test/ANNUAL.rep\" TITLE=\"URL: file://reports-host.example/Test/ANNUAL.rep\"> Test </A> ccccccccccc <A HREF=\"file://reports-host.example/Test/ANNUAL.rep\" TITLE=\"URL: file://reports-host.example/Test/ANNUAL.rep\"> Test2222 </A> ddddddddddd <A HREF=\"file://reports-host.example/Test/ANNUAL.rep\" TITLE=\"URL: file://reports-host.example/Test/ANNUAL.rep\"> Test3333 </A><A HREF=\"file://reports-host.example/Test/ANNUAL.rep\" TITLE=\"URL: file://reports-host.example/Test/ANNUAL.rep\"> Test4444 </A> ";;
   	Vector obj=new Vector(5);
   	obj.add(4,"HELLO");
}

}
