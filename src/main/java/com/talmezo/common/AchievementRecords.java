package com.talmezo.common;

/**
 * The player's counters (money, achievements, powerups, versions): a missing value reads 0.
 */
public class AchievementRecords extends LevelRecords {

	public AchievementRecords(String key) {
		super(key, 0);
	}
}
