package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.CellInfo;
import com.bo.rcomp.model.ro.Document;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Grid;
import com.bo.rcomp.model.ro.Row;
import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;

import java.util.Objects;
import java.util.Vector;

/******************************************************************************
 * 
 * Description : Compares crosstab blocks
 * 
 ******************************************************************************/

public class XTableComparator extends Comparator{

	private static ILogger LOG = LoggerManager.getLogger(XTableComparator.class);
	
	public Element compare(Element element, Element target) throws CompareException {

		Block resultElement = null;
		// The element is cast without a type check, so only Blocks may reach here. Only block type
		// 2 is handled; other types return null.
		if(((Block)element).getBlockType() == 2){
			try {
				resultElement = compareXtable((Block)element, (Block)target);
			} catch (CompareException e) {
			    throw e;
			}
		}
		return resultElement;		
	}

	protected Block compareXtable(Block sourceDocBlock, Block targetDocBlock) throws CompareException {

	    System.out.println("inside xtablecomparator");
		
		Block resultBlock = new Block();
		resultBlock.copyAttributes(sourceDocBlock, false);
		// Unlike the simple table case, a missing target is an error rather than a null result.
		if(targetDocBlock == null){
			throw new CompareException("Block Not Found");
		}
		
		Grid grid = sourceDocBlock.getGrid();
		Grid targetGrid = targetDocBlock.getGrid();
		Grid resultGrid = resultBlock.getGrid();
		
		/**
		 * rowIndexes : for each row of the result table, the index
		 * of the matching row in grid, or -1 if the row exists
		 * only in targetGrid.
		 * 
		 * trowIndexes : for each row of the result table, the index
		 * of the matching row in targetGrid, or -1 if the row exists
		 * only in grid.
		 * 
		 * colIndexes and tcolIndexes work the same way for columns.
		 */
		Vector rowIndexes = new Vector();
		Vector trowIndexes = new Vector();
		
		Vector colIndexes = new Vector();
		Vector tcolIndexes = new Vector();
		
		// Each pair of vectors grows in step, so position i means the same result row in both. For
		// example, source rows A,B against target rows A,C,B give rowIndexes [0,-1,1] and
		// trowIndexes [0,1,2].
		compareAxis(grid, targetGrid, rowIndexes, trowIndexes, true);
		compareAxis(grid, targetGrid, colIndexes, tcolIndexes, false);
		
		/**
		 * reserve space in result grid, 
		 * prototype of (row,col) are given
		 */
		resultGrid.reserve(rowIndexes.size(), colIndexes.size());
		
		/**
		 * now update the cells in result Grid
		 */
		for(int i=0; i< rowIndexes.size(); i++){
			for(int j=0; j< colIndexes.size(); j++){
				
				int fromAxisRowIndex = ((Integer)rowIndexes.get(i)).intValue();
				int fromAxisColIndex = ((Integer)colIndexes.get(j)).intValue();
				int toAxisRowIndex = ((Integer)trowIndexes.get(i)).intValue();
				int toAxisColIndex = ((Integer)tcolIndexes.get(j)).intValue();
				
				boolean markNull = true;
				
				/**
				 * both source indexes exist:
				 * get fromAxis cell info
				 */
				if(fromAxisRowIndex != -1 && fromAxisColIndex != -1){
					CellInfo fromAxisCellInfo = null;
					if(grid.getCellInfo(fromAxisRowIndex,fromAxisColIndex) == null){
						fromAxisCellInfo = new CellInfo();
					}else{
						fromAxisCellInfo = (CellInfo)grid.getCellInfo(fromAxisRowIndex,fromAxisColIndex).clone();
					}
					
					// Status 2 marks a cell, row or column present only in the source. Status 1
					// below marks one present only in the target.
					if(toAxisRowIndex == -1 || toAxisColIndex == -1){
						fromAxisCellInfo.setStatus((short) 2, false);
					}					
					if(fromAxisRowIndex != -1 && toAxisRowIndex == -1){
						resultGrid.getRow(i).setStatus((short) 2, false);
					}		
					if(fromAxisColIndex != -1 && toAxisColIndex == -1){
						resultGrid.setColStatus(j, (short) 2);
					}
					//Set Docspec in cellinfo object.
					fromAxisCellInfo.setDocspec(((Document)sourceDocBlock.getRoot()).getDocSpec());
					resultGrid.setCellInfo(i,j,fromAxisCellInfo);
					markNull = false;
				}

				/**
				 * get toAxis cell info
				 */
				if(toAxisRowIndex != -1 && toAxisColIndex != -1){
					CellInfo toAxisCellInfo = null;
					try {
						// A missing target cell makes clone throw. The exception is logged and the
						// cell is replaced by an empty one below.
						toAxisCellInfo = (CellInfo)targetGrid.getCellInfo(toAxisRowIndex,toAxisColIndex).clone();
					} catch (Exception e) {
						LOG.error("An Exception occured",e);
					}
					
					if (toAxisCellInfo == null) {
						toAxisCellInfo = new CellInfo();
						toAxisCellInfo.setValue("");
					}
					
					if(fromAxisRowIndex == -1 || fromAxisColIndex == -1){
						toAxisCellInfo.setStatus((short) 1, false);
					}					
					if(toAxisRowIndex != -1 && fromAxisRowIndex == -1){
						resultGrid.getRow(i).setStatus((short) 1, false);
					}
					if(toAxisColIndex != -1 && fromAxisColIndex == -1){
						resultGrid.setColStatus(j, (short) 1);
					}		
					//Set Docspec in cellinfo object.
					toAxisCellInfo.setDocspec(((Document)sourceDocBlock.getRoot()).getDocSpec());
					// When both sides have the cell, the source copy stored above stays; where the
					// texts differ it is modified, with the target's text as value2.
					if(markNull){
						resultGrid.setCellInfo(i,j,toAxisCellInfo);
					}else if(!Objects.equals(resultGrid.getCellInfo(i,j).getValue(), toAxisCellInfo.getValue())){
						resultGrid.getCellInfo(i,j).setStatus((short) 3, false);
						resultGrid.getCellInfo(i,j).setValue2(toAxisCellInfo.getValue());
					}
					markNull = false;
				}
				
				
				/**
				 * This case happens when index of corresponding row
				 * could not be found neither in dest nor in source Grid
				 * Nothing to compare
				 */
				if(markNull){
					// This is reached when neither side has both indexes. An example is a row
					// found only in the target crossed with a column found only in the source.
					CellInfo cellInfo = new CellInfo();
					cellInfo.setValue("");
					//Set Docspec in cellinfo object.
					cellInfo.setDocspec(((Document)sourceDocBlock.getRoot()).getDocSpec());
					cellInfo.setStatus((short) 2, false);
					resultGrid.setCellInfo(i, j, cellInfo);
				}
			}			
		}
		/**
		 * Flag the crosstab as modified
		 */
		for(int i=0; i< resultGrid.getRowSize(); i++){
			if(resultGrid.getRow(i).containModifiedCell()){
				resultBlock.setComparisonStatus((short) 3);
			}
		}
		return resultBlock;
	}
	
