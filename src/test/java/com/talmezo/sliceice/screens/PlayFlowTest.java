package com.talmezo.sliceice.screens;

import static com.talmezo.sliceice.HeadlessGame.back;
import static com.talmezo.sliceice.HeadlessGame.run;
import static com.talmezo.sliceice.HeadlessGame.swipe;
import static com.talmezo.sliceice.HeadlessGame.tap;
import static com.talmezo.sliceice.HeadlessGame.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.Vector2;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.HeadlessGame;
import com.talmezo.sliceice.model.Achievement;
import com.talmezo.sliceice.model.LevelCompletedStats;
import com.talmezo.sliceice.model.LevelInfo;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.model.ShopItem;
import com.talmezo.sliceice.model.world.FirstWorld;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Playing levels of the desktop start's game, from the level list to the world's end. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayFlowTest {

	@BeforeClass
	public static void startGame() throws Exception {
		HeadlessGame.start();
	}

	/** The floe is 72..408 across and 232..568 up: y 300 from the top (500 up) cuts 20% off, y 400 a third of what is left. */
	@Test
	public void a_firstLevelShowsTheStoryThenSlicesToTheTargetAndStoresTheResult() throws Exception {
		tap(240, 410);
		waitFor(SelectWorld.class);
		tap(216, 240);
		waitFor(SelectLevel.class);
		// Level 5 is locked: its tap does nothing.
		tap(74, 200);
		assertTrue(waitFor(SelectLevel.class) == HeadlessGame.current());
		tap(74, 110);
		Story story = waitFor(Story.class);
		verify(HeadlessGame.pauseAndResume()).play();
		while (story.mXpos < story.mMaxXpos - 1) {
			tap(240, 400);
			Thread.sleep(300);
		}
		tap(313, 732);
		InGame game = waitFor(InGame.class);
		assertEquals(0, game.mSlices);
		swipe(20, 50, 460, 50);
		swipe(240, 300, 460, 300);
		assertEquals(0, game.mSlices);
		swipe(20, 300, 460, 300);
		assertEquals(1, game.mSlices);
		// The bigger piece stays.
		assertEquals((500 - 232) * 336, InGame.area(game.mFloe), 1);
		assertFalse(game.isLevelDone());
		// Back opens the pause menu, and back there returns to the same floe.
		back();
		waitFor(PauseMenu.class);
		back();
		assertSame(game, waitFor(InGame.class));
		assertEquals(1, game.mSlices);
		swipe(20, 400, 460, 400);
		assertTrue(game.isLevelDone());
		waitFor(LevelCompleted.class);
		assertEquals(1, Assets.totalLevelsPlayedSinceStart);
		Player stored = new Player(1);
		assertEquals(2, stored.getRecordOfLevel(FirstWorld.First, 1));
		assertEquals(3, stored.getCurrentAmountOfStars(FirstWorld.First, 1));
		assertEquals(66, stored.getMoney());
		assertEquals(2, stored.getAchievementScore(Achievement.TotalIcePiecesSliced));
		assertTrue(stored.isLevelOpened(FirstWorld.First, 2));
	}

	@Test
	public void b_nextLevelThenThePauseMenusRetryStartsItAfreshAndShowsNoNextButton() throws Exception {
		// Next, in the result's bottom-right corner.
		tap(434, 748);
		InGame game = waitFor(InGame.class);
		assertEquals(2, Model.getCurrentLevel());
		swipe(20, 300, 460, 300);
		back();
		waitFor(PauseMenu.class);
		// Where next would be: level 3 is not open, so there is no button.
		tap(434, 666);
		Thread.sleep(500);
		assertTrue(HeadlessGame.current() instanceof PauseMenu);
		// Help shows the tutorial, and a tap on it returns.
		tap(45, 657);
		waitFor(TutorialScreen.class);
		verify(HeadlessGame.pauseAndResume()).play();
		tap(240, 400);
		PauseMenu pause = waitFor(PauseMenu.class);
		tap(45, 566);
		assertSame(game, waitFor(InGame.class));
		assertEquals(0, game.mSlices);
		assertEquals(2, Model.getCurrentLevel());
		back();
		waitFor(PauseMenu.class);
		assertNotSame(pause, HeadlessGame.current());
	}

	@Test
	public void c_pauseMenusNextGoesOnOnceTheLevelIsOpen() throws Exception {
		run(() -> Assets.getCurrentPlayer().levelCompletedUpdateStats(
				new LevelCompletedStats(new LevelInfo(FirstWorld.First, 2), 3)));
		back();
		waitFor(InGame.class);
		back();
		waitFor(PauseMenu.class);
		tap(434, 666);
		waitFor(InGame.class);
		assertEquals(3, Model.getCurrentLevel());
	}

	@Test
	public void d_theWorldsLastLevelLeadsToWorldCompletedAndThenToTheNextWorld() throws Exception {
		run(() -> {
			for (int level = 3; level < 20; level++) {
				Assets.getCurrentPlayer().levelCompletedUpdateStats(new LevelCompletedStats(new LevelInfo(FirstWorld.First, level), 2));
			}
			Model.setLevel(20);
			return null;
		});
		back();
		waitFor(PauseMenu.class);
		// Retry starts level 20.
		tap(45, 566);
		waitFor(InGame.class);
		swipe(20, 400, 460, 400);
		waitFor(LevelCompleted.class);
		tap(434, 748);
		waitFor(WorldCompleted.class);
		verify(HeadlessGame.pauseAndResume()).play();
		tap(400, 735);
		SelectWorld worlds = waitFor(SelectWorld.class);
		assertTrue(Assets.getCurrentPlayer().isWorldOpened(FirstWorld.Second));
		assertEquals(59, Assets.getCurrentPlayer().getAmountOfStarsOfWorld(FirstWorld.First));
		assertEquals(0, worlds.mYpos, 0);
		// World 2 begins with its tutorial, and a tap on it starts the game.
		tap(216, 240 + 336);
		waitFor(SelectLevel.class);
		tap(74, 110);
		waitFor(TutorialScreen.class);
		tap(240, 400);
		waitFor(InGame.class);
		assertEquals(FirstWorld.Second, Model.getCurrentWorld());
	}

	/** World 2's first level has one seal; once the freeze holds it, it is put near the floe's top edge. */
	@Test
	public void e_aSealStopsASwipeAndDrownsWithTheCutOffPieceAndAPowerupStopsIt() throws Exception {
		run(() -> {
			Assets.getCurrentPlayer().setPowerupAmount(ShopItem.FreezeSeals, 2);
			return null;
		});
		back();
		waitFor(PauseMenu.class);
		tap(45, 566);
		InGame game = waitFor(InGame.class);
		assertEquals(1, game.mSeals.size());
		// The freeze button, fifth of the powerups in the bottom row.
		tap(264, 760);
		assertEquals(1, new Player(1).getPowerupAmount(ShopItem.FreezeSeals));
		Vector2 seal = run(() -> game.mSeals.get(0).cpy());
		Thread.sleep(300);
		assertEquals(seal, run(() -> game.mSeals.get(0).cpy()));
		run(() -> game.mSeals.get(0).set(240, 540));
		swipe(20, 260, 460, 260);
		assertEquals(0, game.mSlices);
		swipe(20, 300, 460, 300);
		assertEquals(0, game.mSeals.size());
		swipe(20, 400, 460, 400);
		swipe(300, 200, 300, 600);
		waitFor(LevelCompleted.class);
		assertEquals(1, new Player(1).getAchievementScore(Achievement.TotalSealsDrowned));
	}

	@Test
	public void f_aSealTurnsBackAtTheEdgeAndThePowerupsSlowShrinkAndLureIt() throws Exception {
		float[] seen = run(() -> {
			InGame game = InGame.getInGame();
			Vector2 seal = game.mSeals.get(0), speed = game.mSealSpeeds.get(0);
			seal.set(400, 400);
			speed.set(100, 0);
			game.moveSeals(0.1f);
			float turned = speed.x;
			game.moveSeals(0.1f);
			float on = seal.x;
			for (ShopItem item : new ShopItem[] { ShopItem.Slowdown, ShopItem.Smaller, ShopItem.FollowFish }) {
				Assets.getCurrentPlayer().setPowerupAmount(item, 1);
			}
			game.usePowerup(ShopItem.Slowdown);
			game.moveSeals(0.1f);
			float slowed = seal.x;
			game.usePowerup(ShopItem.Smaller);
			float radius = game.sealRadius();
			// The fish is at the floe's centre, 240, 400.
			game.usePowerup(ShopItem.FollowFish);
			game.moveSeals(0.1f);
			return new float[] { turned, on, slowed, radius, seal.x };
		});
		assertArrayEquals(new float[] { -100, 390, 384, 0.04f * 480 * 0.6f, 354 }, seen, 0.01f);
	}
}
