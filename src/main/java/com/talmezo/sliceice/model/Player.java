/*
 * Holds one player's progress, currency, power-up stock and achievement scores, all persisted
 * through two kinds of record store: a LevelRecords per campaign, keyed by real level number, and
 * a single AchievementRecords, keyed by integer id. Achievement ids, shop item ids, the money key
 * -1 and the static counter keys all share that one store. Level completion flows through
 * levelCompletedUpdateStats, which updates the best slice count, pays money, bumps achievements
 * and, through checkIfJustCompletedAchievement, pays medal prizes. World and level unlocking is
 * derived on demand from stored scores rather than kept as separate state.
 */
package com.talmezo.sliceice.model;

import com.talmezo.common.AchievementRecords;
import com.talmezo.common.LevelRecords;
import com.talmezo.common.Values;
import com.talmezo.common.ads.FlurryUtils;
import com.talmezo.common.interfaces.IPlayer;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.model.world.Campaign;
import com.talmezo.sliceice.model.world.FirstWorld;
import com.talmezo.sliceice.model.world.IWorld;

import java.util.HashMap;

public class Player implements IPlayer
{
	/**
	 * Keys into mAchRecords that sit beside achievement and shop item ids, so they must not
	 * collide with those ids.
	 */
	public static int LAST_VERSION_PLAYED = 1234;
	public static int PLAYER_CLICKED_OFFER_UNREWARDED = 1235;
	public static int PLAYER_BOUGHT_WITH_REAL_MONEY = 1236;

	public enum DifficultyLevel
	{
		Normal, Expert
	}

	/**
	 * Filled by the constructor for FirstCampaign and SecondCampaign only; getRecord returns null
	 * for any other campaign.
	 */
	public HashMap<Campaign, LevelRecords> records = new HashMap<Campaign, LevelRecords>();
	DifficultyLevel mDifLevel;

	/**
	 * Set elsewhere and consumed by showRateMeNotifyIfNeeded, which clears it so the notify
	 * appears once.
	 */
	public boolean showRateMeNotifyOnNextResume = false;

	final int mPlayerID;

	/**
	 * A stored version of 0 triggers a one-time recount of fully starred worlds before the current
	 * version code is written back, so later launches skip the recount.
	 */
	public void migrateFromLastVersionIfNeeded()
	{
		int lastVersion = mAchRecords.getValue(LAST_VERSION_PLAYED);
		if (lastVersion == 0)
		{
			checkFullStarsAchievementFORBUGFIX();
		}
		int currentVersion = Values.getVersionCode(Assets.singleton.ScreenManager.getEngine());
		if (currentVersion != lastVersion)
		{
			mAchRecords.setValue(LAST_VERSION_PLAYED, currentVersion);
		}
	}

	/**
	 * A negative stored count is treated as 0, so the first click always stores 1.
	 */
	public void playerClickedOffer()
	{
		int oldValue = mAchRecords.getValue(PLAYER_CLICKED_OFFER_UNREWARDED);
		oldValue = oldValue < 0 ? 0 : oldValue;
		mAchRecords.setValue(PLAYER_CLICKED_OFFER_UNREWARDED, oldValue + 1);
	}

	/**
	 * True only when the counter is exactly 1; acceptReward decrements it, so a count of 2 or
	 * more, or 0, returns false.
	 */
	public boolean needToCheckRewards()
	{
		return mAchRecords.getValue(PLAYER_CLICKED_OFFER_UNREWARDED) == 1;
	}

	public AchievementRecords mAchRecords;

	LevelRecords getRecord(IWorld world)
	{
		return records.get(world.getCampaign());
	}

	public DifficultyLevel getDifficultyLevel()
	{
		return mDifLevel;
	}

	public void setDifficultyLevel(DifficultyLevel difLevel)
	{
		mDifLevel = difLevel;
	}

	/**
	 * Power-up counts live in the achievement store under the item's mIdInFile.
	 */
	public int getPowerupAmount(ShopItem powerup)
	{
		return mAchRecords.getValue(powerup.mIdInFile);
	}

	public void setPowerupAmount(ShopItem powerup, int amount)
	{
		mAchRecords.setValue(powerup.mIdInFile, amount);
	}

