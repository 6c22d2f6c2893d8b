package com.talmezo.sliceice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talmezo.common.ads.IOfferUser;
import com.talmezo.common.screens.Screen;

import java.util.HashMap;
import java.util.List;

import standin.ads.AdBanner;
import standin.ads.FullscreenAd;
import standin.offers.OfferService;

/**
 * The Android start: the game with an ad banner over its top. Engine and Assets call it for ads,
 * toasts, sharing, links, analytics, offers and exit.
 */
public class SliceIceAndroid extends AndroidApplication {

	public static final int MSG_SHOW_FULLSCREEN_AD = 12, MSG_SHOW_BANNER = 14, MSG_HIDE_BANNER = 15;

	private AdBanner mBanner;
	private final FullscreenAd mFullscreenAd = new FullscreenAd();
	private Engine mEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(this);
		initialize(mEngine, new AndroidApplicationConfiguration());
		mBanner = new AdBanner(this);
		addContentView(mBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mBanner.getHeightPx(), Gravity.TOP));
	}

	public void exitMessage() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	public void goToURL(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Handled on the UI thread: 12 shows the full-screen ad, 14 shows the banner, 15 hides it. */
	public void sendMSG(final int msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (msg == MSG_SHOW_FULLSCREEN_AD) {
					mFullscreenAd.show();
				} else if (msg == MSG_SHOW_BANNER || msg == MSG_HIDE_BANNER) {
					boolean show = msg == MSG_SHOW_BANNER;
					mBanner.setVisibility(show ? AdBanner.VISIBLE : AdBanner.GONE);
					Screen.sAdsHeight = show ? mBanner.getHeightPx() : 0;
				}
			}
		});
	}

	public void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SliceIceAndroid.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void launchShare(String message, String url, String caption) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, caption);
		share.putExtra(Intent.EXTRA_TEXT, url.isEmpty() ? message : message + " " + url);
		startActivity(Intent.createChooser(share, caption));
	}

	public void logEventFlurry(String eventName, HashMap<String, String> params) {
		OfferService.logEvent(eventName, params);
	}

	/** The offers reach the user on the game thread. */
	public void getOffers(final IOfferUser user) {
		final List<String> offers = OfferService.getOffers();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				user.offersReceived(offers);
			}
		});
	}

	/** Takes the user's chosen offer for this device; the reward check later finds what it earned. */
	public void goToOffer(final IOfferUser user) {
		OfferService.takeOffer(mEngine.getUDID(), user.getChosenOffer());
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				user.offerChosen();
			}
		});
	}
}
