/*
 * Checks that records persist: a second object on the same key reads back what the first set,
 * through the stubbed preferences.
 */
package com.talmezo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class RecordsTest {

	@Before
	public void setUp() {
		GdxStub.install();
	}

	@Test
	public void recordsRoundTripThroughThePreferenceString() {
		LevelRecords records = new LevelRecords("record_1");
		// An unset level reads -1, while a stored 0 reads back as 0.
		assertEquals(-1, records.getValue(3));
		records.setValue(3, 5);
		records.setValue(21, 0);
		LevelRecords read = new LevelRecords("record_1");
		assertEquals(5, read.getValue(3));
		assertEquals(0, read.getValue(21));

		AchievementRecords ach = new AchievementRecords("achievements_1");
		// An unset achievement reads 0 and does not exist; negative keys and values round-trip as
		// well.
		assertEquals(0, ach.getValue(-1));
		assertFalse(ach.getValueExists(-1));
		ach.setValue(-1, -7);
		assertTrue(new AchievementRecords("achievements_1").getValueExists(-1));
		assertEquals(-7, new AchievementRecords("achievements_1").getValue(-1));
	}
}
