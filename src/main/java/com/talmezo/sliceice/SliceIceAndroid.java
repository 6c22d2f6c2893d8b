package com.talmezo.sliceice;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talmezo.common.ads.IOfferUser;

import java.util.HashMap;

public class SliceIceAndroid extends AndroidApplication {

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new Engine(this), new AndroidApplicationConfiguration());
	}

	public void exitMessage() {
		finish();
	}

	public void goToURL(String url) {
	}

	public void sendMSG(int msg) {
	}

	public void showToast(String msg) {
	}

	public void launchShare(String message, String url, String caption) {
	}

	public void logEventFlurry(String eventName, HashMap<String, String> params) {
	}

	public void getOffers(IOfferUser user) {
	}

	public void goToOffer(IOfferUser user) {
	}
}