	/**
	 * A world counts as completed when its last level is opened by isLevelOpened, that is, once
	 * the level before it has a score or the last level itself has a record.
	 */
	public boolean isWorldCompleted(IWorld world)
	{
		return isLevelOpened(world, world.getAmountOfLevels());
	}

	/**
	 * Unlocking chains backward: each world needs its previous world completed, world 1 of
	 * campaign 1 is always open, and world 1 of campaign 2 opens only when FirstWorld.Fourth is
	 * open. A null world, including a missing previous world, is closed.
	 */
	public boolean isWorldOpened(IWorld world)
	{
		if (Assets.DEBUG_ALL_WORLDS_OPEN_FOR_P4_AND_PLAYERSCREEN && mPlayerID == 4)
		{
			return true;
		}
		if (world == null)
		{
			return false;
		}
		if (world.getWorldNo() == 1 && world.getCampaign().getCampaignNo() == 1)
		{
			return true;
		}
		if (world.getWorldNo() == 1 && world.getCampaign().getCampaignNo() == 2)
		{
			return isWorldOpened(FirstWorld.Fourth);
		}
		return isWorldCompleted(world.getPrevWorld());
	}

	/**
	 * A level past the end of the last world is never open, and level 1 is otherwise always open.
	 * Any other level opens when the previous real level has a non-negative score, or this level
	 * has a score or the LEVEL_OPEN_BUT_NOT_COMPLETED marker. Example: real level 7 opens once
	 * real level 6 stores 12 slices.
	 */
	public boolean isLevelOpened(IWorld world, int level)
	{
		if (level > world.getAmountOfLevels() && world.isLastWorld())
		{
			return false;
		}
		if (Assets.DEBUG_ALL_WORLDS_OPEN_FOR_P4_AND_PLAYERSCREEN)
		{
			if (mPlayerID == 4)
			{
				return true;
			}
		}
		if (level == 1)
		{
			return true;
		}
		int reallevel = world.getRealLevelNo(level);
		LevelRecords record = getRecord(world);
		int prevLevelScore = record.getValue(reallevel - 1);
		int levelScore = record.getValue(reallevel);
		if (prevLevelScore >= 0 || levelScore >= 0 || levelScore == LevelRecords.LEVEL_OPEN_BUT_NOT_COMPLETED)
		{
			return true;
		}
		return false;
	}

	/**
	 * Level numbers are 1-based here; each is mapped to its real number inside
	 * getCurrentAmountOfStars.
	 */
	public int getAmountOfStarsOfWorld(IWorld world)
	{
		int stars = 0;
		int levels = world.getAmountOfLevels();
		for (int i = 1; i <= levels; i++)
		{
			stars += getCurrentAmountOfStars(world, i);
		}
		return stars;
	}

	public String getPlayerName()
	{
		return "Player1";
	}

	/**
	 * Money is stored in the achievement store under key -1, the same key decreaseMoney, setMoney
	 * and increaseItem use.
	 */
	public int getMoney()
	{
		return mAchRecords.getValue(-1);
	}

	public boolean decreaseMoney(int amount)
	{
		return decreaseItem(-1, amount);
	}

	/**
	 * Deducts only when the stored amount covers the request, so it never goes below the requested
	 * floor. Example: with 150 stored and 200 requested it returns false and leaves 150.
	 */
	private boolean decreaseItem(int id, int amount)
	{
		int oldAmount = mAchRecords.getValue(id);
		if (oldAmount >= amount)
		{
			mAchRecords.setValue(id, oldAmount - amount);
			return true;
		}
		return false;
	}

	private void increaseItem(int id, int amount)
	{
		int oldAmount = mAchRecords.getValue(id);
		mAchRecords.setValue(id, oldAmount + amount);
	}

	/**
	 * Money is deducted first, and the power-up count rises only if that succeeds.
	 */
	public boolean buyPowerup(ShopItem item)
	{
		if (decreaseMoney(item.mPrice))
		{
			setPowerupAmount(item, getPowerupAmount(item) + 1);
			return true;
		}
		return false;
	}

	public boolean usePowerup(ShopItem item)
	{
		return decreaseItem(item.mIdInFile, 1);
	}