	/**
	 * Prints one line per cell as value,value2, and an empty line after each row. Every cell info
	 * must be non-null.
	 */
	public void printBlock(Block resultTable){
		Grid grid = resultTable.getGrid();
		int rowCount = grid.getRowSize();
		int colCount = grid.getColSize();
		
		for(int i=0; i<rowCount; i++){
			Row row = grid.getRow(i);			
			for(int j=0; j<colCount; j++){
				System.out.println("XTableComparator.printBlock()-- "
						+row.getCellInfo(j).getValue()+","+row.getCellInfo(j).getValue2()+" | ");
			}
			System.out.println("");
		}
	}
	
	/**
	 * The methods returns two lists containing indexes
	 * from the axis corresponding to each other;
	 * an index of -1 means there is no counterpart on that side
	 */
	protected void compareAxis(Grid grid, Grid targetGrid, Vector indexes, Vector tindexes, boolean rowAxis){
		
		int targetPos = 0;
		int targetIdx = 0;
		int count = 0;
		
		if(rowAxis){
			count = grid.getRowSize();
		}else{
			count = grid.getColSize();
		}
		
		for(int idx = 0; idx < count; idx++){
			
			Row sourceRow = null;
			int index = -1;
			CellInfo cellInfo = null;
			
			if(rowAxis){
				sourceRow = grid.getRow(idx);
				cellInfo = sourceRow.getCellInfo(0);
			}
			
			// Rows of zone type 1 are paired by position with the next unmatched target row, if
			// the target has one.
			if(rowAxis && cellInfo != null && cellInfo.getZoneType() == 1){
				index = targetPos < targetGrid.getRowSize() ? targetPos : -1;
			}else if(rowAxis){
				index = targetGrid.findRowIndex(targetPos,sourceRow);
			}else{
				// Columns are searched without targetPos; target-only columns are appended after
				// the loop.
				index = targetGrid.findColIndex(grid, idx, true);
			}
			
			if (index == -1) {
				indexes.add(Integer.valueOf(idx));
				tindexes.add(Integer.valueOf(-1));
			} else {
				/**
				 * Target rows skipped before the matching row
				 * exist only in the target grid
				 */
				try {
					if(rowAxis){
						for (int i = targetPos; i < index; i ++) {
							Row row = (Row)(targetGrid.getRow(i).clone());
							row.setStatus((short) 1, true);
							indexes.add(Integer.valueOf(-1));
							tindexes.add(Integer.valueOf(i));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				indexes.add(Integer.valueOf(idx));
				tindexes.add(Integer.valueOf(index));
				// Later searches start after this match, which keeps the paired rows in target
				// order.
				targetPos = index + 1;
			}
		}

		/**
		 * Control comes here only in case
		 * a)Rowindex runs out of sourceDoc Rows, 
		 * b)targetRow still has some unmatched row
		 */
		if(rowAxis){
			// Target rows after the last match are appended as target-only, with -1 on the source
			// side.
			for (targetIdx = targetPos; targetIdx < targetGrid.getRowSize(); targetIdx ++) {
				indexes.add(Integer.valueOf(-1));
				tindexes.add(Integer.valueOf(targetIdx));
			}
		}else{
			// Target columns that no source column matched, appended as target-only.
			for (targetIdx = 0; targetIdx < targetGrid.getColSize(); targetIdx ++) {
				if (!tindexes.contains(Integer.valueOf(targetIdx))) {
					indexes.add(Integer.valueOf(-1));
					tindexes.add(Integer.valueOf(targetIdx));
				}
			}
		}
	}
}
