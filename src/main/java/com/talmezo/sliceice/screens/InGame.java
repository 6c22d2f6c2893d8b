package com.talmezo.sliceice.screens;

import com.talmezo.common.screens.Screen;

public class InGame extends Screen {
	private static InGame singleton;

	public static InGame getInGame() {
		return getInGame(false);
	}

	public static InGame getInGame(boolean fresh) {
		if (singleton == null || fresh) {
			singleton = new InGame();
		}
		return singleton;
	}

	public static void disposeIngameSingletonOnQuit() {
		singleton = null;
	}
}
