package com.talmezo.sliceice.screens;

import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenFactory;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.model.Player;

/**
 * The first screen: on its first frame it loads the rest of the assets and the player, then shows
 * the main menu.
 */
public class Splash extends Screen {

	public static class SplashFactory implements ScreenFactory {
		@Override
		public Screen createScreen() {
			return new Splash();
		}
	}

	private boolean mLoaded;

	@Override
	public void update() {
		updateCam();
		if (!mLoaded) {
			mLoaded = true;
			Assets.loadRest(Assets.LoadMode.All);
			Assets.setCurrentPlayer(new Player(1));
			ScreenManager.ScreenManager.transitionFromRightToLeft(new MainMenu(), TransitionType.NewTopLevel);
		}
	}
}
