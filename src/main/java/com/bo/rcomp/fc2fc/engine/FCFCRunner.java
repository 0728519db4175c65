package com.bo.rcomp.fc2fc.engine;

import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.Cell;
import com.bo.rcomp.model.ro.CellInfo;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Grid;
import com.bo.rcomp.model.ro.Row;

/**
 * Starts a comparison from the command line and prints the result tree, each
 * element with its comparison status: 1 inserted, 2 removed, 3 modified, 4
 * identical, 0 not compared.
 */
public class FCFCRunner {

	public static void main(String[] args) {
		if (args.length != 7) {
			System.err.println("usage: FCFCRunner docId srcOutput.xml srcStructure.xml targetOutput.xml region srcVer tarVer");
			System.exit(1);
		}
		try {
			Document result = new FCFCEngine().compare(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
			System.out.println("RESULT");
			print(result, "");
			System.out.println("Manual check required: " + (result.isManualCheckReqd() ? "yes" : "no"));
		} catch (CompareException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	private static void print(Element element, String indent) {
		String line = indent + element.getClass().getSimpleName() + " '" + element.getValue() + "'";
		if (element instanceof Cell && ((Cell) element).getValue2() != null)
			line += " -> '" + ((Cell) element).getValue2() + "'";
		System.out.println(line + " status " + element.getComparisonStatus());
		if (element instanceof Block) {
			Grid grid = ((Block) element).getGrid();
			for (int i = 0; i < grid.getRowSize(); i++) {
				Row row = grid.getRow(i);
				line = indent + "  row status " + row.getStatus() + ":";
				for (int j = 0; j < row.getCount(); j++) {
					CellInfo cellInfo = row.getCellInfo(j);
					line += " '" + cellInfo.getValue() + "'";
					if (cellInfo.getValue2() != null)
						line += " -> '" + cellInfo.getValue2() + "'";
					line += " " + cellInfo.getStatus();
				}
				System.out.println(line);
			}
		}
		for (int i = 0; i < element.getChildCount(true); i++)
			print(element.getChild(i, true), indent + "  ");
	}
}
