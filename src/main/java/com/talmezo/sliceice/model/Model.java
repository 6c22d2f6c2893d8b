package com.talmezo.sliceice.model;

import com.talmezo.sliceice.model.world.Campaign;
import com.talmezo.sliceice.model.world.FirstWorld;
import com.talmezo.sliceice.model.world.IWorld;

/**
 * The campaign, world and level being played or looked at.
 */
public class Model {

	public enum GraphicsMode {
		Original, Sunset
	}

	private static Campaign currentCampaign = Campaign.FirstCampaign;
	private static IWorld currentWorld = FirstWorld.First;
	private static int currentLevel = 1;

	public static Campaign getCurrentCampaign() {
		return currentCampaign;
	}

	public static void setCampaign(Campaign campaign) {
		currentCampaign = campaign;
	}

	public static IWorld getCurrentWorld() {
		return currentWorld;
	}

	/** The world's campaign becomes the current one too. */
	public static void setWorld(IWorld world) {
		currentWorld = world;
		currentCampaign = world.getCampaign();
	}

	public static int getCurrentWorldNo() {
		return currentWorld.getWorldNo();
	}

	public static int getCurrentLevel() {
		return currentLevel;
	}

	public static void setLevel(int level) {
		currentLevel = level;
	}

	/** The second campaign is played at sunset. */
	public static GraphicsMode getCurrentMode() {
		return currentCampaign == Campaign.SecondCampaign ? GraphicsMode.Sunset : GraphicsMode.Original;
	}
}
