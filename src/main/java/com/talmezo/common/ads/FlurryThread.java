package com.talmezo.common.ads;

import com.talmezo.common.interfaces.IPlayer;

public class FlurryThread {

	public FlurryThread(String udid, String tag, String secret) {
	}

	public void checkForUnrewardedTransactions(IPlayer player, boolean isInGame) {
	}
}
