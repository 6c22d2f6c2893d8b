package com.talmezo.common.ads;

public class FlurryUtils {

	/** A reward that the offer service owes this device. */
	public static class RewardTransaction {
		/** The price of the offer's app, as the service gives it. */
		public final String appPrice;

		public RewardTransaction(String appPrice) {
			this.appPrice = appPrice;
		}
	}
}
