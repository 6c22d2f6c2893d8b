/*
 * Receives rewards owed by the offer service, on the game thread.
 */
package com.talmezo.common.interfaces;

import com.talmezo.common.ads.FlurryUtils;

public interface IPlayer {
	void acceptReward(FlurryUtils.RewardTransaction rewardToAccept);
}
