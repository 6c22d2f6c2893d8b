package com.talmezo.sliceice.model.world;

/**
 * A world of a campaign: 20 levels, numbered on across the campaign's worlds as real levels.
 */
public interface IWorld {

	int AMOUNT_OF_LEVELS = 20;

	Campaign getCampaign();

	/** 1 for the campaign's first world. */
	int getWorldNo();

	/** The tutorial of the world, or null. */
	Tutorial getTutorial();

	default int getAmountOfLevels() {
		return AMOUNT_OF_LEVELS;
	}

	default int getAMOUNT_OF_WORLDS() {
		return getCampaign().getWorlds().length;
	}

	default boolean isLastWorld() {
		return getWorldNo() == getAMOUNT_OF_WORLDS();
	}

	/** The level's number in the campaign, e.g. level 1 of world 2 is 21. */
	default int getRealLevelNo(int level) {
		return (getWorldNo() - 1) * getAmountOfLevels() + level;
	}

	/** The campaign's world of that number, or null past either end. */
	default IWorld getWorld(int worldNo) {
		IWorld[] worlds = getCampaign().getWorlds();
		return worldNo >= 1 && worldNo <= worlds.length ? worlds[worldNo - 1] : null;
	}

	default IWorld getPrevWorld() {
		return getWorld(getWorldNo() - 1);
	}

	default IWorld getNextWorld() {
		return getWorld(getWorldNo() + 1);
	}

	default int getMaxAmountOfStars() {
		return 3 * getAmountOfLevels();
	}

	default int getMoneyForNormalCompletion(int stars, int level) {
		return stars * (10 + getRealLevelNo(level));
	}

	/** Paid instead of the normal money when a level first reaches 3 stars. */
	default int getMoneyFor3Stars(int level) {
		return 2 * getMoneyForNormalCompletion(3, level);
	}

	/** True from the first campaign's world whose tutorial it is on, and in every later campaign. */
	default boolean hasFeatureOf(Tutorial tutorial) {
		for (IWorld w : Campaign.FirstCampaign.getWorlds()) {
			if (w.getTutorial() == tutorial) {
				return getCampaign() != Campaign.FirstCampaign || getWorldNo() >= w.getWorldNo();
			}
		}
		return false;
	}

	/** The tutorial shown before the level, or null: a world's tutorial comes before its first level. */
	default Tutorial hasTutorial(int level) {
		return level == 1 ? getTutorial() : null;
	}
}
