/*
 * Holds the game's global state in a static singleton plus static helpers. load fills shared
 * Values (screen size, sound manager, zoom factor) and, unless the mode is Splash, loads atlases,
 * fonts, textures and sounds through loadRest. dispose releases them again and, when quitting,
 * ends the app through the engine. Ad, offer, share, toast and analytics calls are forwarded to
 * the Android host via singleton.engine.getMaster() and do nothing on other platforms.
 * Engine.create must set singleton and its engine first, because most of these helpers dereference
 * them.
 */
package com.talmezo.sliceice;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.talmezo.common.Settings;
import com.talmezo.common.Values;
import com.talmezo.common.ads.IOfferUser;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.generated.AtlasAssets;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.screens.InGame;

import java.util.HashMap;

public class Assets {

	public static final String BLACK_FONT = "andyblack.fnt";
	public static final String ICE_FONT = "andybold.fnt";

	public static final boolean FABO_ENABLED = false;
	public static final boolean INNER_BANNER_ENABLED = true;
	public static final boolean FLURRY_ENABLED = true;

	public static final int LEVEL_SKIPPED = 100000;

	public static final String SLICEICE_WWW_URL = "";
	public static final String SLICEICE_ANDROID_URL = "market://details?id=com.example.sliceice";

	public static final String TAG = "SLICEICE";

	/**
	 * Passed together with TAG to the FlurryThread that Engine builds for reward checks.
	 */
	public static String SECRET = "YOUR_SECRET_HERE";

	public static boolean DEBUG_ALL_WORLDS_OPEN_FOR_P4_AND_PLAYERSCREEN = false;

	/**
	 * Set in Engine.create and nulled in Engine.exit. getCurrentPlayer, setCurrentPlayer,
	 * getOffers, showNotify, goToOffer and logEventFlurry read it without a null check, so it must
	 * be set before they run.
	 */
	public static Assets singleton;

	private Player player;
	public Engine engine;
	public ScreenManager ScreenManager;

	public static final VersionType VERSIONTYPE = VersionType.NORMAL;

	public static void log(String msg) {
		Gdx.app.log("SLICEICE", msg);
	}

	/**
	 * Read only by isItTimeToShowAds in this class.
	 */
	public static int totalLevelsPlayedSinceStart = 0;
	public static boolean showingFullscreenAds = false;
	static public boolean quitAfterFullscreenAds = true;

	/**
	 * In Splash mode only this cheap setup runs. The All and Ingame modes also load every asset
	 * right away through loadRest. Width and height are stored before CalculateZoomFactor runs.
	 */
	public static void load(Engine e, LoadMode mode) {
		Values.width = Gdx.graphics.getWidth();
		Values.height = Gdx.graphics.getHeight();
		Values.DEBUG_FONT = GameFont.ICE;

		Values.SoundManager = new SoundManager();

		Values.APPNAME = "SLICEICE";

		Values.CalculateZoomFactor();

		if(mode != LoadMode.Splash) {
			loadRest(mode);
		}
	}
	
	public static void loadRest(LoadMode mode){
	
		// Atlases load first, then fonts and textures, then sounds. The InGame singleton is
		// cleared last.
		AtlasAssets.loadAtlases();
		loadAssets();
	
		SoundManager.LoadSounds(true);
		
		InGame.disposeIngameSingletonOnQuit();
	}

