/*
 * Acts as the libGDX ApplicationListener. create loads settings, builds the Assets singleton in
 * Splash mode and starts a ScreenManager from the splash factory. render then calls update and
 * render on that manager each frame and caps the loop at about 50 frames per second. pause and
 * dispose free graphics through Assets.dispose(false), and resume puts a Loading screen that wraps
 * the current screen in front. exit clears the singleton and hands control to the Android host,
 * and platform calls such as URLs, toasts and the device id are forwarded to SliceIceAndroid only
 * on Android.
 */
package com.talmezo.sliceice;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.talmezo.common.Settings;
import com.talmezo.common.Values;
import com.talmezo.common.ads.FlurryThread;
import com.talmezo.common.interfaces.IEngine;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenFactory;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.screens.InGame;
import com.talmezo.sliceice.screens.LevelCompleted;
import com.talmezo.sliceice.screens.Loading;
import com.talmezo.sliceice.screens.PauseMenu;
import com.talmezo.sliceice.screens.Splash;
import com.talmezo.sliceice.screens.WorldCompleted;

/**
 * The engine for the game...
 * 
 */
public class Engine implements ApplicationListener, IEngine {

	/**
	 * Null until create or resume builds it. render and pause call it without a null check.
	 */
	private ScreenManager game;

	/**
	 * Set by exit so that render stops driving screens; create and resume clear it again.
	 */
	private boolean exiting;

	private SliceIceAndroid master;

    /**
     * create overwrites this with the splash factory. setFirstScreenFactory therefore only affects
     * managers built later in resume, when game is null.
     */
    private ScreenFactory mFirstScreenFactory;

    /**
     * Created lazily on the first reward check and reused afterwards.
     */
    FlurryThread mFlurryThread;

	public Engine(SliceIceAndroid master) {
		this.master = master;
	}

