package com.bo.rcomp.model.ro;

/**
 * A table, crosstab or graph. Block types: 1 vertical table, 2 crosstab, 3
 * graph, 5 horizontal table.
 */
public class Block extends Element {

	protected int blockType;
	protected Grid grid = new Grid();

	public int getType() {
		return 2;
	}

	public int getBlockType() {
		return blockType;
	}

	public void setBlockType(int blockType) {
		this.blockType = blockType;
	}

	public Grid getGrid() {
		return grid;
	}

	/**
	 * A block with no value of its own gives the table's name from the
	 * structure.
	 */
	public String getValue() {
		if (value != null)
			return value;
		return (String) id_names.get(docId + "_" + id);
	}

	/**
	 * Also copies the block type and, with content, a copy of the rows.
	 */
	public void copyAttributes(Element source, boolean withContent) {
		super.copyAttributes(source, withContent);
		Block block = (Block) source;
		blockType = block.blockType;
		if (withContent) {
			for (int i = 0; i < block.grid.getRowSize(); i++)
				grid.addRow((Row) block.grid.getRow(i).clone());
		}
	}
}
