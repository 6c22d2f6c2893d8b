/*
 * Starts the real activity under Robolectric with a mocked GL, runs libGDX's frame loop on its own
 * executor thread and steers the game with taps and swipes. Setup ends on the main menu with the
 * main looper idled. Teardown pauses and destroys the activity only while that loop still runs.
 * The tests cover the banner, full-screen ad counting, event logging, share and link intents,
 * exit, and an offer reward paid after a pause and resume.
 */
package com.talmezo.sliceice.screens;

import static com.talmezo.sliceice.HeadlessGame.run;
import static com.talmezo.sliceice.HeadlessGame.swipe;
import static com.talmezo.sliceice.HeadlessGame.tap;
import static com.talmezo.sliceice.HeadlessGame.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.talmezo.common.GameObject;
import com.talmezo.common.Values;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.HeadlessGame;
import com.talmezo.sliceice.SliceIceAndroid;
import com.talmezo.sliceice.model.Achievement;
import com.talmezo.sliceice.model.Medals;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.model.world.FirstWorld;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.opengles.GL10;

import standin.ads.AdBanner;
import standin.ads.FullscreenAd;
import standin.offers.OfferService;

/**
 * The activity as Android starts it, under Robolectric; the test's own thread plays the GL thread,
 * which draws frames all along.
 */
@RunWith(RobolectricTestRunner.class)
public class SliceIceAndroidTest {

	private ActivityController<SliceIceAndroid> controller;
	private SliceIceAndroid activity;
	private final ExecutorService glThread = Executors.newSingleThreadExecutor();
	/**
	 * Volatile because the test thread clears it to end the frame loop, and stop() reads it after
	 * glThread may have cleared it on failure.
	 */
	private volatile boolean drawing = true;

	@Before
	public void start() throws Exception {
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 1.5.5's natives load on x86 only", arch.contains("86") || arch.contains("amd64"));
		// Every media source reports a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The UDID check in the first test and the offer and transaction entries all expect this
		// id.
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		controller = Robolectric.buildActivity(SliceIceAndroid.class).setup();
		activity = controller.get();
		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		// Swaps in the mocked GL twice, inside the graphics object through its private gl20 field
		// and in Gdx's statics, before any frame is drawn.
		GL20 gl = HeadlessGame.mockGL();
		Field gl20 = AndroidGraphics.class.getDeclaredField("gl20");
		gl20.setAccessible(true);
		gl20.set(graphics, gl);
		Gdx.gl = Gdx.gl20 = gl;
		GL10 gl10 = mock(GL10.class);
		glThread.execute(() -> {
			try {
				graphics.onSurfaceCreated(gl10, null);
				graphics.onSurfaceChanged(gl10, HeadlessGame.W, HeadlessGame.H);
				// Draws frames back to back until stop() clears the flag. If a frame throws, the
				// finally clears the flag too, so stop() then skips the pause that would wait for
				// a frame.
				while (drawing) {
					graphics.onDrawFrame(gl10);
				}
			} finally {
				drawing = false;
			}
		});
		waitFor(MainMenu.class);
		idle();
	}