	@Override
	public void create() {
		// Any failure during startup ends the process with System.exit(0).
		try {
            mFirstScreenFactory = new Splash.SplashFactory();

            Settings.loadSettings(".sliceice");

			Assets.singleton = new Assets();
			Assets.load(this, Assets.LoadMode.Splash);

			exiting = false;
			Assets.singleton.engine = this;
			game = new ScreenManager(this, this.mFirstScreenFactory);
			Assets.singleton.ScreenManager = game;
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
	}

	/**
	 * Counts the gameplay screen, the level and world completion screens and the pause menu as in
	 * game. Any other screen, including Loading after a resume even in the middle of a level,
	 * gives false, as does a null manager.
	 */
	public boolean isInsideActualGame() {


		// Needed in order to be able to check for flurry rewards...
		boolean isInGame = false;

		if (game != null ) {
			final Screen cs = game.getCurrentScreen();

			if (cs instanceof InGame
					|| cs instanceof WorldCompleted
					|| cs instanceof LevelCompleted
					|| cs instanceof PauseMenu) {

				isInGame = true;
			}
		}

		return isInGame;
	}


	@Override
	public void checkForRewardsIfNeeded() {
		 checkForRewards(isInsideActualGame());
	}
	/**
	 * Works only on Android, in the NORMAL build, with a current player. The player's
	 * needToCheckRewards decides whether the thread is asked to look for unrewarded transactions.
	 */
	private void checkForRewards(boolean isInGame) {
		if (Gdx.app.getType() == Application.ApplicationType.Android && Assets.VERSIONTYPE == Assets.VersionType.NORMAL) {

			if (Assets.getCurrentPlayer() != null) {

				if (mFlurryThread == null) {

					// Built once from the device id returned by getUDID, plus TAG and SECRET.
					mFlurryThread = new FlurryThread(getUDID(), Assets.TAG, Assets.SECRET);

				}

				final Player p = Assets.getCurrentPlayer();
				if (p.needToCheckRewards()) {
					mFlurryThread.checkForUnrewardedTransactions(p, isInGame);
				} else {
					Values.log("No need to check rewards, user hasn't clicked any offers.");
				}
			}
		}
	}

	/**
	 * If the manager still exists, a Loading screen that wraps the current screen is forced in
	 * without init, because pause has already freed fonts, textures and atlases. If the manager is
	 * gone, a new one is built and rewards are checked.
	 */
	@Override
	public void resume() {
		try {
			exiting = false;

			if (game == null) {
				game = new ScreenManager(this, mFirstScreenFactory);

				checkForRewardsIfNeeded();

			} else {
				game.forceOnlySetScreen_NoInit(new Loading(game.getCurrentScreen()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
	}

	/**
	 * Any AdState other than Show or Hide leaves the banner as it is.
	 */
	@Override
	public void screenChangedHandleAds(Screen currentScreen) {
		if(currentScreen.showAds() == Screen.AdState.Show) {
			Assets.showInnerAdsBanner();
		}else if(currentScreen.showAds() == Screen.AdState.Hide) {
			Assets.hideInnerAdsBanner();
		}
	}

	public void setFirstScreenFactory(ScreenFactory ScreenFactory) {
		mFirstScreenFactory = ScreenFactory;
	}

	@Override
	public void render() {
		if(exiting == false) {
			// logic and rendering are managed in the ScreenManager so make sure we
			// get update and render calls
            game.update();
            game.render();

			SoundManager.commonSoundManager.playSoundsFromThisFrame();
			// Converts the nanoseconds since the end of the last frame to milliseconds. With a 20
			// ms budget, a 12 ms frame sleeps 8 ms and a 25 ms frame does not sleep. On the first
			// frame the timestamp is 0, so the elapsed time is huge and no sleep happens.
			long timeSinceLastPlayRoundMS = (System.nanoTime() - _timeAtLastRound) / 1000000;
			if(timeSinceLastPlayRoundMS < this.GAME_TIME_PER_ROUND_MS) {
				long sleepTime = GAME_TIME_PER_ROUND_MS - timeSinceLastPlayRoundMS;
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {}
			}
			// The timestamp is taken after the sleep, so the next measurement covers only that
			// frame's own work.
			_timeAtLastRound = System.nanoTime();
		}

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		game.pause();
		Assets.dispose(false);
	}

	@Override
	public void dispose() {
		// Passes false, so sounds stay loaded and the process does not end here.
		Assets.dispose(false);
	}

	public SliceIceAndroid getMaster() {
		return master;
	}

	public ScreenManager getScreenManager() {
		return game;
	}

	@Override
	public void exit() {
		Assets.singleton = null;
		// exiting is set before the host is asked to close, so render stops touching screens.
		// Without a host, the JVM exits directly.
		exiting = true;
		if (master != null) {
			master.exitMessage();
		} else {
			System.exit(0);
		}
	}
	/**
	 * Only the android subproject can cast the Object to AndroidApplication.
	 * @return AndroidApplication
	 */
	@Override
	public Object getAndroidApplicationAsObject() {
		return getMaster();
	}

	@Override
	public void goToURL(String url) {
		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			getMaster().goToURL(url);
		}
	}

	@Override
	public String getUDID() {
		// On Android this reads ANDROID_ID through the host's content resolver; other platforms
		// get a constant string.
		return Gdx.app.getType() == Application.ApplicationType.Android   ?
					android.provider.Settings.System.getString(getMaster().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)
				:   "42";
	}

	@Override
	public void showToast(String msg) {


		Assets.showNotify(msg);
	}

	long _timeAtLastRound = 0l;
	final long GAME_ROUNDS_PER_SECOND_MAX = 50; // 50 FPS
	/**
	 * 1000 / 50 gives 20 ms per frame.
	 */
	final long GAME_TIME_PER_ROUND_MS = Math.round(1000d / GAME_ROUNDS_PER_SECOND_MAX);


}
