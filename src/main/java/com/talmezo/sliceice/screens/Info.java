/*
 * Shows the game's info text and holds two helpers that the other menu screens share.
 * addBackground lays the menu background over the whole screen and adds the current mode's
 * gradient. addButton puts a button in the bottom row with the given event.
 */
package com.talmezo.sliceice.screens;

import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.SubScreen;
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;

/**
 * The game's info text. Back returns to where it was opened from.
 */
public class Info extends SubScreen {

	public Info() {
		addBackground(this);
		// The text wraps at 80% of the screen width and starts 10% of the screen height below the
		// ad banner.
		GameObjectText.createWrapped("infotext", GameFont.BLACK, Values.width * 0.8f, this, 1, true, 0.5f)
				.setLayoutDefault(HorizontalAlign.CENTER, VerticalAlign.TopPx(getCurrentAdsHeight() + 0.1f * Values.height));
		addButton(this, GameAtlasRegion.BACKBUTTON, HorizontalAlign.Left(0.02f), gobacktoparent);
	}

	@Override
	public AdState showAds() {
		return AdState.Show;
	}

	/** The pause stopped the music. */
	@Override
	public void resume() {
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}

	@Override
	public Screen createNewDefaultParent() {
		return new MainMenu();
	}

	/** The menu background, with the current mode's gradient. */
	static GameObjectSprite addBackground(Screen screen) {
		// The background goes at -100, well under the values these screens give their other
		// objects.
		GameObjectSprite menubg = new GameObjectSprite(GameTexture.MENU_BG, -100, screen);
		menubg.setLayout(new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM, SizeAlign.FILL, SizeAlign.FILL));
		// The background is returned so that callers such as LevelCompleted and Shop can lay other
		// objects out against it.
		PauseMenu.AddGradient(menubg, screen);
		return menubg;
	}

	/** A button in the bottom row, as big as the menus' small buttons. */
	static GameObjectSprite addButton(Screen screen, GameAtlasRegion region, HorizontalAlign h, Event event) {
		// The button sits 2% of the screen up from the bottom, is 15% of the screen in size and
		// keeps its aspect ratio; h picks its place in the row, as LevelCompleted's left, centre
		// and right buttons show.
		GameObjectSprite button = new GameObjectSprite(region, 0, screen).setLayout(new AlignLayout(h,
				VerticalAlign.Bottom(0.02f), SizeAlign.SpecifiedScreenPct(0.15f), SizeAlign.KEEPRATIO));
		button.setEvent(event);
		return button;
	}
}
