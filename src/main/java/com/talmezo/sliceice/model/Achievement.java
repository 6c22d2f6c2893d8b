package com.talmezo.sliceice.model;

import com.talmezo.common.Values;

/**
 * The achievements: a score reaching a step earns its medal and the medal's prize. The ids are keys
 * in the player's achievement store beside the money (-1), the shop items (100-113) and the
 * player's flags (1234-1236).
 */
public enum Achievement {
	SeparateWorldsPlayedWith3Stars(200, 1, 3, 7), SeparateLevelsPlayedWith3Stars(201, 5, 20, 60),
	TotalSealsDrowned(202, 10, 100, 500), TotalRocksDrowned(203, 10, 100, 500),
	TotalIcePiecesSliced(204, 50, 500, 5000), SlicesUnderPar(205, 5, 20, 50), AdFreeAch(206),
	RateThisGame(207), Fabo(208);

	private final int mIdInFile;
	/** The scores of bronze, silver and gold; an achievement with one score has a single medal. */
	private final int[] mSteps;

	Achievement(int idInFile, int... steps) {
		mIdInFile = idInFile;
		mSteps = steps.length == 0 ? new int[] { 1 } : steps;
	}

	public int getIdInFile() {
		return mIdInFile;
	}

	/** The highest medal whose score lies over oldScore and at most newScore, else Nothing. */
	public Medals.IMedal getAchievedMedalWithScore(int oldScore, int newScore) {
		for (int i = mSteps.length - 1; i >= 0; i--) {
			if (oldScore < mSteps[i] && mSteps[i] <= newScore) {
				return mSteps.length == 1 ? Medals.SingleMedal.GOLD : Medals.MedalColor.values()[i + 1];
			}
		}
		return Medals.MedalColor.Nothing;
	}

	public int getPrizeMoney(Medals.IMedal medal) {
		return new int[] { 0, 100, 300, 1000 }[medal.getColor().ordinal()];
	}

	public String getName() {
		return Values.getText("ach_" + name());
	}

	/** E.g. "Ice slicer: Gold medal! +1000". */
	public String getAchievementNotify(Medals.IMedal medal) {
		return getName() + ": " + Values.getText("medal_" + medal.getColor()) + "! +" + getPrizeMoney(medal);
	}
}
