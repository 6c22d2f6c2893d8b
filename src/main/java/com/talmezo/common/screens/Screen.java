package com.talmezo.common.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.Layer;
import com.talmezo.common.Values;

/**
 * One screen of the game: its objects in the main layer, drawn with its own camera. The
 * ScreenManager inits it when it becomes current and routes input to it.
 */
public abstract class Screen {

	/** What the ad banner does while this screen shows. */
	public enum AdState {
		Show, Hide, NoChange
	}

	/** Height of the ad banner in pixels while one shows, set by the platform. */
	public static volatile float sAdsHeight;

	public final Layer mMainLayer = new Layer();
	public final SpriteBatch mSpriteBatch = new SpriteBatch();
	protected final OrthographicCamera mCam = new OrthographicCamera(Values.width, Values.height);

	/** Where a transition has moved the screen to, in pixels. */
	float mOffsetX, mOffsetY;

	public AdState showAds() {
		return AdState.NoChange;
	}

	public float getCurrentAdsHeight() {
		return sAdsHeight;
	}

	public void update() {
		updateCam();
	}

	public void updateCam() {
		mCam.position.set(Values.width / 2f - mOffsetX, Values.height / 2f - mOffsetY, 0);
		mCam.update();
	}

	public void renderMainUI(SpriteBatch batch) {
		batch.setProjectionMatrix(mCam.combined);
		batch.begin();
		mMainLayer.draw(batch);
		batch.end();
	}

	/** A tap, in screen pixels from the bottom left. */
	public void onTouchEvent(Vector2 touchPos, int pointer) {
		mMainLayer.onTouchEvent(touchPos);
	}

	/** The start of a touch, before it is known to be a tap or a drag. */
	public void onTouchDown(Vector2 touchPos, int pointer) {
	}

	/** The end of a touch, a tap or a drag. */
	public void onTouchUp(Vector2 touchPos, int pointer) {
	}

	/** A finger moved by this much, in pixels with y up. */
	public void onDrag(float dx, float dy) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void goBack() {
	}

	public void handleMenuPress() {
	}

	/** The screen that back leads to when none was left behind. */
	public Screen createNewDefaultParent() {
		return null;
	}

	public void dispose() {
		mSpriteBatch.dispose();
	}

	/** Runs when the screen becomes current, before its transition. */
	protected void initImpl() {
	}

	/** Runs when the transition to this screen is over. */
	protected void initAfterTransitionImpl() {
	}
}
