package com.bo.rcomp.fc2fc.engine.internal;

import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.block;
import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.describe;
import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Block;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class XTableComparatorTest {

	/**
	 * The rows of the crosstab comparison of source against target.
	 */
	private static List<String> compared(Block source, Block target) throws CompareException {
		return describe((Block) new XTableComparator().compare(source, target));
	}

	@Test
	public void columnsPairByHeadingAndSourceOnlyColumnIsRemoved() throws Exception {
		Block source = block(2, row(1, "", "2025", "2026"), row(2, "France", "100", "120"));
		Block target = block(2, row(1, "", "2026"), row(2, "France", "120"));

		assertEquals(Arrays.asList("0 :0 2025:2 2026:0", "2 France:2 100:2 120:2", "1 France:1 :2 120:1"),
				compared(source, target));
	}

	@Test
	public void targetOnlyColumnIsInserted() throws Exception {
		Block source = block(2, row(1, "", "2025"), row(2, "France", "100"));
		Block target = block(2, row(1, "", "2025", "2026"), row(2, "France", "100", "120"));

		assertEquals(Arrays.asList("0 :0 2025:0 2026:1", "2 France:2 100:2 :1", "1 France:1 100:1 120:1"),
				compared(source, target));
	}

	@Test
	public void pairedCellsWithOtherTextsAreModified() throws Exception {
		Block source = block(2, row(1, "", "2025"), row(1, "", "Rev"), row(2, "France", "100"));
		Block target = block(2, row(1, "", "2025"), row(2, "Total", "300"), row(1, "", "Rev"), row(2, "France", "100"));

		Block result = (Block) new XTableComparator().compare(source, target);

		assertEquals(Arrays.asList("0 :0 2025:0", "0 >Total:3 Rev>300:3", "1 :1 Rev:1", "0 France:0 100:0"),
				describe(result));
		assertEquals(3, result.getComparisonStatus());
	}

	@Test
	public void headerRowPairsWithTheNextUnmatchedTargetRow() throws Exception {
		Block source = block(2, row(2, "France", "100"), row(1, "", "2025"));
		Block target = block(2, row(2, "Spain", "70"), row(2, "France", "100"), row(1, "", "2025"));

		assertEquals(Arrays.asList("1 Spain:1 70:1", "0 France:0 100:0", "0 :0 2025:0"), compared(source, target));
	}

	@Test
	public void targetOnlyRowIsInsertedInPlace() throws Exception {
		Block source = block(2, row(1, "", "2025"), row(2, "France", "100"), row(2, "Italy", "50"));
		Block target = block(2, row(1, "", "2025"), row(2, "Spain", "70"), row(2, "France", "100"), row(2, "Italy", "50"));

		assertEquals(Arrays.asList("0 :0 2025:0", "1 Spain:1 70:1", "0 France:0 100:0", "0 Italy:0 50:0"),
				compared(source, target));
	}

	@Test
	public void missingTargetCrosstabEndsTheComparison() {
		try {
			new XTableComparator().compare(block(2, row(2, "A")), null);
			fail();
		} catch (CompareException e) {
			assertEquals("Block Not Found", e.getMessage());
		}
	}
}
