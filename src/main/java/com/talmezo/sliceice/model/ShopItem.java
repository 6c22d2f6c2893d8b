/*
 * Defines the purchasable shop entries. Each entry carries its id in the player's achievement
 * store, atlas region, price, duration, effect factor, power-up kind and the world number of the
 * first campaign that unlocks it. Player uses mIdInFile to store owned counts and mPrice to charge
 * money. The display texts are looked up lazily from keys derived from the name.
 */
package com.talmezo.sliceice.model;

import com.talmezo.common.Values;
import com.talmezo.generated.AtlasAssets;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.model.world.Campaign;

public enum ShopItem
{
	/**
	 * Arguments run id, region, name, price, duration in seconds, factor, power-up kind and
	 * unlocking world. Example: Slowdown costs 200, lasts 10 s with factor 0.6 and unlocks with
	 * world 1.
	 */
	Slowdown(100, AtlasAssets.GameAtlasRegion.POWERUPSLOWDOWN, "puslowdown", 200, 10, 0.6f, Powerup.Slowdown, 1),
	Slowdown2(110, AtlasAssets.GameAtlasRegion.POWERUPSUPERSLOW, "puslowdown2", 500, 15, 0.4f, Powerup.Slowdown, 3),
	Smaller(101, AtlasAssets.GameAtlasRegion.POWERUPMINIMIZE, "pusmaller", 400, 5, 0.6f, Powerup.Smaller, 2),
	Smaller2(111, AtlasAssets.GameAtlasRegion.POWERUPSUPERSHRINK, "pusmaller2", 700, 10, 0.4f, Powerup.Smaller, 4),
	FreezeSeals(103, AtlasAssets.GameAtlasRegion.POWERUPFREEZE, "pufreezeseals", 500, 5, 1f, Powerup.FreezeSeals, 2),
	FreezeSeals2(113, AtlasAssets.GameAtlasRegion.POWERUPSUPERFREEZE, "pufreezeseals2", 1300, 10, 5f, Powerup.FreezeSeals, 4),
	FollowFish(102, AtlasAssets.GameAtlasRegion.POWERUPSMALLFISH, "pufish", 1000, 5, 3f, Powerup.FollowFish, 5),
	FollowFish2(112, AtlasAssets.GameAtlasRegion.POWERUPFISH, "pufish2", 2000, 7, 5f, Powerup.FollowFish, 6),
	Adfree(104, AtlasAssets.GameAtlasRegion.ADFREE1, "puadfree", 5000, -1, 0, null, 1),
	GetMoreMoney(105, AtlasAssets.GameAtlasRegion.GETMONEY, "pumoremoney", -1, -1, 0, null, 1);

	public static enum Powerup
	{
		Slowdown, Smaller, FollowFish, FreezeSeals
	}

	public final AtlasAssets.GameAtlasRegion mReg;
	public final int mIdInFile;
	public final String mName;
	public final int mPrice;
	public final float mFactor;
	public final float mDurationInS;
	public final Powerup mPowerupType;
	public final int mWorldWhereOpens;

	private String mNameText;
	private String mDescText;
	public final String mNameInXML;
	public final String mDescriptionInXML;

	/**
	 * Cached after the first lookup; if the lookup returns null it is repeated on each call.
	 */
	public String getNameText()
	{
		if (mNameText == null)
		{
			mNameText = Values.getText(mNameInXML);
		}
		return mNameText;
	}

	public String getDescriptionText()
	{
		if (mDescText == null)
		{
			mDescText = Values.getText(mDescriptionInXML);
		}
		return mDescText;
	}

	/**
	 * Depends on the current player, so the result can change as worlds open. It resolves
	 * mWorldWhereOpens within FirstCampaign's world set.
	 */
	public boolean isUnlocked()
	{
		return Assets.getCurrentPlayer().isWorldOpened(Campaign.FirstCampaign.getFirstWorld().getWorld(mWorldWhereOpens));
	}

	ShopItem(int idInFile, AtlasAssets.GameAtlasRegion reg, String name, int price, float durationInS, float factor, Powerup powerupType, int worldWhereOpens)
	{
		mWorldWhereOpens = worldWhereOpens;
		mPowerupType = powerupType;
		mDurationInS = durationInS;
		mIdInFile = idInFile;
		mReg = reg;
		mName = name;
		mPrice = price;
		mFactor = factor;
		// Example: the name "puslowdown" yields the keys "puslowdown_name" and
		// "puslowdown_description".
		mNameInXML = mName + "_name";
		mDescriptionInXML = mName + "_description";
	}
}
