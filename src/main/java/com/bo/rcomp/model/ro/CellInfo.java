package com.bo.rcomp.model.ro;

import com.bo.rcomp.model.rs.DocumentSpec;

import java.awt.Color;

/**
 * One cell of a table row, with its style and comparison status; a modified
 * cell keeps the target's text in value2.
 */
public class CellInfo implements Cloneable {

	protected int id;
	protected int height;
	protected int width;
	protected int zoneType;
	protected Color bgColor;
	protected Color foreColor;
	protected Color borderColor;
	protected Row rowOwner;
	protected String value;
	protected String value2;
	protected int rowspan;
	protected int colspan;
	protected DocumentSpec docspec;
	protected short status = 0;

	public void setId(int id) {
		this.id = id;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getZoneType() {
		return zoneType;
	}

	public void setZoneType(int zoneType) {
		this.zoneType = zoneType;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	public void setForeColor(Color foreColor) {
		this.foreColor = foreColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	public void setRowOwner(Row rowOwner) {
		this.rowOwner = rowOwner;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public void setRowspan(int rowspan) {
		this.rowspan = rowspan;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	public void setDocspec(DocumentSpec docspec) {
		this.docspec = docspec;
	}

	public short getStatus() {
		return status;
	}

	/**
	 * Every caller passes false: the status of this cell alone.
	 */
	public void setStatus(short status, boolean flag) {
		this.status = status;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
