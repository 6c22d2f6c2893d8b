package com.talmezo.common.ads;

public class FlurryUtils {

	/** A reward that the offer service owes this device. */
	public static class RewardTransaction {
		public String appPrice;
	}
}
