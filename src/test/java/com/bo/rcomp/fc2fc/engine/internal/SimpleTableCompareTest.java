package com.bo.rcomp.fc2fc.engine.internal;

import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.block;
import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.describe;
import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bo.rcomp.model.ro.Block;

import java.util.Arrays;

import org.junit.Test;

public class SimpleTableCompareTest {

	@Test
	public void targetRowsBeforeAMatchAreInsertedAndMatchesMerged() {
		Block source = block(5, row(2, "A", "1"), row(2, "B", "2"));
		Block target = block(5, row(2, "X", "9"), row(2, "A", "1"), row(2, "B", "2"));

		Block result = (Block) new SimpleTableCompare().compare(source, target);

		assertEquals(Arrays.asList("1 X:1 9:1", "0 A:4 1:4", "0 B:4 2:4"), describe(result));
		assertEquals(3, result.getComparisonStatus());
	}

	@Test
	public void identicalTableKeepsTheSourceStatus() {
		Block source = block(1, row(2, "A"));
		Block target = block(1, row(2, "A"));

		Block result = (Block) new SimpleTableCompare().compare(source, target);

		assertEquals(Arrays.asList("0 A:4"), describe(result));
		assertEquals(0, result.getComparisonStatus());
	}

	@Test
	public void crosstabsAndMissingTargetsAreLeftToTheChain() {
		assertNull(new SimpleTableCompare().compare(block(2, row(2, "A")), block(2, row(2, "A"))));
		assertNull(new SimpleTableCompare().compare(block(5, row(2, "A")), null));
	}
}
