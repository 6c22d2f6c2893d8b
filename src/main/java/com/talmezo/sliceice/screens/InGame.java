package com.talmezo.sliceice.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.GeometryUtils;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.LevelCompletedStats;
import com.talmezo.sliceice.model.LevelInfo;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.ShopItem;
import com.talmezo.sliceice.model.ShopItem.Powerup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The play: an ice floe on the waves. A swipe across the floe cuts it in two along the swipe; the
 * smaller piece floats away. The level is done when the floe is down to its target area, the
 * start area times 0.75 for each slice of the level's par. Seals move on the floe and rocks lie on
 * it: a swipe that crosses one cuts nothing, and those on the piece that floats away are drowned.
 * The player's powerups act on the seals for a while.
 */
public class InGame extends Screen {

	static final float TARGET_SHARE_PER_PAR_SLICE = 0.75f;
	/** How long a cut piece floats before it is gone, and the end waits for it. */
	static final float FLOAT_AWAY_SECONDS = 1f;
	/** Of the screen width: a seal's and a rock's radius, and how far a seal moves in a second. */
	static final float SEAL_RADIUS = 0.04f, ROCK_RADIUS = 0.045f, SEAL_SPEED = 0.15f;

	private static InGame singleton;

	LevelInfo mInfo;
	/** The floe: a convex polygon, x and y by turns. */
	float[] mFloe;
	float mTargetArea;
	int mSlices;
	private float mEndTimer;
	/** The piece cut off last, while it floats away, or null. */
	private float[] mPiece;
	private final Vector2 mPieceSpeed = new Vector2();
	private float mPieceTime;
	private final Vector2 mSwipeStart = new Vector2();
	private final float[] mQuad = new float[20];
	private final GameObjectSprite mWaves, mSunsetWaves;
	/** The seals' centres and speeds a second, and the rocks' centres, all on the floe. */
	final ArrayList<Vector2> mSeals = new ArrayList<Vector2>(), mSealSpeeds = new ArrayList<Vector2>(), mRocks = new ArrayList<Vector2>();
	int mSealsDrowned, mRocksDrowned;
	/** The powerup that acts, or null, and its seconds left; the fish of FollowFish is on the floe. */
	ShopItem mPowerup;
	private float mPowerupTime;
	private final Vector2 mFish = new Vector2();
	/** By ShopItem ordinal, the powerups' buttons and the amounts owned on them. */
	private final GameObjectSprite[] mPowerupButtons = new GameObjectSprite[ShopItem.values().length];
	private final GameObjectText[] mPowerupAmounts = new GameObjectText[ShopItem.values().length];

	/** The shared instance, set up afresh for Model's world and level. */
	public static InGame getInGame() {
		return getInGame(false);
	}

	/** With fresh true, a new instance replaces the shared one. */
	public static InGame getInGame(boolean fresh) {
		if (singleton == null || fresh) {
			disposeIngameSingletonOnQuit();
			singleton = new InGame();
		}
		singleton.startLevel();
		return singleton;
	}

	public static void disposeIngameSingletonOnQuit() {
		if (singleton != null) {
			singleton.mSpriteBatch.dispose();
			singleton = null;
		}
	}

	private InGame() {
		mWaves = wavesOf(GameTexture.WAVESBGORIGINAL);
		mSunsetWaves = wavesOf(GameTexture.WAVES3);
		for (final ShopItem item : ShopItem.values()) {
			int i = item.ordinal();
			if (item.mPowerupType != null) {
				mPowerupButtons[i] = new GameObjectSprite(item.mReg, 1, this).setLayout(new AlignLayout(HorizontalAlign.Left(0.02f + 0.12f * i),
						VerticalAlign.Bottom(0.02f), SizeAlign.SpecifiedScreenPct(0.1f), SizeAlign.KEEPRATIO));
				mPowerupButtons[i].setEvent(new Event() {
					@Override
					public void action() {
						usePowerup(item);
					}
				});
				mPowerupAmounts[i] = GameObjectText.createSingleLine("", GameFont.BLACK, this, 2, false, 0.5f)
						.setLayoutDefault(mPowerupButtons[i], HorizontalAlign.CENTER, VerticalAlign.CENTER);
			}
		}
	}

