/*
 * Checks Player's rules for progress, stars, money, medals, rewards and ranks on the stubbed
 * preferences. Before each test, settings load under a new name, a new Assets singleton is set and
 * player 1 is built. Completions go in through complete, and results are read back from the player
 * or from a new Player(1).
 */
package com.talmezo.sliceice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talmezo.common.GdxStub;
import com.talmezo.common.ads.FlurryUtils;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.model.world.Campaign;
import com.talmezo.sliceice.model.world.FirstWorld;
import com.talmezo.sliceice.model.world.IWorld;
import com.talmezo.sliceice.model.world.SecondWorld;

import org.junit.Before;
import org.junit.Test;

/** The model rules that Player rests on. */
public class PlayerRulesTest {

	Player player;

	@Before
	public void setUp() {
		GdxStub.install();
		// The stub is installed first, so Gdx.app and the settings exist when Assets and the
		// player are built.
		Assets.singleton = new Assets();
		player = new Player(1);
	}

	private int complete(IWorld world, int level, int slices) {
		// Returns what levelCompletedUpdateStats returns; the money test reads it as the money
		// paid for that completion.
		return player.levelCompletedUpdateStats(new LevelCompletedStats(new LevelInfo(world, level), slices));
	}

	@Test
	public void levelsAndWorldsOpenAcrossWorldsAndCampaigns() {
		assertTrue(player.isLevelOpened(FirstWorld.First, 1));
		assertFalse(player.isLevelOpened(FirstWorld.First, 2));
		complete(FirstWorld.First, 1, 9);
		assertTrue(player.isLevelOpened(FirstWorld.First, 2));
		assertFalse(player.isWorldOpened(FirstWorld.Second));
		// The record of level 19 opens level 20, and with it the next world.
		complete(FirstWorld.First, 19, 9);
		assertTrue(player.isWorldCompleted(FirstWorld.First));
		assertTrue(player.isWorldOpened(FirstWorld.Second));
		assertFalse(player.isWorldOpened(FirstWorld.Third));
		// Real levels run on: level 20 of the first world opens "level 21", the next world's first.
		assertFalse(player.isLevelOpened(FirstWorld.First, 21));
		complete(FirstWorld.First, 20, 9);
		assertTrue(player.isLevelOpened(FirstWorld.First, 21));
		// Real numbers run across worlds: the second world's level 1 is real level 21, which the
		// first world's level 20 opens.
		assertEquals(21, FirstWorld.Second.getRealLevelNo(1));
		assertFalse(player.isLevelOpened(FirstWorld.Second, 2));
		complete(FirstWorld.Second, 1, 9);
		assertTrue(player.isLevelOpened(FirstWorld.Second, 2));
		assertFalse(player.isLevelOpened(FirstWorld.Seventh, 21));
		// The second campaign opens with the first campaign's fourth world, and keeps its own records.
		assertFalse(player.isWorldOpened(FirstWorld.Fourth));
		assertFalse(player.isWorldOpened(SecondWorld.First));
		// The third world's level 19 opens the fourth world and the second campaign's first world,
		// whose level 2 stays shut.
		complete(FirstWorld.Third, 19, 9);
		assertTrue(player.isWorldOpened(FirstWorld.Fourth));
		assertTrue(player.isWorldOpened(SecondWorld.First));
		assertFalse(player.isLevelOpened(SecondWorld.First, 2));
	}

	@Test
	public void starsAgainstParAndTheRecordKeepsTheFewestSlices() {
		// Slices against stars for level 4: -1 gives 0, 1 or 2 give 3, 3 or 4 give 2, and 5 gives
		// 1.
		int[][] slicesToStars = { { -1, 0 }, { 1, 3 }, { 2, 3 }, { 3, 2 }, { 4, 2 }, { 5, 1 } };
		for (int[] s : slicesToStars) {
			assertEquals("slices " + s[0], s[1], player.getAmountOfStars(FirstWorld.First, 4, s[0]));
		}
		assertEquals(0, player.getCurrentAmountOfStars(FirstWorld.First, 4));
		complete(FirstWorld.First, 4, 4);
		// The worse 7 leaves the record at 4, which is worth 2 stars.
		complete(FirstWorld.First, 4, 7);
		assertEquals(4, player.getRecordOfLevel(FirstWorld.First, 4));
		assertEquals(2, player.getAmountOfStarsOfWorld(FirstWorld.First));
		assertEquals(2, player.getTotalStars());
	}

