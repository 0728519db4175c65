package com.bo.rcomp.model.ro;

import java.util.Objects;
import java.util.Vector;

/**
 * A row of a grid: one CellInfo a column, the row type being its zone (1
 * header, 2 body, 3 footer).
 */
public class Row implements Cloneable {

	protected Grid grid;
	protected int rowType;
	protected short status = 0;
	protected Vector cells = new Vector();

	public void setGrid(Grid grid) {
		this.grid = grid;
	}

	public int getRowType() {
		return rowType;
	}

	public void setRowType(int rowType) {
		this.rowType = rowType;
	}

	public short getStatus() {
		return status;
	}

	/**
	 * Appends a cell.
	 */
	public void setCellInfo(CellInfo cellInfo) {
		cells.add(cellInfo);
	}

	/**
	 * Null past the end of the row.
	 */
	public CellInfo getCellInfo(int index) {
		return index < cells.size() ? (CellInfo) cells.get(index) : null;
	}

	public int getCount() {
		return cells.size();
	}

	/**
	 * Appends an empty placeholder with the given id for a column that a
	 * spanning cell covers.
	 */
	public void insertSpanCell(int id) {
		CellInfo cellInfo = new CellInfo();
		cellInfo.setId(id);
		cellInfo.setValue("");
		cellInfo.setRowOwner(this);
		cells.add(cellInfo);
	}

	/**
	 * A copy with copied cells.
	 */
	public Object clone() {
		Row row = new Row();
		row.grid = grid;
		row.rowType = rowType;
		row.status = status;
		for (int i = 0; i < cells.size(); i++) {
			CellInfo cellInfo = (CellInfo) getCellInfo(i).clone();
			cellInfo.setRowOwner(row);
			row.cells.add(cellInfo);
		}
		return row;
	}

	/**
	 * Sets the row's status and, with allCells, every cell's.
	 */
	public void setStatus(short status, boolean allCells) {
		this.status = status;
		for (int i = 0; allCells && i < cells.size(); i++)
			getCellInfo(i).setStatus(status, false);
	}

	/**
	 * A new row for dest, cell by cell: same text 4, different text 3 with the
	 * target's text as value2, a cell only in this row 2, only in target 1.
	 */
	public Row merge(Row target, Grid dest) {
		Row row = new Row();
		row.setGrid(dest);
		row.setRowType(rowType);
		for (int i = 0; i < Math.max(getCount(), target.getCount()); i++) {
			CellInfo source = getCellInfo(i);
			CellInfo other = target.getCellInfo(i);
			CellInfo cellInfo = (CellInfo) (source != null ? source : other).clone();
			if (other == null) {
				cellInfo.setStatus((short) 2, false);
			} else if (source == null) {
				cellInfo.setStatus((short) 1, false);
			} else if (Objects.equals(source.getValue(), other.getValue())) {
				cellInfo.setStatus((short) 4, false);
			} else {
				cellInfo.setStatus((short) 3, false);
				cellInfo.setValue2(other.getValue());
			}
			cellInfo.setRowOwner(row);
			row.setCellInfo(cellInfo);
		}
		return row;
	}

	/**
	 * True when a cell is inserted, removed or modified.
	 */
	public boolean containModifiedCell() {
		for (int i = 0; i < cells.size(); i++) {
			short cellStatus = getCellInfo(i).getStatus();
			if (cellStatus == 1 || cellStatus == 2 || cellStatus == 3)
				return true;
		}
		return false;
	}

	Vector getTexts() {
		Vector texts = new Vector();
		for (int i = 0; i < cells.size(); i++)
			texts.add(getCellInfo(i).getValue());
		return texts;
	}
}
