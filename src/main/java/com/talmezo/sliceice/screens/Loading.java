package com.talmezo.sliceice.screens;

import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.generated.AtlasAssets;
import com.talmezo.sliceice.Assets;

/**
 * Shown after a resume: reloads what the pause released, puts the screen that was showing back
 * and resumes it, then checks for offer rewards that came in meanwhile.
 */
public class Loading extends Screen {

	private final Screen mScreen;

	public Loading(Screen screen) {
		mScreen = screen;
	}

	@Override
	public void update() {
		AtlasAssets.loadAtlases();
		Assets.loadAssets();
		ScreenManager.ScreenManager.forceOnlySetScreen_NoInit(mScreen);
		mScreen.resume();
		dispose();
		Assets.singleton.engine.checkForRewardsIfNeeded();
	}
}
