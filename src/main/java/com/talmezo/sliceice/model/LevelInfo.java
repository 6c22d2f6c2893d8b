package com.talmezo.sliceice.model;

import com.talmezo.sliceice.model.world.IWorld;
import com.talmezo.sliceice.model.world.Tutorial;

/**
 * A level and its par: the fewest slices, which give 3 stars. Seals come with the seal tutorial's
 * world, one more every seven levels; rocks with the rock tutorial's, one more every ten.
 */
public class LevelInfo {

	public final IWorld mWorld;
	public final int Level;
	public final int For3Stars;
	public final int Seals, Rocks;

	public LevelInfo(IWorld world, int level) {
		mWorld = world;
		Level = level;
		For3Stars = getSlicesFor3stars(world, level);
		Seals = world.hasFeatureOf(Tutorial.SEAL) ? 1 + (level - 1) / 7 : 0;
		Rocks = world.hasFeatureOf(Tutorial.ROCKS) ? 1 + (level - 1) / 10 : 0;
	}

	public static int getSlicesFor3stars(IWorld world, int level) {
		return getParOfRealLevel(world.getRealLevelNo(level));
	}

	/** 2 in the campaign's first world, one more in each world after it. */
	static int getParOfRealLevel(int realLevelNo) {
		return 2 + (realLevelNo - 1) / IWorld.AMOUNT_OF_LEVELS;
	}
}
