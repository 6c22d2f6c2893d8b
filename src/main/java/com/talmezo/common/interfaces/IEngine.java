package com.talmezo.common.interfaces;

import com.talmezo.common.screens.Screen;

/**
 * What the shared library needs from a game's engine.
 */
public interface IEngine {
	void checkForRewardsIfNeeded();

	void screenChangedHandleAds(Screen currentScreen);

	void exit();

	/** The Android application, or null on other platforms. */
	Object getAndroidApplicationAsObject();

	void goToURL(String url);

	String getUDID();

	void showToast(String msg);
}
