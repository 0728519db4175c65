package com.bo.rcomp.fc2fc.engine.internal;

import com.bo.rcomp.engine.Comparator;
import com.bo.rcomp.model.ro.Block;
import com.bo.rcomp.model.ro.CellInfo;
import com.bo.rcomp.model.ro.Element;
import com.bo.rcomp.model.ro.Grid;
import com.bo.rcomp.model.ro.Row;

/******************************************************************************
 * 
 * Description : Compares tables row by row
 * 
 ******************************************************************************/

public class SimpleTableCompare extends Comparator{

	public Element compare(Element element, Element target) {


		Block resultElement = null;
		// The element is cast without a type check, so only Blocks may reach this comparator.
		// Returning null for type 2 lets the crosstab comparator further down the chain claim
		// those blocks.
		if(((Block)element).getBlockType() != 2){
			resultElement = compareTable((Block)element, (Block)target);
		}
		return resultElement;		
	}

	protected Block compareTable(Block sourceBlock, Block targetBlock) {
		/**
		 * If the target table is missing there is nothing
		 * to compare, else compare table
		 */
		if(targetBlock == null){
			// Null hands the element back to the chain instead of reporting a difference.
			return null;
		}
		
		Block resultTable = new Block();
		resultTable.copyAttributes(sourceBlock, false);
		
		boolean containModifiedCell = false;
		
		Grid sourceGrid = sourceBlock.getGrid();
		Grid targetGrid = targetBlock.getGrid();
		Grid destGrid = resultTable.getGrid();
		
		// Matching only moves forward. Target rows before targetRowIndex are already emitted. For
		// example, source A,B against target X,A,B gives X (status 1), then A and B merged.
		int targetRowIndex = 0;
		for(int sourceRowIndex = 0; sourceRowIndex < sourceGrid.getRowSize(); sourceRowIndex++){
			Row sourceRow = sourceGrid.getRow(sourceRowIndex);
			int index = -1;
			CellInfo cellInfo = sourceRow.getCellInfo(0);
			
			/**
			 * Rows of zone type 1 in a block of type 2 are
			 * matched by position instead of being searched.
			 */
			if(cellInfo != null && cellInfo.getZoneType() == 1 && sourceBlock.getBlockType() == 2){
				index = sourceRowIndex;
			}else{
				/**
				 * search sourceRow in targetGrid starting with targetRowIndex
				 */
				index = targetGrid.findRowIndex(targetRowIndex, sourceRow);
			}
			
			/** 
			 * If does not match, clone the source row
			 * and mark it with status 2
			 */
			if(index == -1){
				Row deleteRow = (Row)sourceRow.clone();
				deleteRow.setStatus((short) 2,  true);
				destGrid.addRow(deleteRow);
				containModifiedCell = true;
			}else{
				/**
				 * Target rows skipped before the matching row
				 * are cloned and marked with status 1
				 */
				for(int deleteRowIndex = targetRowIndex; deleteRowIndex < index; deleteRowIndex++){
					Row deleteRow = (Row)targetGrid.getRow(deleteRowIndex).clone();
					deleteRow.setStatus((short) 1, true);
					destGrid.addRow(deleteRow);
					containModifiedCell = true;
				}
				
				/**
				 * If index of a matching row is found, then merge
				 * the source row with that target row
				 */
				Row rowDest = sourceRow.merge(targetGrid.getRow(index), destGrid);				
				if(rowDest.containModifiedCell()){
					// Once set, the flag stays true, so a later unmodified row cannot clear it.
					containModifiedCell = rowDest.containModifiedCell();
				}
				/**
				 * Add the row into dest Grid
				 * This is needed even for the cases,
				 * when rows does not have any mods
				 * 
				 * Update TargetRowIndex
				 */
				destGrid.addRow(rowDest);
				// The next search starts after this match. A later source row whose match lies
				// before it is then emitted with status 2.
				targetRowIndex = index + 1;
			}
		}
		
		/**
		 * Remaining unmatched target rows:
		 * clone them and mark them with status 1
		 */
		for(int rowIndex = targetRowIndex; rowIndex < targetGrid.getRowSize(); rowIndex++){
			Row addedRow = (Row)targetGrid.getRow(rowIndex).clone();
			addedRow.setStatus((short) 1, true);
			destGrid.addRow(addedRow);
			containModifiedCell = true;
		}
		
		/**
		 * Flag the table as modified
		 */
		if(containModifiedCell){
			// If nothing changed, the status stays as copied from the source.
			resultTable.setComparisonStatus((short) 3);
		}
		return resultTable;
	}

}