	/**
	 * Fonts can load before the texture loop because GameFont.load fetches its texture through
	 * getTextureDONTSAVEIT, which loads it on demand. loadAutomatic then skips textures that are
	 * already loaded and every Manual one (the story and tutorial images).
	 */
	public static void loadAssets() {
		// Fonts
		for (GameFont asset : GameFont.values()) {
			asset.loadIfNeeded();
		}

		// Textures
		for (GameTexture asset : GameTexture.values()) {
			asset.loadAutomatic();
		}
	}

	
	/**
	 * With quitting false, as called from Engine.pause and Engine.dispose, this only stops the
	 * music and frees fonts, textures and atlases, so sounds stay loaded. With quitting true it
	 * also frees every music and sound, then exits through Engine.exit, or through System.exit(0)
	 * when there is no engine.
	 */
	public static void dispose(boolean quitting) {
		if (quitting) {
			InGame.disposeIngameSingletonOnQuit();
		}

		// Stopping the music is wrapped so that an exception here does not skip releasing the
		// graphics below.
		try {
			SoundManager.GameMusic.SLICE_ICE_MUSIC.stop();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (quitting) {
			for (SoundManager.GameMusic asset : SoundManager.GameMusic.values()) {
				asset.dispose();
			}
			for (SoundManager.GameSound asset : SoundManager.GameSound.values()) {
				asset.dispose();
			}
		}

		// Fonts
		for (GameFont asset : GameFont.values()) {
			// GameFont.dispose and GameTexture.dispose check their loaded flag, so repeated calls
			// release each resource only once.
			asset.dispose();
		}

		// Textures
		for (GameTexture asset : GameTexture.values()) {
			asset.dispose();
		}

		AtlasAssets.disposeAtlases();

		if (quitting) {
			// Exiting comes after every release above, because exit may end the process.
			if (singleton != null && singleton.engine != null)
				singleton.engine.exit();
			else {
				System.exit(0);
			}
		}
	}

	public static void showInnerAdsFullscreen() {
		if (Gdx.app.getType() == Application.ApplicationType.Android && singleton != null
				&& singleton.engine != null && IsFullscreenAdsEnabled()) {
			singleton.engine.getMaster().sendMSG(SliceIceAndroid.MSG_SHOW_FULLSCREEN_AD);
		}
	}

	public static boolean showingAds = false;

	/**
	 * showingAds records the last banner request that passed these checks. If a check fails, the
	 * flag keeps its old value.
	 */
	public static void showInnerAdsBanner() {
		if (Gdx.app.getType() == Application.ApplicationType.Android && singleton != null
				&& singleton.engine != null && IsBannerAdsEnabled()) {
			showingAds = true;
			singleton.engine.getMaster().sendMSG(SliceIceAndroid.MSG_SHOW_BANNER);
		}
	}

	public static void hideInnerAdsBanner() {
		if (Gdx.app.getType() == Application.ApplicationType.Android && singleton != null
				&& singleton.engine != null && IsBannerAdsEnabled()) {
			showingAds = false;
			singleton.engine.getMaster().sendMSG(SliceIceAndroid.MSG_HIDE_BANNER);
		}
	}

	public static void setPlayerName(int playerIndex, String name) {
		// Each player index gets its own preference key; for example, index 2 is stored under
		// "name_2".
		Settings.setPreference("name_" + playerIndex, name);
	}

	public static String getPlayerName(int playerIndex) {
		return Settings.getStringPreference("name_" + playerIndex);
	}

	public static Player getCurrentPlayer() {
		return singleton.player;
	}

	public static void setCurrentPlayer(Player p) {
		singleton.player = p;
	}

	// -----------------------------------------
	// MASTER / MASTER ONLY
	// -----------------------------------------

	public static void getOffers(IOfferUser user) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			singleton.engine.getMaster().getOffers(user);
		}
	}

	public static void showNotify(String str) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			singleton.engine.getMaster().showToast(str);
		}
	}

	public static void goToOffer(IOfferUser offer) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			singleton.engine.getMaster().goToOffer(offer);
		}
	}

	public static void logEventFlurry(String eventName,
			HashMap<String, String> nameValueParams) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			singleton.engine.getMaster().logEventFlurry(eventName,
					nameValueParams);
		}
	}

	public static Object getFacebook() {
		return null;
	}

	public static boolean getHasUserLikedUsIfFaboEnabled() {
		return false;
	}

	public static boolean isFaboEnabled() {
		return false;
	}

	/**
	 * True only in the NORMAL build, on Android, with a current player whose isAdsEnabled returns
	 * true. With no current player the result is false.
	 */
	public static boolean IsBannerAdsEnabled() {
		return VERSIONTYPE == VersionType.NORMAL
				&& Gdx.app.getType() == Application.ApplicationType.Android
				&& getCurrentPlayer() != null
				&& getCurrentPlayer().isAdsEnabled();
	}

	/**
	 * Uses exactly the same condition as banner ads.
	 */
	public static boolean IsFullscreenAdsEnabled() {
		return VERSIONTYPE == VersionType.NORMAL
				&& Gdx.app.getType() == Application.ApplicationType.Android
				&& getCurrentPlayer() != null
				&& getCurrentPlayer().isAdsEnabled();
	}

	public static void launchShareScore(final String message, String URL,
			String caption) {
		if (Gdx.app.getType() == Application.ApplicationType.Android && singleton != null) {
			singleton.engine.getMaster().launchShare(message, URL, caption);
		}
	}

	/**
	 * True on the 10th, 20th, 30th and later multiples of ten. The > 0 test is needed because 0 %
	 * 10 is also 0.
	 */
	public static boolean isItTimeToShowAds() {
		return totalLevelsPlayedSinceStart > 0
				&& (totalLevelsPlayedSinceStart % 10 == 0);
	}

	/**
	 * load only tells Splash apart from the other modes; All and Ingame both load everything.
	 */
	public enum LoadMode {
		Splash, All, Ingame
	}

	/**
	 * Only NORMAL allows ads and reward checks in the code here.
	 */
	public enum VersionType {
		NORMAL, AD_FREE, NO_NETWORK;
	}

    public static void showResumeLoading() {

    }

}
