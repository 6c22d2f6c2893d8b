package com.talmezo.common.ads;

import com.badlogic.gdx.Gdx;
import com.talmezo.common.interfaces.IPlayer;

import standin.offers.OfferService;

/**
 * Asks the offer service, on a thread of its own, for this device's unrewarded transactions, and
 * pays each one once to the player on the game thread.
 */
public class FlurryThread {

	private final String mUdid;

	/** The tag and secret identify the app to the service; its stand-in asks for neither. */
	public FlurryThread(String udid, String tag, String secret) {
		mUdid = udid;
	}

	/** The reward is paid in the game as well as in the menus. */
	public void checkForUnrewardedTransactions(final IPlayer player, boolean isInGame) {
		new Thread("FlurryThread") {
			@Override
			public void run() {
				for (OfferService.Transaction t : OfferService.getUnrewardedTransactions(mUdid)) {
					if (OfferService.markRewarded(t)) {
						final FlurryUtils.RewardTransaction reward = new FlurryUtils.RewardTransaction(t.mAppPrice);
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								player.acceptReward(reward);
							}
						});
					}
				}
			}
		}.start();
	}
}
