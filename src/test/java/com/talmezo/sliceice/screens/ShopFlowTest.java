/*
 * Drives the headless game through the shop, achievements and info screens with taps and back
 * presses, then checks money, owned counts and on-screen texts. Both tests share one game, started
 * once for the class. Name order makes the purchase test run first. Each test begins and ends on
 * the main menu, so the next test can start there.
 */
package com.talmezo.sliceice.screens;

import static com.talmezo.sliceice.HeadlessGame.back;
import static com.talmezo.sliceice.HeadlessGame.run;
import static com.talmezo.sliceice.HeadlessGame.tap;
import static com.talmezo.sliceice.HeadlessGame.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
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

/** The shop, achievements and info of the desktop start's game, from the main menu and the pause menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopFlowTest {

	@BeforeClass
	public static void startGame() throws Exception {
		HeadlessGame.start();
	}

	@Test
	public void a_buyingWhileTheMoneyLastsAndNotALockedItem() throws Exception {
		waitFor(MainMenu.class);
		run(() -> {
			Assets.getCurrentPlayer().setMoney(450);
			return null;
		});
		tap(168, 755);
		Shop shop = waitFor(Shop.class);
		Player player = Assets.getCurrentPlayer();
		// Each row gives the money and owned count expected after one buy tap. The first tap takes
		// 450 to 250 with 4 owned, the second gives 50 and 5, and a third tap at 50 coins changes
		// nothing.
		int[][] moneyAndOwned = { { 250, 4 }, { 50, 5 }, { 50, 5 } };
		for (int[] step : moneyAndOwned) {
			tap(44, 116);
			assertEquals(step[0], player.getMoney());
			assertEquals(step[1], player.getPowerupAmount(ShopItem.Slowdown));
		}
		assertEquals("Not enough coins", shop.mMessage.getText());
		assertEquals("Coins: 50", shop.mMoneyText.getText());
		assertEquals("Owned: 5  Price: 200", shop.mOwnedTexts[0].getText());
		// The second row, the super slowdown, opens with world 3.
		run(() -> {
			// With plenty of coins, the refusal below can only come from the lock, not from the
			// price.
			player.setMoney(5000);
			return null;
		});
		tap(44, 162);
		assertEquals("Opens with world 3", shop.mMessage.getText());
		assertEquals(5000, player.getMoney());
		assertEquals(0, player.getPowerupAmount(ShopItem.Slowdown2));
		// A newly built Player(1) must also read 5, not only the live player object.
		Player stored = new Player(1);
		assertEquals(5, stored.getPowerupAmount(ShopItem.Slowdown));
		back();
		waitFor(MainMenu.class);
	}

	@Test
	public void b_achievementsAndInfoOpenFromBothMenusAndBackReturns() throws Exception {
		waitFor(MainMenu.class);
		// One completion of the first level, with 2 passed into its stats. The achievement rows
		// below expect a score of 2 for ice pieces sliced and 1 for three-star levels from it.
		run(() -> Assets.getCurrentPlayer().levelCompletedUpdateStats(new LevelCompletedStats(new LevelInfo(FirstWorld.First, 1), 2)));
		tap(312, 755);
		Achievements achievements = waitFor(Achievements.class);
		assertEquals("Score: 2  No medal", achievements.mScoreTexts[Achievement.TotalIcePiecesSliced.ordinal()].getText());
		assertEquals("Score: 1  No medal", achievements.mScoreTexts[Achievement.SeparateLevelsPlayedWith3Stars.ordinal()].getText());
		back();
		waitFor(MainMenu.class);
		tap(45, 647);
		waitFor(Info.class);
		back();
		waitFor(MainMenu.class);

		run(() -> {
			Model.setWorld(FirstWorld.First);
			Model.setLevel(2);
			// Jumps straight into level 2 of the first world, so that back opens the pause menu.
			ScreenManager.ScreenManager.transitionFromRightToLeft(InGame.getInGame(), TransitionType.NewTopLevel);
			return null;
		});
		waitFor(InGame.class);
		back();
		PauseMenu pause = waitFor(PauseMenu.class);
		float[][] buttons = { { 177, 760 }, { 302, 760 }, { 45, 474 } };
		Class<?>[] opens = { Shop.class, Achievements.class, Info.class };
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i][0], buttons[i][1]);
			waitFor(opens[i]);
			back();
			// Each screen must return to the same pause menu instance, so the pause menu is kept,
			// not recreated, across these visits.
			assertSame(pause, waitFor(PauseMenu.class));
		}
	}
}
