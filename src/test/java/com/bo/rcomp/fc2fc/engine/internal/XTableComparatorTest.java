package com.bo.rcomp.fc2fc.engine.internal;

import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.block;
import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.describe;
import static com.bo.rcomp.fc2fc.engine.internal.TestGrids.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bo.rcomp.exception.CompareException;
import com.bo.rcomp.model.ro.Block;

import java.util.Arrays;

import org.junit.Test;

public class XTableComparatorTest {

	@Test
	public void columnsPairByHeadingAndSourceOnlyColumnIsRemoved() throws Exception {
		Block source = block(2, row(1, "", "2025", "2026"), row(2, "France", "100", "120"));
		Block target = block(2, row(1, "", "2026"), row(2, "France", "120"));

		Block result = (Block) new XTableComparator().compare(source, target);

		assertEquals(Arrays.asList("0 :0 2025:2 2026:0", "2 France:2 100:2 120:2", "1 France:1 :2 120:1"),
				describe(result));
	}

	@Test
	public void targetOnlyRowIsInsertedInPlace() throws Exception {
		Block source = block(2, row(1, "", "2025"), row(2, "France", "100"), row(2, "Italy", "50"));
		Block target = block(2, row(1, "", "2025"), row(2, "Spain", "70"), row(2, "France", "100"), row(2, "Italy", "50"));

		Block result = (Block) new XTableComparator().compare(source, target);

		assertEquals(Arrays.asList("0 :0 2025:0", "1 Spain:1 70:1", "0 France:0 100:0", "0 Italy:0 50:0"),
				describe(result));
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
