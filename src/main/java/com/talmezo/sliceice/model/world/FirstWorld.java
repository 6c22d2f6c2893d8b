/*
 * The first campaign's seven worlds, numbered from 1 in declared order.
 */
package com.talmezo.sliceice.model.world;

/**
 * The first campaign's worlds.
 */
public enum FirstWorld implements IWorld {
	/**
	 * The order sets world numbers and real level numbers, and so pars. The tutorials decide where
	 * hasFeatureOf turns seals and rocks on.
	 */
	First(Tutorial.BASIC), Second(Tutorial.SEAL), Third(Tutorial.ROCKS), Fourth(Tutorial.EXPLODE),
	Fifth(Tutorial.ICELUMP), Sixth(null), Seventh(null);

	private final Tutorial mTutorial;

	FirstWorld(Tutorial tutorial) {
		mTutorial = tutorial;
	}

	@Override
	public Campaign getCampaign() {
		return Campaign.FirstCampaign;
	}

	@Override
	public int getWorldNo() {
		return ordinal() + 1;
	}

	@Override
	public Tutorial getTutorial() {
		return mTutorial;
	}
}
