/*
 * Maps a player's total stars to a rank.
 */
package com.talmezo.sliceice.model;

import com.talmezo.common.Values;

/**
 * The player's rank, by the stars of all campaigns.
 */
public enum Rank {
	Chick(0), Slicer(30), IceCutter(90), FloeMaster(200), PolarLegend(330);

	private final int mStarsNeeded;

	Rank(int starsNeeded) {
		mStarsNeeded = starsNeeded;
	}

	/**
	 * Keeps the last rank whose threshold is met, which relies on the ascending order. For example
	 * 100 stars gives IceCutter, and anything under 30 gives Chick.
	 */
	public static Rank getRank(int totalStars) {
		Rank rank = Chick;
		for (Rank r : values()) {
			if (totalStars >= r.mStarsNeeded) {
				rank = r;
			}
		}
		return rank;
	}

	public String getName() {
		return Values.getText("rank_" + name());
	}
}
