package com.talmezo.common.ads;

/**
 * Who offers are shown for: it gets the offers that can be had, and hears when one is chosen.
 */
public interface IOfferUser {
	void offersReceived(java.util.List<String> offers);

	void offerChosen();
}
