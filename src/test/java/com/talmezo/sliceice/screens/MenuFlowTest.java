/*
 * Drives the running headless game through its menus by tapping screen points, y from the top, and
 * waiting for each screen's class. It then checks screen fields and what reaches the .sliceice
 * preferences file. The game starts once for the class, so all tests share it, and each starts and
 * ends on the main menu.
 */
package com.talmezo.sliceice.screens;

import static com.talmezo.sliceice.HeadlessGame.back;
import static com.talmezo.sliceice.HeadlessGame.run;
import static com.talmezo.sliceice.HeadlessGame.swipe;
import static com.talmezo.sliceice.HeadlessGame.tap;
import static com.talmezo.sliceice.HeadlessGame.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.talmezo.common.Settings;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.HeadlessGame;
import com.talmezo.sliceice.model.LevelCompletedStats;
import com.talmezo.sliceice.model.LevelInfo;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.model.world.FirstWorld;
import com.talmezo.sliceice.model.world.SecondWorld;

import org.junit.BeforeClass;
import org.junit.Test;

/** The desktop start's game from the main menu through world selection, its buttons tapped. */
public class MenuFlowTest {

	@BeforeClass
	public static void startGame() throws Exception {
		HeadlessGame.start();
	}

	@Test
	public void worldSelectionOpensScrollsKeepsItsPlaceAndSwitchesCampaigns() throws Exception {
		// The tap at 240, 410 opens world selection on the first campaign.
		tap(240, 410);
		SelectWorld worlds = waitFor(SelectWorld.class);
		assertEquals(1, Model.getCurrentCampaign().getCampaignNo());
		// World 1 is open and opens its levels; back returns to the same world selection.
		tap(216, 240);
		waitFor(SelectLevel.class);
		back();
		assertSame(worlds, waitFor(SelectWorld.class));
		// Dragging up 300 pixels scrolls the list by 300, and the offset survives leaving and
		// reopening the screen.
		swipe(240, 600, 240, 300);
		assertEquals(300, worlds.mYpos, 1);
		back();
		waitFor(MainMenu.class);
		tap(240, 410);
		assertEquals(300, waitFor(SelectWorld.class).mYpos, 1);
		// The right arrow shows the second campaign, the left one the first again.
		tap(432, 60);
		SelectWorld second = waitFor(SelectWorld.class);
		assertEquals(2, Model.getCurrentCampaign().getCampaignNo());
		// The second campaign switches to the Sunset graphics; going left builds a new selection
		// screen.
		assertEquals(Model.GraphicsMode.Sunset, Model.getCurrentMode());
		tap(48, 60);
		assertNotSame(second, waitFor(SelectWorld.class));
		assertEquals(1, Model.getCurrentCampaign().getCampaignNo());
		back();
		waitFor(MainMenu.class);
	}

	@Test
	public void musicButtonCyclesAndTheChoiceIsStored() throws Exception {
		MainMenu menu = waitFor(MainMenu.class);
		// Each row is the music and sounds state after one tap; starting from both on, three taps
		// cycle back to both on.
		boolean[][] steps = { { false, true }, { false, false }, { true, true } };
		for (boolean[] step : steps) {
			tap(45, 748);
			assertEquals(step[0], Settings.getMusicEnabled());
			assertEquals(step[1], Settings.getSoundsEnabled());
			assertEquals(!step[0] && step[1], menu.sfxOnlyText.mVisible);
			assertEquals(!step[0] && !step[1], menu.alloffText.mVisible);
			// A new preferences object on the same file shows the choice was stored, not only kept
			// in memory.
			HeadlessPreferences stored = new HeadlessPreferences(".sliceice", ".prefs/");
			assertEquals(step[0], stored.getBoolean("music"));
		}
	}

	@Test
	public void pauseReleasesTheAssetsAndResumeReloadsThemOnTheSameScreenWithTheMusic() throws Exception {
		waitFor(MainMenu.class);
		// The tap at 45, 647 opens the info screen; the verify asks that resume plays the music
		// again.
		tap(45, 647);
		waitFor(Info.class);
		verify(HeadlessGame.pauseAndResume()).play();
		back();
		waitFor(MainMenu.class);
	}

	@Test
	public void deletingAPlayerBlanksAndSavesOnlyItsRecordsAndNameAndBackDeletesNothing() throws Exception {
		waitFor(MainMenu.class);
		// On the game thread, players 2 and 3 get a name and records in both campaigns, so all
		// four keys of each are non-empty.
		run(() -> {
			for (int id = 2; id <= 3; id++) {
				Assets.setPlayerName(id, "Player " + id);
				new Player(id).levelCompletedUpdateStats(new LevelCompletedStats(new LevelInfo(FirstWorld.First, 1), 2));
				new Player(id).levelCompletedUpdateStats(new LevelCompletedStats(new LevelInfo(SecondWorld.First, 1), 2));
			}
			ScreenManager.ScreenManager.transitionFromRightToLeft(new PlayerDelete(3), TransitionType.NewTopLevel);
			return null;
		});
		waitFor(PlayerDelete.class);
		verify(HeadlessGame.pauseAndResume()).play();
		// Back, then delete.
		float[] buttons = { 108, 372 };
		for (int i = 0; i < buttons.length; i++) {
			// After each tap, player 2's four keys stay set, and player 3's are empty only after
			// the second tap.
			tap(buttons[i], 700);
			HeadlessPreferences stored = new HeadlessPreferences(".sliceice", ".prefs/");
			for (String key : new String[] { "name_", "record_", "record2_", "achievements_" }) {
				assertNotEquals(key, "", stored.getString(key + 2));
				assertEquals(key, i == 1, stored.getString(key + 3).isEmpty());
			}
		}
		// Returns to the main menu, so the next test finds it.
		run(() -> {
			ScreenManager.ScreenManager.transitionFromRightToLeft(new MainMenu(), TransitionType.NewTopLevel);
			return null;
		});
		waitFor(MainMenu.class);
	}
}
