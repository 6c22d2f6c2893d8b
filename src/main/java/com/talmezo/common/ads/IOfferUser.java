package com.talmezo.common.ads;

import java.util.List;

/**
 * Who offers are shown for: it gets the offers that can be taken, tells which one the player chose,
 * and hears when the offer service has taken the choice.
 */
public interface IOfferUser {
	void offersReceived(List<String> offers);

	String getChosenOffer();

	void offerChosen();
}