	@Test
	public void sealsFromTheSealWorldOnAndRocksFromTheRockWorldOnMoreInLaterLevels() {
		// Seals start in the second world and grow from 1 to 3 across it; rocks start in the
		// seventh world, with 2 by the second campaign's level 11.
		assertEquals(0, new LevelInfo(FirstWorld.First, 20).Seals);
		assertEquals(1, new LevelInfo(FirstWorld.Second, 1).Seals);
		assertEquals(3, new LevelInfo(FirstWorld.Second, 20).Seals);
		assertEquals(0, new LevelInfo(FirstWorld.Second, 20).Rocks);
		assertEquals(1, new LevelInfo(FirstWorld.Seventh, 1).Rocks);
		assertEquals(2, new LevelInfo(SecondWorld.First, 11).Rocks);
	}

	@Test
	public void moneyForANormalAndAFirst3StarCompletion() {
		// 3 slices pay 22, a first 3-star run 66 and a repeat 33, 121 in all; the second world's
		// level 1 with 3 slices pays 186.
		assertEquals(2 * 11, complete(FirstWorld.First, 1, 3));
		assertEquals(2 * 3 * 11, complete(FirstWorld.First, 1, 2));
		// Once a level has 3 stars, more 3-star completions pay the normal money.
		assertEquals(3 * 11, complete(FirstWorld.First, 1, 2));
		assertEquals(22 + 66 + 33, player.getMoney());
		assertEquals(2 * 3 * 31, complete(FirstWorld.Second, 1, 3));
	}

	@Test
	public void aMedalIsPaidOnceWhenItsScoreIsCrossed() {
		Achievement ach = Achievement.TotalIcePiecesSliced;
		// Medals go by the score range crossed: 49 to 50 reaches bronze, 0 to 600 silver, and one
		// point of the ad-free achievement gold.
		assertEquals(Medals.MedalColor.Nothing, ach.getAchievedMedalWithScore(0, 49).getColor());
		assertEquals(Medals.MedalColor.Bronze, ach.getAchievedMedalWithScore(49, 50).getColor());
		assertEquals(Medals.MedalColor.Silver, ach.getAchievedMedalWithScore(0, 600).getColor());
		assertEquals(Medals.MedalColor.Gold, Achievement.AdFreeAch.getAchievedMedalWithScore(0, 1).getColor());
		// Crossing bronze returns true and pays 100 once; the next point pays nothing, and a new
		// Player(1) reads the stored 51.
		assertTrue(player.incrementAchievementScore(ach, 50, false));
		assertEquals(100, player.getMoney());
		assertFalse(player.incrementAchievementScore(ach, 1, false));
		assertEquals(100, player.getMoney());
		assertEquals(51, new Player(1).getAchievementScore(ach));
	}

	@Test
	public void aRewardPaysByItsPriceAndUndoesOnePendingClick() {
		player.playerClickedOffer();
		assertTrue(player.needToCheckRewards());
		player.acceptReward(new FlurryUtils.RewardTransaction("not a price"));
		// The base reward, and the single medal's prize the first time.
		assertEquals(5000 + 1000, player.getMoney());
		// The reward resets the pending click counter to 0 and turns ads off.
		assertFalse(player.needToCheckRewards());
		assertEquals(0, player.mAchRecords.getValue(Player.PLAYER_CLICKED_OFFER_UNREWARDED));
		assertFalse(player.isAdsEnabled());
		// A price of 3 adds 5600, for 11600 in all.
		player.acceptReward(new FlurryUtils.RewardTransaction("3"));
		assertEquals(6000 + 5600, player.getMoney());
	}

	@Test
	public void rankByStars() {
		// 0 to 29 stars give Chick, 30 gives Slicer, and every star of both campaigns gives
		// PolarLegend.
		assertEquals(Rank.Chick, Rank.getRank(0));
		assertEquals(Rank.Chick, Rank.getRank(29));
		assertEquals(Rank.Slicer, Rank.getRank(30));
		assertEquals(Rank.PolarLegend, Rank.getRank(Campaign.FirstCampaign.getMaxStars() + Campaign.SecondCampaign.getMaxStars()));
	}
}
