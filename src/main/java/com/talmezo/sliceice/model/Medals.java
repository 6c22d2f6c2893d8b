package com.talmezo.sliceice.model;

/**
 * The medals of the achievements.
 */
public class Medals {

	public interface IMedal {
		MedalColor getColor();
	}

	/** The medals of an achievement with three steps. */
	public enum MedalColor implements IMedal {
		Nothing, Bronze, Silver, Gold;

		@Override
		public MedalColor getColor() {
			return this;
		}
	}

	/** The one medal of an achievement that is done at once. */
	public enum SingleMedal implements IMedal {
		GOLD;

		@Override
		public MedalColor getColor() {
			return MedalColor.Gold;
		}
	}
}
