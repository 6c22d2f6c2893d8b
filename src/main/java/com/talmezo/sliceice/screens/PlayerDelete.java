/*
 * Shows a confirmation screen for deleting the player slot with the given id, with a title, the
 * slot's stored name, a warning, and back and delete buttons. Deleting blanks the slot's record,
 * record2 and achievements preferences and then its name. The back button, the delete button and
 * goBack all call goToPlayerSelect, which writes the preferences out.
 */
package com.talmezo.sliceice.screens;

import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Localization;
import com.talmezo.common.Settings;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.screens.Screen;
import com.talmezo.generated.AtlasAssets;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;

public class PlayerDelete extends Screen {
	
	/**
	 * Ads are shown, so the title's top margin adds the ad height.
	 */
	@Override
	public Screen.AdState showAds() {
		return Screen.AdState.Show;
	}

	private Event eventBack = new Event() {
		public void action() {
			goToPlayerSelect();
		}
	};
	
	private Event eventDelete = new Event() {
		public void action() {
			// Keys join a prefix with the id; for id 3, the values of record_3, record2_3 and
			// achievements_3 are set to empty strings.
			Settings.setPreference("record_"+plrIdToDelete, "");
			Settings.setPreference("record2_"+plrIdToDelete, "");
			Settings.setPreference("achievements_"+plrIdToDelete, "");
			// The name is cleared after the preferences, and all of these changes are written by the
			// save in goToPlayerSelect.
			Assets.setPlayerName(plrIdToDelete, "");
			goToPlayerSelect();
		}
	};

	/**
	 * Fixed at construction; every preference key and the displayed name are derived from it.
	 */
	private final int plrIdToDelete;
	
	/**
	 * Only persists preferences through Settings.savePreferences; it is the shared exit path for
	 * both buttons and goBack.
	 */
	private void goToPlayerSelect() {
		Settings.savePreferences();
	}
	
	public PlayerDelete(int plrId) {
		plrIdToDelete = plrId;
		
		// Background
		GameObjectSprite menubg = new GameObjectSprite(GameTexture.MENU_BG, -100, this);
		menubg.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.LEFT, AlignLayout.VerticalAlign.BOTTOM,
				AlignLayout.SizeAlign.FILL, AlignLayout.SizeAlign.FILL));
		
		// Example: a height of 800 with a 50 px ad gives 16 + 50 = 66 px from the top. The text
		// width is 80% of the screen, so a width of 480 gives 384.
		float topMargin = 0.02f * Values.height + getCurrentAdsHeight();
		float textWidth = Values.width - 0.2f*Values.width;
		
		// Read before anything is cleared, so the screen shows the name of the slot about to be
		// deleted.
		String plrName = Assets.getPlayerName(plrIdToDelete);
		
		String strDeletingPlayer = Localization.getl("deletingplayer");
		GameObjectText deleteTitle = GameObjectText.createWrapped(
				strDeletingPlayer, GameFont.ICE, textWidth, this, 2, false, 0.9f);
		// Title at the top, below the ads
		deleteTitle.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.TopPx(topMargin),
				AlignLayout.SizeAlign.MANUAL, AlignLayout.SizeAlign.MANUAL));
		
		GameObjectText nameText = GameObjectText.createSingleLine(
				plrName, GameFont.ICE, this, 2, false, 0.9f);
		nameText.setLayout(new AlignLayout(
				menubg, deleteTitle, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.ToBottomOf(0.05f, 0),
						AlignLayout.SizeAlign.MANUAL, AlignLayout.SizeAlign.MANUAL));
		
		GameObjectText deleteText = GameObjectText.createWrapped(
				"allwillbelost", GameFont.BLACK, textWidth, this, 2, true, 0.9f);
		deleteText.setLayout(new AlignLayout(
				menubg, nameText, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.ToBottomOf(0.10f, 0),
						AlignLayout.SizeAlign.MANUAL, AlignLayout.SizeAlign.MANUAL));
		
		// Back button
		GameObjectSprite backBtn = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BACKBUTTON, 0, this);
		backBtn.setLayout(new AlignLayout(menubg,
				AlignLayout.HorizontalAlign.Left(0.1f), AlignLayout.VerticalAlign.Bottom(0.05f), AlignLayout.SizeAlign.SpecifiedScreenPct(0.25f), AlignLayout.SizeAlign.KEEPRATIO));
		backBtn.setEvent(eventBack);
		
		// Delete button
		GameObjectSprite deleteBtn = new GameObjectSprite(AtlasAssets.GameAtlasRegion.EXITBUTTON, 0, this);
		deleteBtn.setLayout(new AlignLayout(menubg,
				AlignLayout.HorizontalAlign.Right(0.1f), AlignLayout.VerticalAlign.Bottom(0.05f), AlignLayout.SizeAlign.SpecifiedScreenPct(0.25f), AlignLayout.SizeAlign.KEEPRATIO));
		deleteBtn.setEvent(eventDelete);
		
	}

	@Override
	public void update() {
		updateCam();
	}

	/**
	 * The system back action saves preferences just as the back button does.
	 */
	@Override
	public void goBack() {
		goToPlayerSelect();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// The pause stopped the music.
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}

	@Override
	public void handleMenuPress() {
	}
	
}
