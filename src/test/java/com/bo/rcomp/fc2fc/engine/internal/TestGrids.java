package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.CellInfo;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Grid;
import com.bo.rcomp.model.ro.Row;
import com.bo.rcomp.model.rs.DocumentSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds blocks for the table tests and prints their rows.
 */
public class TestGrids {

	public static Row row(int zone, String... texts) {
		Row row = new Row();
		row.setRowType(zone);
		for (String text : texts) {
			CellInfo cellInfo = new CellInfo();
			cellInfo.setZoneType(zone);
			cellInfo.setValue(text);
			row.setCellInfo(cellInfo);
		}
		return row;
	}

	/**
	 * A block of the type under a Document with a spec, as the handler leaves it.
	 */
	public static Block block(int blockType, Row... rows) {
		Block block = new Block();
		block.setBlockType(blockType);
		for (Row row : rows)
			block.getGrid().addRow(row);
		Document doc = new Document();
		doc.setDocSpec(new DocumentSpec());
		doc.addChild(block);
		return block;
	}

	/**
	 * Each row as its status, then text:status a cell, with value2 after '>'.
	 */
	public static List<String> describe(Block block) {
		List<String> lines = new ArrayList<String>();
		Grid grid = block.getGrid();
		for (int i = 0; i < grid.getRowSize(); i++) {
			Row row = grid.getRow(i);
			String line = "" + row.getStatus();
			for (int j = 0; j < row.getCount(); j++) {
				CellInfo cellInfo = row.getCellInfo(j);
				line += " " + cellInfo.getValue() + (cellInfo.getValue2() == null ? "" : ">" + cellInfo.getValue2()) + ":" + cellInfo.getStatus();
			}
			lines.add(line);
		}
		return lines;
	}
}
