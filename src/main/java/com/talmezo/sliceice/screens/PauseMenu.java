/*
 * Builds the pause overlay shown over a level: a background tinted by the graphics mode, the logo,
 * the three-star slice target and coin reward for the current level, and a set of buttons placed
 * relative to the screen edges and to each other. Buttons are wired to Event objects, most of
 * which open another screen through the screen manager or restart play through InGame. The sound
 * toggle keeps the Settings flags, the playing music and the music button's icon and labels in
 * step. It does this through updateButtons, which needs the constructor to have created those
 * widgets first.
 */
package com.talmezo.sliceice.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Layer;
import com.talmezo.common.Localization;
import com.talmezo.common.Settings;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.SubScreen;
import com.talmezo.generated.AtlasAssets;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.LevelInfo;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.world.FirstWorld;
import com.talmezo.sliceice.model.world.Tutorial;

public class PauseMenu extends SubScreen {
	
	/**
	 * The layout below leaves room for an ad banner by reading getCurrentAdsHeight.
	 */
	@Override
	public Screen.AdState showAds() {
		return Screen.AdState.Show;
	}

	Event info = new Event() {		
		@Override
		public void action() {
			Assets.singleton.ScreenManager.transitionToSubScreen(new Info());
		}
	};
	
	Event offers = new Event() {		
		@Override
		public void action() {
		}
	};
	
	// Cycles: music + sounds -> sounds only -> all off -> music + sounds
	Event soundstoggle = new Event() {		
		@Override
		public void action() {
			// Only one flag changes per press. With music on, just music is switched off, so if
			// sounds were already off a press goes straight from music only to all off.
			if(Settings.getMusicEnabled())
				Settings.setMusicEnabled(!Settings.getMusicEnabled());
			else if(Settings.getSoundsEnabled())
				Settings.setSoundsEnabled(!Settings.getSoundsEnabled());
			else{
				Settings.setSoundsEnabled(true);
				Settings.setMusicEnabled(true);
			}
			// The music follows the new flag: it stops once music is off and restarts when the
			// third press turns both flags back on. The icon and labels are then refreshed to
			// match.
			if(!Settings.getMusicEnabled())
				SoundManager.stopAllMusicStatic();
			else
				SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
			updateButtons();
		}
	};
	
	/**
	 * Supplies a new MainMenu as the default parent screen.
	 */
	@Override
	public Screen createNewDefaultParent() {
		return new MainMenu();
	}

	Event openachievements = new Event() {		
		@Override
		public void action() {
			Assets.singleton.ScreenManager.transitionToSubScreen(new Achievements());
		}
	};
	
	
	/**
	 * Kept as a field so updateButtons can swap its region between the music and no-sound images.
	 */
	GameObjectSprite musicButton;
	Event selectlevel = new Event() {		
		@Override
		public void action() {
			Assets.singleton.ScreenManager.transitionLeftToRightBackwards( new SelectLevel());
		}
	};
	

	Event nextlevel = new Event() {		
		@Override
		public void action() {
			// Example: in a world with 20 levels, level 20 gives nextlevel 21, which exceeds the
			// count, so play moves to level 1 of the next world; at level 7 it simply becomes
			// level 8.
			int nextlevel = Model.getCurrentLevel() + 1;
			// Advances only when the player has that level opened; otherwise the model is left
			// unchanged before the transition below.
			if(Assets.getCurrentPlayer().isLevelOpened(Model.getCurrentWorld(), nextlevel)){
				if(Model.getCurrentWorld().getAmountOfLevels() < nextlevel){
					// The level is reset before the world is switched.
					Model.setLevel(1);
					Model.setWorld(Model.getCurrentWorld().getNextWorld());
				}
				else{
					Model.setLevel(Model.getCurrentLevel() + 1);
				}
			}
			// The transition runs whether or not the model advanced.
			Assets.singleton.ScreenManager.transitionLeftToRightNewTopScreen(InGame.getInGame());
		}
	};
	