	public void setMoney(int money)
	{
		mAchRecords.setValue(-1, money);
	}

	/**
	 * Storage names embed the player id, so each id gets separate level and achievement stores.
	 * Three Slowdown power-ups are granted only when no value exists yet, so a stored 0 is kept.
	 */
	public Player(int playerID)
	{
		mPlayerID = playerID;
		records.put(Campaign.FirstCampaign, new LevelRecords("record_" + playerID));
		records.put(Campaign.SecondCampaign, new LevelRecords("record2_" + playerID));
		mAchRecords = new AchievementRecords("achievements_" + playerID);
		if (!mAchRecords.getValueExists(ShopItem.Slowdown.mIdInFile))
		{
			setPowerupAmount(ShopItem.Slowdown, 3);
		}
	}

	public int getTotalStars()
	{
		return Campaign.getTotalStars(this);
	}

	public int getTotalStarsOfSingleCampaign(Campaign campaign)
	{
		int stars = 0;
		IWorld[] worlds = campaign.getWorlds();
		for (int i = 0; i < worlds.length; i++)
		{
			stars += getAmountOfStarsOfWorld(worlds[i]);
		}
		return stars;
	}

	/**
	 * Negative values mean no completion; other methods test for a score below 0 to detect that.
	 */
	public int getRecordOfLevel(IWorld world, int levelNo)
	{
		return getRecord(world).getValue(world.getRealLevelNo(levelNo));
	}

	public int getAmountOfStars(IWorld world, int levelNo, int slices)
	{
		int realLevelNo = world.getRealLevelNo(levelNo);
		return LevelCompletedStats.getAmountOfStarsOnly(world, realLevelNo, slices);
	}

	public int getCurrentAmountOfStars(IWorld world, int levelNo)
	{
		int realLevelNo = world.getRealLevelNo(levelNo);
		int score = getRecordOfLevel(world, levelNo);
		return LevelCompletedStats.getAmountOfStarsOnly(world, realLevelNo, score);
	}

	public void setAchievementScore(Achievement ach, int score)
	{
		mAchRecords.setValue(ach.getIdInFile(), score);
	}

	public boolean achievementScoreExists(Achievement ach)
	{
		return mAchRecords.getValueExists(ach.getIdInFile());
	}

	public int getAchievementScore(Achievement ach)
	{
		// Negative stored scores, such as the -1 written by likesUsOnFabo, are reported as 0.
		int score = mAchRecords.getValue(ach.getIdInFile());
		return score < 0 ? 0 : score;
	}

	/**
	 * Counts worlds whose stars equal their maximum across all campaigns. The break leaves only
	 * the current campaign's loop, so later campaigns are still scanned. The achievement is raised
	 * by the difference only, so re-running it never double-counts.
	 */
	public void checkFullStarsAchievementFORBUGFIX()
	{
		int fullStarsWorlds = 0;
		for (Campaign camp : Campaign.CAMPAIGNS)
		{
			for (IWorld world : camp.getWorlds())
			{
				int stars = getAmountOfStarsOfWorld(world);
				if (world.getMaxAmountOfStars() == stars)
				{
					fullStarsWorlds++;
				}
				else if (stars == 0) // No level of this world has been completed
				{
					// So we can break from here
					break;
				}
			}
		}
		int oldValue = getAchievementScore(Achievement.SeparateWorldsPlayedWith3Stars);
		if (fullStarsWorlds > oldValue)
		{
			incrementAchievementScore(Achievement.SeparateWorldsPlayedWith3Stars, fullStarsWorlds - oldValue, true);
		}
	}