	@After
	public void stop() throws Exception {
		// Pausing waits for the GL thread's next frame.
		if (drawing) {
			controller.pause().stop().destroy();
		}
		// Ends the loop when the pause did not. After shutdown, the executor's thread ends once
		// the running loop returns.
		drawing = false;
		glThread.shutdown();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean bannerShows() {
		// Idles first, so visibility changes posted to the main looper apply before the check.
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Only the first AdBanner child of the content view counts, and finding none fails the
		// test.
		for (int i = 0; i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			if (v instanceof AdBanner) {
				return v.getVisibility() == View.VISIBLE;
			}
		}
		throw new AssertionError("no banner");
	}

	@Test
	public void startsToTheMainMenuWithTheBannerThatWorldSelectionHides() throws Exception {
		assertTrue(bannerShows());
		assertEquals(50, new MainMenu().getCurrentAdsHeight(), 0);
		assertEquals("device-7", Assets.singleton.engine.getUDID());
		tap(240, 410);
		waitFor(SelectWorld.class);
		assertFalse(bannerShows());
		assertEquals(0, Screen.sAdsHeight, 0);
	}

	@Test
	public void aFullscreenAdAfterEveryTenthCompletedLevel() throws Exception {
		// With the count set to 8, the first completion must show no ad and the second exactly
		// one. Counts are compared with shown because the counter is static for the whole process.
		Assets.totalLevelsPlayedSinceStart = 8;
		int shown = FullscreenAd.getTimesShown();
		for (int level = 1; level <= 2; level++) {
			run(() -> {
				ScreenManager.ScreenManager.transitionFromRightToLeft(InGame.getInGame(), TransitionType.NewTopLevel);
				return null;
			});
			waitFor(InGame.class);
			// A full-width swipe at y 400 must complete the level, as the wait for LevelCompleted
			// requires.
			swipe(20, 400, 460, 400);
			waitFor(LevelCompleted.class);
			idle();
			assertEquals(level == 2 ? shown + 1 : shown, FullscreenAd.getTimesShown());
		}
	}

	@Test
	public void aWorldsFirstCompletionIsLoggedAndSharedThenTheMenuLinksAndExits() throws Exception {
		run(() -> {
			Model.setWorld(FirstWorld.First);
			// Level 20 of the first world, whose completion must log the world's PASSED event and
			// lead on to WorldCompleted.
			Model.setLevel(20);
			ScreenManager.ScreenManager.transitionFromRightToLeft(InGame.getInGame(), TransitionType.NewTopLevel);
			return null;
		});
		waitFor(InGame.class);
		swipe(20, 400, 460, 400);
		waitFor(LevelCompleted.class);
		assertTrue(OfferService.getEvents().stream().anyMatch(e -> e.startsWith("PASSED_Campaign_1_World_1 {")));
		tap(434, 748);
		waitFor(WorldCompleted.class);
		// The share button, in the bottom-left corner.
		tap(79, 735);
		idle();
		// The started intent carries the SEND intent in its EXTRA_INTENT extra.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("My penguin rank is Penguin chick (3 stars).", share.getStringExtra(Intent.EXTRA_TEXT));
		tap(400, 735);
		waitFor(SelectWorld.class);
		HeadlessGame.back();
		waitFor(MainMenu.class);
		// The Facebook button, over the info button.
		tap(38, 554);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Values.URL_TALMEZO_FACEBOOK, view.getDataString());
		// The exit button.
		tap(434, 748);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anOfferChosenInTheShopIsPaidByTheRewardCheckAfterTheResume() throws Exception {
		OfferService.offers.add("Free app");
		Player player = Assets.getCurrentPlayer();
		int money = player.getMoney();
		tap(168, 755);
		Shop shop = waitFor(Shop.class);
		// The "no ads" row opens the offers, listed once under the rows, above the back button.
		float noAdsRow = 50 + 96 + 8.5f * (0.7f * 800 - 146) / 10;
		tap(40, noAdsRow);
		// The sleep gives the frame loop on glThread 300 ms to apply the tap before mLastRow is
		// read.
		Thread.sleep(300);
		GameObject offerText = shop.mLastRow;
		tap(40, noAdsRow);
		Thread.sleep(300);
		// A second tap on the row must keep the same last row, so the offers are not added again.
		assertSame(offerText, shop.mLastRow);
		Rectangle offer = run(() -> offerText.getBoundingRectangle());
		// The offer must sit above 88, that is 0.02 × 800 + 72.
		assertTrue(offer.y > 0.02f * 800 + 72);
		// Taps the middle of the offer's rectangle, with its y mirrored against the screen height
		// H.
		tap(offer.x + offer.width / 2, HeadlessGame.H - offer.y - offer.height / 2);
		Thread.sleep(300);
		assertEquals("device-7 Free app", OfferService.taken.get(0));
		assertTrue(player.needToCheckRewards());
		// The service completes the offer while the game is paused.
		OfferService.transactions.add(new OfferService.Transaction("device-7", "0"));
		controller.pause();
		controller.resume();
		// Polls needToCheckRewards through run every 50 ms, for up to 100 tries, about 5 s.
		for (int i = 0; i < 100 && run(() -> player.needToCheckRewards()); i++) {
			Thread.sleep(50);
		}
		// The payout is the reward amount for price 0, the transaction's price, plus the ad-free
		// achievement's gold prize.
		int paid = Player.getRewardAmount(0) + Achievement.AdFreeAch.getPrizeMoney(Medals.SingleMedal.GOLD);
		assertEquals(money + paid, player.getMoney());
		assertEquals(1, player.getAchievementScore(Achievement.AdFreeAch));
		assertEquals(0, player.mAchRecords.getValue(Player.PLAYER_CLICKED_OFFER_UNREWARDED));
		assertFalse(player.isAdsEnabled());
		idle();
		assertEquals("You got 5000 coins!", ShadowToast.getTextOfLatestToast());
		// With ads off, the banner is left as it is.
		assertTrue(bannerShows());
		run(() -> {
			Assets.hideInnerAdsBanner();
			return null;
		});
		assertTrue(bannerShows());
		HeadlessGame.back();
		waitFor(MainMenu.class);
	}
}