	Event openshop = new Event() {		
		@Override
		public void action() {
			Assets.singleton.ScreenManager.transitionToSubScreen(new Shop());
		}
	};

	Event retrylevel = new Event() {		
		@Override
		public void action() {
			// Passes true only when the current level number is 0.
			Assets.singleton.ScreenManager.transitionLeftToRightNewTopScreen(InGame.getInGame(Model.getCurrentLevel()==0));
		}
	};
	/**
	 * Labels drawn centred over the music button; updateButtons shows at most one of them.
	 */
	GameObjectText sfxOnlyText;
	GameObjectText alloffText;
	public PauseMenu() {
		// Background
		GameObjectSprite menubg = new GameObjectSprite(GameTexture.MENU_BG, -100, this);
		menubg.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.LEFT,
				AlignLayout.VerticalAlign.BOTTOM, AlignLayout.SizeAlign.FILL, AlignLayout.SizeAlign.FILL));
		AddGradient(menubg, this);
		// Margin in screen coords
		final float buttonMargin = 0.02f;
		final float buttonSize = 0.15f;

		// Logo
		GameObjectSprite logo = new GameObjectSprite(AtlasAssets.GameAtlasRegion.LOGONEW2, 0, this);
		
		// The logo's top offset is the larger of the ad height and 5% of the screen height. For
		// example, a height of 800 with a 90 px ad gives 90, and with no ad it gives 40.
		float logoY = Math.max(getCurrentAdsHeight(), 0.05f * Values.height);
				logo.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.CENTER,
						AlignLayout.VerticalAlign.TopPx(logoY), AlignLayout.SizeAlign.KEEPRATIO,
						AlignLayout.SizeAlign.SpecifiedScreenPct(0.25f)));
		
		GameFont upperFont = GameFont.ICE;
		// The slice target for three stars replaces %s in the localized "for3stars" text, so a
		// count of 5 yields that text with "5" in its place.
		String for3Stars = String.valueOf(LevelInfo.getSlicesFor3stars(Model.getCurrentWorld(), Model.getCurrentLevel()));
		String forstarsTxt = Localization.getl("for3stars").replace("%s", for3Stars);
		GameObjectText forstars = GameObjectText.createSingleLine(forstarsTxt, upperFont, 10, 10, this, false, 0.58f);
		forstars.setLayout(new AlignLayout(menubg, logo, AlignLayout.HorizontalAlign.CENTER,
				AlignLayout.VerticalAlign.ToBottomOf(0.05f, 0), AlignLayout.SizeAlign.MANUAL, AlignLayout.SizeAlign.MANUAL)); 	
		
		String rewardfor3Stars = String.valueOf(Model.getCurrentWorld().getMoneyFor3Stars(Model.getCurrentLevel()));
		// The coin reward is appended to the localized label rather than substituted into it.
		String rewardforstarsTxt = Localization.getl("rewardfor3stars") + rewardfor3Stars;
		GameObjectText rewardforstars = GameObjectText.createSingleLine(rewardforstarsTxt, upperFont, 10, 10, this, false, 0.58f).setLayoutDefault(menubg, forstars, AlignLayout.HorizontalAlign.CENTER,
				AlignLayout.VerticalAlign.ToBottomOf(0.05f, 0));
		
		// Coin icon anchored just to the right of the reward line and vertically centred on it.
		new GameObjectSprite(AtlasAssets.GameAtlasRegion.FISUKOLIKKO1, 2, this).setLayout(new AlignLayout(rewardforstars, AlignLayout.HorizontalAlign.ToRightOf(0.01f, 0),
							AlignLayout.VerticalAlign.CENTER, AlignLayout.SizeAlign.KEEPRATIO, AlignLayout.SizeAlign.SpecifiedPct(1.5f)));
		
		// Play button
		GameObjectSprite continueButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.PLAYBUTTON, 0, this).setLayout(new AlignLayout(
				null, rewardforstars, AlignLayout.HorizontalAlign.CENTER,
				AlignLayout.VerticalAlign.ToBottomOf(0.08f, 0), AlignLayout.SizeAlign.SpecifiedPct(0.42f), AlignLayout.SizeAlign.KEEPRATIO));
		// The play button uses gobacktoparent rather than an event declared in this class.
		continueButton.setEvent(gobacktoparent);

		// Bottom row, left to right: music toggle, shop, achievements and exit. Shop and
		// achievements are each inset 0.27 from their side, and the outer two are inset by
		// buttonMargin.
		GameObjectSprite achievements = new GameObjectSprite(AtlasAssets.GameAtlasRegion.ACHIEVBUTTON, 0, this);
				achievements.setLayout(new AlignLayout(null, null,
						AlignLayout.HorizontalAlign.Right(0.27f), AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(0.20f), AlignLayout.SizeAlign.KEEPRATIO));
		achievements.setEvent(openachievements);
		GameObjectSprite shop = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONSHOP, 0, this);
		shop.setLayout(new AlignLayout(null, null,
				AlignLayout.HorizontalAlign.Left(0.27f), AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(0.20f), AlignLayout.SizeAlign.KEEPRATIO));
