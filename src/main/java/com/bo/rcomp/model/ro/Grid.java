package com.bo.rcomp.model.ro;

import java.util.Vector;

/**
 * The rows of a block. Row types are the zones: 1 header, 2 body, 3 footer.
 */
public class Grid {

	protected Vector rows = new Vector();

	public void addRow(Row row) {
		rows.add(row);
	}

	public Row getRow(int index) {
		return (Row) rows.get(index);
	}

	public int getRowSize() {
		return rows.size();
	}

	/**
	 * The cell count of the widest row.
	 */
	public int getColSize() {
		int size = 0;
		for (int i = 0; i < rows.size(); i++)
			size = Math.max(size, getRow(i).getCount());
		return size;
	}

	/**
	 * Null where the row has no such cell.
	 */
	public CellInfo getCellInfo(int row, int col) {
		return getRow(row).getCellInfo(col);
	}

	public void setCellInfo(int row, int col, CellInfo cellInfo) {
		cellInfo.setRowOwner(getRow(row));
		getRow(row).cells.set(col, cellInfo);
	}

	/**
	 * Adds rowCount empty rows of colCount empty places, to be filled by
	 * setCellInfo.
	 */
	public void reserve(int rowCount, int colCount) {
		for (int i = 0; i < rowCount; i++) {
			Row row = new Row();
			row.setGrid(this);
			row.cells.setSize(colCount);
			addRow(row);
		}
	}

	/**
	 * Gives every cell of the column the status.
	 */
	public void setColStatus(int col, short status) {
		for (int i = 0; i < rows.size(); i++) {
			CellInfo cellInfo = getCellInfo(i, col);
			if (cellInfo != null)
				cellInfo.setStatus(status, false);
		}
	}

	/**
	 * True when no body cell holds non-blank text.
	 */
	public boolean isEmptyBody() {
		for (int i = 0; i < rows.size(); i++) {
			Row row = getRow(i);
			for (int j = 0; row.getRowType() == 2 && j < row.getCount(); j++) {
				String value = row.getCellInfo(j).getValue();
				if (value != null && value.trim().length() > 0)
					return false;
			}
		}
		return true;
	}

	public void removeEmptyBody() {
		for (int i = rows.size() - 1; i >= 0; i--) {
			if (getRow(i).getRowType() == 2)
				rows.remove(i);
		}
	}

	/**
	 * The first index from start on whose row has the same cell texts as row,
	 * else -1.
	 */
	public int findRowIndex(int start, Row row) {
		for (int i = start; i < rows.size(); i++) {
			if (getRow(i).getTexts().equals(row.getTexts()))
				return i;
		}
		return -1;
	}

	/**
	 * The first column of this grid that matches column col of source, else -1.
	 * byHeader matches the columns on their header rows where source has any,
	 * otherwise the whole columns are matched.
	 */
	public int findColIndex(Grid source, int col, boolean byHeader) {
		boolean headerOnly = byHeader && source.getColumnTexts(col, true).size() > 0;
		Vector texts = source.getColumnTexts(col, headerOnly);
		for (int i = 0; i < getColSize(); i++) {
			if (getColumnTexts(i, headerOnly).equals(texts))
				return i;
		}
		return -1;
	}

	private Vector getColumnTexts(int col, boolean headerOnly) {
		Vector texts = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			if (!headerOnly || getRow(i).getRowType() == 1) {
				CellInfo cellInfo = getCellInfo(i, col);
				texts.add(cellInfo == null ? null : cellInfo.getValue());
			}
		}
		return texts;
	}
}
