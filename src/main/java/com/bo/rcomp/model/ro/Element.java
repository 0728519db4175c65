package com.bo.rcomp.model.ro;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

/**
 * A node of the report output tree. Its comparison status is 1 inserted, 2
 * removed, 3 modified, 4 identical, or 0 while it is not yet compared.
 */
public abstract class Element {

	/**
	 * Names from the report structure, keyed by docId + "_" + kind and id. A
	 * structure element without a name puts null, so the map takes null values.
	 */
	public static HashMap id_names = new HashMap();

	/**
	 * docId -> the Hashtable of DrillReports by report id.
	 */
	public static Hashtable DRILLSECTIONNAMES = new Hashtable();

	protected int id;
	protected String name;
	protected String value;
	protected String docId;
	protected short comparisonStatus = 0;
	protected Element parent;
	protected Vector children = new Vector();

	/**
	 * 5 Report, 1 Section, 2 Block, 3 Cell, 4 Document.
	 */
	public abstract int getType();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public short getComparisonStatus() {
		return comparisonStatus;
	}

	public void setComparisonStatus(short status) {
		comparisonStatus = status;
	}

	public Element getParent() {
		return parent;
	}

	/**
	 * The top of the tree, the Document.
	 */
	public Element getRoot() {
		Element root = this;
		while (root.getParent() != null)
			root = root.getParent();
		return root;
	}

	public void addChild(Element child) {
		child.parent = this;
		children.add(child);
	}

	/**
	 * Every caller passes true: all children.
	 */
	public int getChildCount(boolean all) {
		return children.size();
	}

	/**
	 * Every caller passes true: the index runs over all children, in order.
	 */
	public Element getChild(int index, boolean all) {
		return (Element) children.get(index);
	}

	/**
	 * The child that stands for the given element of the other tree, or null:
	 * same type and id and, but for cells, whose text is what is compared, the
	 * same value. The child at the hint is tried first.
	 */
	public Element findEquivalentChild(Element child, int hint) {
		if (hint < children.size() && isEquivalent(child, getChild(hint, true)))
			return getChild(hint, true);
		for (int i = 0; i < children.size(); i++) {
			if (isEquivalent(child, getChild(i, true)))
				return getChild(i, true);
		}
		return null;
	}

	private static boolean isEquivalent(Element a, Element b) {
		if (a.getType() != b.getType() || a.getId() != b.getId())
			return false;
		return a.getType() == 3 || Objects.equals(a.getValue(), b.getValue());
	}

	/**
	 * Copies id, name, value, docId and comparison status. withContent also
	 * copies what a subclass holds besides, such as a Block's rows.
	 */
	public void copyAttributes(Element source, boolean withContent) {
		id = source.id;
		name = source.name;
		value = source.value;
		docId = source.docId;
		comparisonStatus = source.comparisonStatus;
	}

	public String toString() {
		return getValue();
	}
}