shop.setEvent(openshop);
		
		GameObjectSprite exitButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.MENUBUTTON, 0, this);
		exitButton.setLayout(new AlignLayout(
				AlignLayout.HorizontalAlign.Right(buttonMargin),
				AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
		exitButton.setEvent(selectlevel);

		
		// Next level
		if(Assets.getCurrentPlayer().isLevelOpened(Model.getCurrentWorld(), Model.getCurrentLevel() + 1)){
			GameObjectSprite nextlevelBtn = new GameObjectSprite(AtlasAssets.GameAtlasRegion.NEXTLEVELBUTTON, 0, this);
			nextlevelBtn.setLayout(new AlignLayout(null, exitButton,
					AlignLayout.HorizontalAlign.Right(buttonMargin), AlignLayout.VerticalAlign.ToTopOf(0, buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
			nextlevelBtn.setEvent(nextlevel);
		}
		
		// Sound toggle button
		musicButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONMUSIC, 0, this);
		musicButton.setLayout(new AlignLayout(
						AlignLayout.HorizontalAlign.Left(buttonMargin),
						AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
		musicButton.setEvent(soundstoggle);
		
		sfxOnlyText = GameObjectText.createMultiLine("sfxonly", GameFont.ICE, this, 1, true, BitmapFont.HAlignment.CENTER, 0.35f)
				.setLayoutDefault(musicButton, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.CENTER);
		alloffText = GameObjectText.createMultiLine("alloff", GameFont.ICE, this, 1, true, BitmapFont.HAlignment.CENTER, 0.35f)
				.setLayoutDefault(musicButton, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.CENTER);
		
		// Help, retry and info stack upward above the music button, each separated from the one
		// below by twice the button margin.
		GameObjectSprite helpButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONHELP, 0, this)
				.setLayout(new AlignLayout(musicButton, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.ToTopOf(0, 2f*buttonMargin),
						AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
		helpButton.setEvent(new Event() { public void action() {
				// Falls back to the first world's tutorial when the current world has none.
				Tutorial tutTex = Model.getCurrentWorld().getTutorial();
				if (tutTex != null)
					ScreenManager.ScreenManager.transitionToSubScreen(new TutorialScreen(tutTex));
				else
					ScreenManager.ScreenManager.transitionToSubScreen(new TutorialScreen(FirstWorld.First.getTutorial()));
		}});
		
		GameObjectSprite retryButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.RETRYBUTTON, 0, this)
				.setLayout(new AlignLayout(helpButton, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.ToTopOf(0, 2f*buttonMargin),
						AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
		retryButton.setEvent(retrylevel);
		new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONINFO, 0, this).setLayout(new AlignLayout(retryButton, AlignLayout.HorizontalAlign.CENTER,
				AlignLayout.VerticalAlign.ToTopOf(0, 2f*buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO)).setEvent(info);
		
		// Must come after musicButton and both labels exist, since updateButtons dereferences all
		// three.
		updateButtons();
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}
	
	/**
	 * The icon depends on the music flag alone, and the labels depend on both flags. Music off
	 * with sounds on shows "sfxonly", and both off shows "alloff". With music on neither label
	 * appears, even if sounds are off.
	 */
	private void updateButtons() {
		musicButton.setRegion(Settings.getMusicEnabled() ? AtlasAssets.GameAtlasRegion.BUTTONMUSIC : AtlasAssets.GameAtlasRegion.BUTTONNOSOUND);
		if(!Settings.getMusicEnabled() && Settings.getSoundsEnabled())
			sfxOnlyText.mVisible = true;
		else
			sfxOnlyText.mVisible = false;
		if(!Settings.getMusicEnabled() && !Settings.getSoundsEnabled())
			alloffText.mVisible = true;
		else
			alloffText.mVisible = false;
	}
	
	/**
	 * Helper for screens with a single background. Original mode resets the background tint to
	 * opaque white. Sunset warms it to (1, 0.95, 0.7) and adds two full-screen sunset gradients at
	 * alpha 0.2 and 0.4, created with 102 and -98 as their second argument. Any other mode leaves
	 * the background as it is.
	 */
	public static void AddGradient(GameObjectSprite menubg, Screen screen) {
		if(Model.getCurrentMode() == Model.GraphicsMode.Original){
			menubg.mSprite.setColor(1f,1f,1f,1f);
		}
		else if(Model.getCurrentMode() == Model.GraphicsMode.Sunset){
			GameObjectSprite menubgGradient = new GameObjectSprite(AtlasAssets.GameAtlasRegion.GRADIENTSUNSET, 102, screen);
				menubgGradient.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.LEFT, AlignLayout.VerticalAlign.BOTTOM, AlignLayout.SizeAlign.FILL, AlignLayout.SizeAlign.FILL));
				menubgGradient.mSprite.setColor(1f, 1f, 1f, 0.2f);
			
			GameObjectSprite menubgGradient2 = new GameObjectSprite(AtlasAssets.GameAtlasRegion.GRADIENTSUNSET, -98, screen);
			menubgGradient2.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.LEFT, AlignLayout.VerticalAlign.BOTTOM, AlignLayout.SizeAlign.FILL, AlignLayout.SizeAlign.FILL));
			menubgGradient2.mSprite.setColor(1f, 1f, 1f, 0.4f);
			
			menubg.mSprite.setColor(1f, 0.95f, 0.7f,1f);
			}
	}
	
	
	/**
	 * Variant for several backgrounds. In Sunset mode each sprite gets the tint (1, 0.8, 0.7), and
	 * one GRADIENTSUNSET2 overlay is added whose height factor equals the array length, so three
	 * backgrounds give 3. Other modes add nothing.
	 */
	public static void AddGradients(GameObjectSprite[] menubg, Layer layer, Screen screen) {
		if(Model.getCurrentMode() == Model.GraphicsMode.Original){
		}
		else if(Model.getCurrentMode() == Model.GraphicsMode.Sunset){
			for(int i = 0; i < menubg.length; i++)
				menubg[i].mSprite.setColor(1f, 0.8f, 0.7f, 1f);
			GameObjectSprite menubgGradient = new GameObjectSprite(AtlasAssets.GameAtlasRegion.GRADIENTSUNSET2, 102, false, false, screen);
				menubgGradient.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.LEFT, AlignLayout.VerticalAlign.TopPx(-Values.height), AlignLayout.SizeAlign.FILL, AlignLayout.SizeAlign.SpecifiedPct(menubg.length)));
				menubgGradient.mSprite.setColor(1f, 1f, 1f, 0.2f);
			}
	}
	/**
	 * Only the camera is advanced each frame.
	 */
	@Override
	public void update() {
		updateCam();
	}
	
	/**
	 * Restarts the menu music after returning, undoing the stop done in pause.
	 */
	@Override
	public void resume() {
		super.resume();
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}
	
	@Override
	public void pause() {
		SoundManager.stopAllMusicStatic();
	}

	@Override
	public void handleMenuPress() {	}
	
}