	private GameObjectSprite wavesOf(GameTexture texture) {
		return new GameObjectSprite(texture, -100, this).setLayout(new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM, SizeAlign.FILL, SizeAlign.FILL));
	}

	/** A square floe in the middle of the screen, for Model's current level, on its mode's waves. */
	void startLevel() {
		mSunsetWaves.mVisible = Model.getCurrentMode() == Model.GraphicsMode.Sunset;
		mWaves.mVisible = !mSunsetWaves.mVisible;
		mInfo = new LevelInfo(Model.getCurrentWorld(), Model.getCurrentLevel());
		float half = Values.width * 0.35f, cx = Values.width / 2f, cy = Values.height / 2f;
		mFloe = new float[] { cx - half, cy - half, cx + half, cy - half, cx + half, cy + half, cx - half, cy + half };
		mTargetArea = area(mFloe) * (float) Math.pow(TARGET_SHARE_PER_PAR_SLICE, mInfo.For3Stars);
		mSlices = 0;
		mEndTimer = 0;
		mPiece = null;
		mSeals.clear();
		mSealSpeeds.clear();
		mRocks.clear();
		for (int i = 0; i < mInfo.Seals + mInfo.Rocks; i++) {
			Vector2 spot = new Vector2(cx + MathUtils.random(-0.8f, 0.8f) * half, cy + MathUtils.random(-0.8f, 0.8f) * half);
			if (i < mInfo.Seals) {
				mSeals.add(spot);
				mSealSpeeds.add(new Vector2(SEAL_SPEED * Values.width, 0).rotate(MathUtils.random(360f)));
			} else {
				mRocks.add(spot);
			}
		}
		mSealsDrowned = mRocksDrowned = 0;
		mPowerup = null;
		refreshPowerups();
	}

	/** Shows the button of each powerup that the player owns, with the amount. */
	private void refreshPowerups() {
		for (int i = 0; i < mPowerupAmounts.length; i++) {
			if (mPowerupAmounts[i] != null) {
				int owned = Assets.getCurrentPlayer().getPowerupAmount(ShopItem.values()[i]);
				mPowerupAmounts[i].setText(String.valueOf(owned));
				mPowerupAmounts[i].mVisible = mPowerupButtons[i].mVisible = owned > 0;
			}
		}
	}

	/** Spends one of the powerup, which then acts for its duration. */
	void usePowerup(ShopItem item) {
		if (Assets.getCurrentPlayer().usePowerup(item)) {
			mPowerup = item;
			mPowerupTime = item.mDurationInS;
			mFish.set(centroid(mFloe));
			refreshPowerups();
		}
	}

	private Powerup actingPowerup() {
		return mPowerup == null ? null : mPowerup.mPowerupType;
	}

	float sealRadius() {
		return SEAL_RADIUS * Values.width * (actingPowerup() == Powerup.Smaller ? mPowerup.mFactor : 1);
	}

	/** True when the swipe crosses one of the circles. */
	private static boolean crosses(ArrayList<Vector2> centres, float radius, Vector2 from, Vector2 to) {
		for (Vector2 c : centres) {
			if (Intersector.intersectSegmentCircle(from, to, c, radius * radius)) {
				return true;
			}
		}
		return false;
	}

	/** Takes what lies on the piece that floats away off the floe, and how many. */
	private int drown(ArrayList<Vector2> centres, ArrayList<Vector2> speeds) {
		int drowned = 0;
		for (int i = centres.size() - 1; i >= 0; i--) {
			if (Intersector.isPointInPolygon(mPiece, 0, mPiece.length, centres.get(i).x, centres.get(i).y)) {
				centres.remove(i);
				if (speeds != null) {
					speeds.remove(i);
				}
				drowned++;
			}
		}
		return drowned;
	}

	static float area(float[] polygon) {
		return Math.abs(GeometryUtils.polygonArea(polygon, 0, polygon.length));
	}

	/**
	 * Cuts a convex polygon along the segment a-b. The cut happens only when the segment crosses
	 * the polygon from outside to outside: then the two pieces, else null.
	 */
	static float[][] cut(float[] polygon, Vector2 a, Vector2 b) {
		if (a.epsilonEquals(b, 1f) || Intersector.isPointInPolygon(polygon, 0, polygon.length, a.x, a.y)
				|| Intersector.isPointInPolygon(polygon, 0, polygon.length, b.x, b.y)) {
			return null;
		}
		float dx = b.x - a.x, dy = b.y - a.y, len2 = dx * dx + dy * dy;
		ArrayList<Float> left = new ArrayList<Float>(), right = new ArrayList<Float>();
		int n = polygon.length / 2;
		for (int i = 0; i < n; i++) {
			float px = polygon[2 * i], py = polygon[2 * i + 1];
			float qx = polygon[2 * ((i + 1) % n)], qy = polygon[2 * ((i + 1) % n) + 1];
			float sp = dx * (py - a.y) - dy * (px - a.x), sq = dx * (qy - a.y) - dy * (qx - a.x);
			float t = sp == 0 ? 0 : sp / (sp - sq);
			if (sp >= 0) {
				left.add(px);
				left.add(py);
			}
			if (sp <= 0) {
				right.add(px);
				right.add(py);
			}
			if (sp == 0 || (sp > 0 && sq < 0) || (sp < 0 && sq > 0)) {
				float ix = px + t * (qx - px), iy = py + t * (qy - py);
				// Where the cut meets the floe's edge must lie on the swipe, not on its extension.
				float along = ((ix - a.x) * dx + (iy - a.y) * dy) / len2;
				if (along < 0 || along > 1) {
					return null;
				}
				if (sp != 0) {
					left.add(ix);
					left.add(iy);
					right.add(ix);
					right.add(iy);
				}
			}
		}
		float[][] pieces = { toArray(left), toArray(right) };
		return pieces[0].length < 6 || pieces[1].length < 6 || area(pieces[0]) < 1f || area(pieces[1]) < 1f ? null : pieces;
	}

	private static float[] toArray(ArrayList<Float> list) {
		float[] a = new float[list.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = list.get(i);
		}
		return a;
	}

	/** Cuts the floe along a swipe that crosses no seal or rock; the bigger piece stays. True when the swipe cut it. */
	boolean slice(Vector2 from, Vector2 to) {
		boolean blocked = crosses(mSeals, sealRadius(), from, to) || crosses(mRocks, ROCK_RADIUS * Values.width, from, to);
		float[][] pieces = isLevelDone() || blocked ? null : cut(mFloe, from, to);
		if (pieces == null) {
			return false;
		}
		boolean firstBigger = area(pieces[0]) >= area(pieces[1]);
		mFloe = firstBigger ? pieces[0] : pieces[1];
		mPiece = firstBigger ? pieces[1] : pieces[0];
		mPieceSpeed.set(centroid(mPiece).sub(centroid(mFloe)).nor().scl(Values.width * 0.5f));
		mPieceTime = 0;
		mSealsDrowned += drown(mSeals, mSealSpeeds);
		mRocksDrowned += drown(mRocks, null);
		mFish.set(centroid(mFloe));
		mSlices++;
		SoundManager.GameSound.SLICE.play();
		return true;
	}

	private static Vector2 centroid(float[] polygon) {
		return GeometryUtils.polygonCentroid(polygon, 0, polygon.length, new Vector2());
	}

	boolean isLevelDone() {
		return area(mFloe) <= mTargetArea;
	}

	@Override
	public AdState showAds() {
		return AdState.Hide;
	}

	@Override
	public void update() {
		updateCam();
		float delta = Gdx.graphics.getDeltaTime();
		mPieceTime += delta;
		if (mPieceTime > FLOAT_AWAY_SECONDS) {
			mPiece = null;
		}
		for (int i = 0; mPiece != null && i < mPiece.length; i += 2) {
			mPiece[i] += mPieceSpeed.x * delta;
			mPiece[i + 1] += mPieceSpeed.y * delta;
		}
		mPowerupTime -= delta;
		if (mPowerupTime <= 0) {
			mPowerup = null;
		}
		moveSeals(delta);
		if (isLevelDone()) {
			mEndTimer += delta;
			if (mEndTimer > FLOAT_AWAY_SECONDS) {
				mEndTimer = Float.NEGATIVE_INFINITY;
				levelCompleted();
			}
		}
	}

	/**
	 * Seals swim straight on and turn back at the floe's edge, or swim to the fish; Slowdown and
	 * FollowFish scale their speed by the powerup's factor, and FreezeSeals stops them.
	 */
	void moveSeals(float delta) {
		Powerup powerup = actingPowerup();
		float factor = powerup == Powerup.Slowdown || powerup == Powerup.FollowFish ? mPowerup.mFactor * delta : delta;
		for (int i = 0; powerup != Powerup.FreezeSeals && i < mSeals.size(); i++) {
			Vector2 seal = mSeals.get(i), speed = mSealSpeeds.get(i);
			if (powerup == Powerup.FollowFish) {
				seal.add(new Vector2(mFish).sub(seal).limit(speed.len() * factor));
			} else if (!Intersector.isPointInPolygon(mFloe, 0, mFloe.length, seal.x + speed.x * factor, seal.y + speed.y * factor)) {
				speed.scl(-1);
			} else {
				seal.mulAdd(speed, factor);
			}
		}
	}

	/** Stores what the level brought and shows it. */
	void levelCompleted() {
		LevelCompletedStats stats = new LevelCompletedStats(mInfo, mSlices);
		stats.SealsDrowned = mSealsDrowned;
		stats.RocksDrownedAmount = mRocksDrowned;
		int money = Assets.getCurrentPlayer().levelCompletedUpdateStats(stats);
		Assets.totalLevelsPlayedSinceStart++;
		if (Assets.isItTimeToShowAds()) {
			Assets.showInnerAdsFullscreen();
		}
		ScreenManager.ScreenManager.transitionFromRightToLeft(new LevelCompleted(stats, money), TransitionType.NewTopLevel);
	}

	@Override
	public void onTouchDown(Vector2 touchPos, int pointer) {
		mSwipeStart.set(touchPos);
	}

	@Override
	public void onTouchUp(Vector2 touchPos, int pointer) {
		slice(mSwipeStart, touchPos);
	}

	@Override
	public void renderMainUI(SpriteBatch batch) {
		batch.setProjectionMatrix(mCam.combined);
		batch.begin();
		mMainLayer.draw(batch);
		Texture ice = GameTexture.ICE.getTextureDONTSAVEIT();
		drawPolygon(batch, ice, mFloe, Color.WHITE);
		if (mPiece != null) {
			drawPolygon(batch, ice, mPiece, new Color(1f, 1f, 1f, 1f - mPieceTime / FLOAT_AWAY_SECONDS));
		}
		drawAll(batch, GameAtlasRegion.ROCK, mRocks, ROCK_RADIUS * Values.width);
		drawAll(batch, GameAtlasRegion.SEAL, mSeals, sealRadius());
		if (actingPowerup() == Powerup.FollowFish) {
			drawAll(batch, GameAtlasRegion.FISH, Collections.singletonList(mFish), SEAL_RADIUS * Values.width);
		}
		batch.end();
	}

	private static void drawAll(SpriteBatch batch, GameAtlasRegion region, List<Vector2> centres, float radius) {
		for (Vector2 c : centres) {
			batch.draw(region.getRegion(), c.x - radius, c.y - radius, 2 * radius, 2 * radius);
		}
	}

	/** A convex polygon as a fan of triangles, each a quad whose last corner is doubled. */
	private void drawPolygon(SpriteBatch batch, Texture tex, float[] polygon, Color color) {
		float c = color.toFloatBits(), tile = Values.width * 0.25f;
		for (int i = 2; i + 3 < polygon.length; i += 2) {
			int[] corners = { 0, i, i + 2, i + 2 };
			for (int k = 0; k < 4; k++) {
				float x = polygon[corners[k]], y = polygon[corners[k] + 1];
				mQuad[5 * k] = x;
				mQuad[5 * k + 1] = y;
				mQuad[5 * k + 2] = c;
				mQuad[5 * k + 3] = x / tile;
				mQuad[5 * k + 4] = 1f - y / tile;
			}
			batch.draw(tex, mQuad, 0, 20);
		}
	}

	@Override
	public void goBack() {
		ScreenManager.ScreenManager.transitionToSubScreen(new PauseMenu());
	}

	@Override
	public void handleMenuPress() {
		goBack();
	}

	@Override
	public void resume() {
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}

	@Override
	public void pause() {
		SoundManager.stopAllMusicStatic();
	}

	/** The shared instance stays for later levels; disposeIngameSingletonOnQuit releases it. */
	@Override
	public void dispose() {
	}
}
