package com.talmezo.sliceice.model.world;

import com.talmezo.sliceice.model.Player;

/**
 * A campaign is a row of worlds; its levels are numbered on across them.
 */
public enum Campaign {
	FirstCampaign, SecondCampaign;

	public static final Campaign[] CAMPAIGNS = values();
	public static final int AMOUNT_OF_CAMPAIGNS = CAMPAIGNS.length;

	public int getCampaignNo() {
		return ordinal() + 1;
	}

	public IWorld[] getWorlds() {
		return this == FirstCampaign ? FirstWorld.values() : SecondWorld.values();
	}

	public IWorld getFirstWorld() {
		return getWorlds()[0];
	}

	public int getMaxStars() {
		int stars = 0;
		for (IWorld w : getWorlds()) {
			stars += w.getMaxAmountOfStars();
		}
		return stars;
	}

	/** Null for the first campaign. */
	public Campaign getPrevCampaign() {
		return ordinal() > 0 ? CAMPAIGNS[ordinal() - 1] : null;
	}

	/** Null for the last campaign. */
	public Campaign getNextCampaign() {
		return ordinal() + 1 < AMOUNT_OF_CAMPAIGNS ? CAMPAIGNS[ordinal() + 1] : null;
	}

	public static int getTotalStars(Player player) {
		int stars = 0;
		for (Campaign c : CAMPAIGNS) {
			stars += player.getTotalStarsOfSingleCampaign(c);
		}
		return stars;
	}
}