	/**
	 * A lower slice count is better. The record is replaced when the new count is smaller or no
	 * record exists (old score below 0). Money for the new star count is paid on every completion,
	 * and it becomes the 3-star amount only when this run lifts a level from under 3 stars to 3.
	 * An analytics event fires on the first completion of a world's last level.
	 */
	public int levelCompletedUpdateStats(LevelCompletedStats stats)
	{
		IWorld w = stats.Info.mWorld;
		int oldScore = getRecordOfLevel(stats.Info.mWorld, stats.Info.Level);
		int oldStars = getCurrentAmountOfStars(stats.Info.mWorld, stats.Info.Level);
		int newStars = getAmountOfStars(stats.Info.mWorld, stats.Info.Level, stats.SliceCount);
		int moneyearned = w.getMoneyForNormalCompletion(newStars, stats.Info.Level);
		if (stats.SliceCount < oldScore || oldScore < 0)
		{
			setRecordOfLevel(stats.Info.mWorld, stats.Info.Level, stats.SliceCount);
			if (newStars == 3 && oldStars < 3)
			{
				incrementAchievementScore(Achievement.SeparateLevelsPlayedWith3Stars, 1, true);
				moneyearned = w.getMoneyFor3Stars(stats.Info.Level);
				// Runs after setRecordOfLevel, so the world's star sum already includes this
				// level's new stars.
				if (w.getMaxAmountOfStars() == getAmountOfStarsOfWorld(w))
				{
					incrementAchievementScore(Achievement.SeparateWorldsPlayedWith3Stars, 1, true);
				}
			}
			if (oldScore < 0 && stats.Info.Level == stats.Info.mWorld.getAmountOfLevels())
			{
				HashMap<String, String> parameters = new HashMap<String, String>();
				parameters.put("version", String.valueOf(Values.getVersion(Assets.singleton.engine)));
				parameters.put("totalstars", String.valueOf(Campaign.getTotalStars(this)));
				parameters.put("money", String.valueOf(getMoney()));
				parameters.put("offers", String.valueOf(getAchievementScore(Achievement.AdFreeAch)));
				String eventName = "PASSED_Campaign_" + stats.Info.mWorld.getCampaign().getCampaignNo() + "_World_" + stats.Info.mWorld.getWorldNo();
				Assets.logEventFlurry(eventName, parameters);
			}
		}
		increaseItem(-1, moneyearned);
		if (stats.SealsDrowned > 0)
		{
			incrementAchievementScore(Achievement.TotalSealsDrowned, stats.SealsDrowned, true);
		}
		if (stats.RocksDrownedAmount > 0.01f)
		{
			// Any amount over 0.01 counts as at least one rock. Example: 0.3 rounds to 0 and is
			// raised to 1, while 2.6 gives 3.
			int rocksAsInt = Math.max(1, Math.round(stats.RocksDrownedAmount));
			incrementAchievementScore(Achievement.TotalRocksDrowned, rocksAsInt, true);
		}
		if (stats.SliceCount > 0)
		{
			incrementAchievementScore(Achievement.TotalIcePiecesSliced, stats.SliceCount, true);
		}
		// Under par means fewer slices than the level's For3Stars count.
		if (stats.SliceCount < stats.Info.For3Stars)
		{
			updateLessThanParSlices(false, w.getCampaign());
		}
		return moneyearned;
	}

	/**
	 * Stores the campaign's under-par total only when it rises, unless forceUpdate is set, and
	 * checks the medal threshold from the old score to the new one.
	 */
	public void updateLessThanParSlices(boolean forceUpdate, Campaign campaign)
	{
		int score = getAchievementScore(Achievement.SlicesUnderPar);
		int current = getLessThanParSlices(campaign);
		if (current > score || forceUpdate)
		{
			setAchievementScore(Achievement.SlicesUnderPar, current);
			checkIfJustCompletedAchievement(Achievement.SlicesUnderPar, score, current, true);
		}
	}

	private int getLessThanParSlices(Campaign campaign)
	{
		int less = 0;
		IWorld[] worlds = campaign.getWorlds();
		for (int i = 0; i < worlds.length; i++)
		{
			less += getLessThanParOfWorld(worlds[i]);
		}
		return less;
	}

	/**
	 * Adds how far each recorded level beats its 3-star slice count. Example: par 5 with a record
	 * of 3 adds 2, and levels without a record (below 0) add nothing.
	 */
	public int getLessThanParOfWorld(IWorld world)
	{
		int less = 0;
		int levels = world.getAmountOfLevels();
		for (int i = 1; i <= levels; i++)
		{
			int record = getRecordOfLevel(world, i);
			if (record >= 0)
			{
				int for3stars = LevelInfo.getSlicesFor3stars(world, i);
				if (record < for3stars)
				{
					less += for3stars - record;
				}
			}
		}
		return less;
	}

