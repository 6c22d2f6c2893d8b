/*
 * The second campaign's four worlds, numbered from 1 in declared order, with no tutorials.
 */
package com.talmezo.sliceice.model.world;

/**
 * The second campaign's worlds, at sunset.
 */
public enum SecondWorld implements IWorld {
	First, Second, Third, Fourth;

	@Override
	public Campaign getCampaign() {
		return Campaign.SecondCampaign;
	}

	@Override
	public int getWorldNo() {
		return ordinal() + 1;
	}

	@Override
	public Tutorial getTutorial() {
		return null;
	}
}
