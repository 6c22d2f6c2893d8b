package com.talmezo.sliceice.model;

import com.talmezo.sliceice.model.world.IWorld;

/**
 * What a completed level brought.
 */
public class LevelCompletedStats {

	public final LevelInfo Info;
	public int SliceCount;
	public int SealsDrowned;
	public float RocksDrownedAmount;

	public LevelCompletedStats(LevelInfo info, int sliceCount) {
		Info = info;
		SliceCount = sliceCount;
	}

	/**
	 * 3 stars at or under par, 2 up to two slices over it, else 1; 0 when slices is negative (no
	 * record).
	 */
	public static int getAmountOfStarsOnly(IWorld world, int realLevelNo, int slices) {
		if (slices < 0) {
			return 0;
		}
		int par = LevelInfo.getParOfRealLevel(realLevelNo);
		return slices <= par ? 3 : slices <= par + 2 ? 2 : 1;
	}
}
