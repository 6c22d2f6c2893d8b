package com.talmezo.sliceice.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.GeometryUtils;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.LevelCompletedStats;
import com.talmezo.sliceice.model.LevelInfo;
import com.talmezo.sliceice.model.Model;

import java.util.ArrayList;

/**
 * The play: an ice floe on the waves. A swipe across the floe cuts it in two along the swipe; the
 * smaller piece floats away. The level is done when the floe is down to its target area, the
 * start area times 0.75 for each slice of the level's par.
 */
public class InGame extends Screen {

	static final float TARGET_SHARE_PER_PAR_SLICE = 0.75f;
	/** How long a cut piece floats before it is gone, and the end waits for it. */
	static final float FLOAT_AWAY_SECONDS = 1f;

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

	/** Cuts the floe along a swipe; the bigger piece stays. True when the swipe cut it. */
	boolean slice(Vector2 from, Vector2 to) {
		float[][] pieces = isLevelDone() ? null : cut(mFloe, from, to);
		if (pieces == null) {
			return false;
		}
		boolean firstBigger = area(pieces[0]) >= area(pieces[1]);
		mFloe = firstBigger ? pieces[0] : pieces[1];
		mPiece = firstBigger ? pieces[1] : pieces[0];
		mPieceSpeed.set(centroid(mPiece).sub(centroid(mFloe)).nor().scl(Values.width * 0.5f));
		mPieceTime = 0;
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
		if (isLevelDone()) {
			mEndTimer += delta;
			if (mEndTimer > FLOAT_AWAY_SECONDS) {
				mEndTimer = Float.NEGATIVE_INFINITY;
				levelCompleted();
			}
		}
	}

	/** Stores what the level brought and shows it. */
	void levelCompleted() {
		LevelCompletedStats stats = new LevelCompletedStats(mInfo, mSlices);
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
		batch.end();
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