	/**
	 * The old score is clamped to 0 before adding, and the medal check sees both the old and the
	 * new score, so crossing a threshold in one large step is detected.
	 */
	public boolean incrementAchievementScore(Achievement ach, int addition, boolean showNotify)
	{
		int old = getAchievementScore(ach);
		int newScore = old + addition;
		setAchievementScore(ach, newScore);
		return checkIfJustCompletedAchievement(ach, old, newScore, showNotify);
	}

	/**
	 * A medal is awarded only when the achievement reports one other than Nothing for the
	 * old-to-new range; its prize money is added before any notify.
	 */
	private boolean checkIfJustCompletedAchievement(Achievement ach, int oldScore, int newScore, boolean showNotify)
	{
		Medals.IMedal medal = ach.getAchievedMedalWithScore(oldScore, newScore);
		if (medal != null && medal.getColor() != Medals.MedalColor.Nothing)
		{
			int prize = ach.getPrizeMoney(medal);
			setMoney(getMoney() + prize);

			if (showNotify)
			{
				Assets.showNotify(ach.getAchievementNotify(medal));
			}
			return true;
		}
		return false;
	}

	private void setRecordOfLevel(IWorld currentWorld, int currentLevel, int currentSlices)
	{
		int reallevel = currentWorld.getRealLevelNo(currentLevel);
		getRecord(currentWorld).setValue(reallevel, currentSlices);
	}

	/**
	 * An unparsable price becomes -555, which is not positive, so the base reward applies.
	 * Accepting also raises AdFreeAch, which turns isAdsEnabled false, and decrements the
	 * unrewarded click counter.
	 */
	@Override
	public void acceptReward(FlurryUtils.RewardTransaction rewardToAccept)
	{
		int appPrice;
		try
		{
			appPrice = Integer.parseInt(rewardToAccept.appPrice);
		}
		catch (NumberFormatException e)
		{
			appPrice = -555;
		}
		int moneyToEarn = getRewardAmount(appPrice);
		increaseItem(-1, moneyToEarn);
		String colText = Values.getText("collected");
		colText = colText.replace("%s", String.valueOf(moneyToEarn));
		incrementAchievementScore(Achievement.AdFreeAch, 1, true);
		int clickCount = mAchRecords.getValue(PLAYER_CLICKED_OFFER_UNREWARDED);
		mAchRecords.setValue(PLAYER_CLICKED_OFFER_UNREWARDED, clickCount - 1);
		Assets.showNotify(colText);
	}

	/**
	 * Base 5000 plus 200 per price unit when the price is positive. Example: a price of 3 gives
	 * 5000 + 600 = 5600.
	 */
	public static int getRewardAmount(int appPrice)
	{
		int moneyToEarn = 5000;
		if (appPrice > 0)
		{
			moneyToEarn = 5000 + appPrice * 200;
		}
		return moneyToEarn;
	}

	public boolean hasRatedGame()
	{
		return getAchievementScore(Achievement.RateThisGame) > 0;
	}

	/**
	 * When the user has not liked, the score is set to -1, which getAchievementScore reports as 0.
	 */
	public boolean likesUsOnFabo()
	{
		boolean likes = Assets.getHasUserLikedUsIfFaboEnabled();
		if (likes)
		{
			incrementAchievementScore(Achievement.Fabo, 1, true);
		}
		else
		{
			setAchievementScore(Achievement.Fabo, -1);
		}
		return likes;
	}

	public void showRateMeNotifyIfNeeded()
	{
		if (showRateMeNotifyOnNextResume)
		{
			showRateMeNotifyOnNextResume = false;
			Assets.showNotify(Achievement.RateThisGame.getAchievementNotify(Medals.SingleMedal.GOLD));
		}
	}

	/**
	 * Ads stay on while AdFreeAch is 0 or negative; any accepted reward or other increment turns
	 * them off.
	 */
	public boolean isAdsEnabled()
	{
		return getAchievementScore(Achievement.AdFreeAch) <= 0;
	}

}
