package com.talmezo.sliceice.model;

import com.talmezo.sliceice.model.world.IWorld;

/**
 * A level and its par: the fewest slices, which give 3 stars.
 */
public class LevelInfo {

	public final IWorld mWorld;
	public final int Level;
	public final int For3Stars;

	public LevelInfo(IWorld world, int level) {
		mWorld = world;
		Level = level;
		For3Stars = getSlicesFor3stars(world, level);
	}

	public static int getSlicesFor3stars(IWorld world, int level) {
		return getParOfRealLevel(world.getRealLevelNo(level));
	}

	/** 2 in the campaign's first world, one more in each world after it. */
	static int getParOfRealLevel(int realLevelNo) {
		return 2 + (realLevelNo - 1) / IWorld.AMOUNT_OF_LEVELS;
	}
}
