package com.talmezo.common.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.GameObject;
import com.talmezo.common.Layer;
import com.talmezo.common.Values;

/**
 * A screen that a drag scrolls along one axis, between initScrollable's limits; taps still reach
 * its objects. Fixed items are drawn over it and do not scroll. mDeltaX and mDeltaY are a push in
 * pixels a frame that fades out.
 */
public abstract class ScrollableScreen extends SubScreen {

	private static final float FRICTION = 0.9f;

	private final boolean mVertical;
	private final Layer mFixedLayer = new Layer();
	private final OrthographicCamera mFixedCam = new OrthographicCamera(Values.width, Values.height);

	/** How far the view has moved: down for mYpos, right for mXpos. */
	public float mXpos, mYpos;
	public float mMinXpos, mMaxXpos, mMinYpos, mMaxYpos;
	public float mDeltaX, mDeltaY;

	ScrollableScreen(boolean vertical) {
		mVertical = vertical;
		mFixedLayer.setZorder(Integer.MAX_VALUE);
	}

	public void initScrollable(float min, float max, float start) {
		if (mVertical) {
			mMinYpos = min;
			mMaxYpos = Math.max(min, max);
			mYpos = MathUtils.clamp(start, mMinYpos, mMaxYpos);
		} else {
			mMinXpos = min;
			mMaxXpos = Math.max(min, max);
			mXpos = MathUtils.clamp(start, mMinXpos, mMaxXpos);
		}
	}

	public void addFixedItem(GameObject item) {
		mFixedLayer.addChild(item);
	}

	@Override
	public void update() {
		mXpos = MathUtils.clamp(mXpos + mDeltaX, mMinXpos, mMaxXpos);
		mYpos = MathUtils.clamp(mYpos + mDeltaY, mMinYpos, mMaxYpos);
		mDeltaX *= FRICTION;
		mDeltaY *= FRICTION;
		updateCam();
	}

	@Override
	public void updateCam() {
		super.updateCam();
		mFixedCam.position.set(mCam.position);
		mFixedCam.update();
		mCam.translate(mXpos, -mYpos);
		mCam.update();
	}

	@Override
	public void onTouchDown(Vector2 touchPos, int pointer) {
		mDeltaX = mDeltaY = 0;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (mVertical) {
			mYpos = MathUtils.clamp(mYpos + dy, mMinYpos, mMaxYpos);
		} else {
			mXpos = MathUtils.clamp(mXpos - dx, mMinXpos, mMaxXpos);
		}
	}

	@Override
	public void onTouchEvent(Vector2 touchPos, int pointer) {
		if (!mFixedLayer.onTouchEvent(touchPos)) {
			mMainLayer.onTouchEvent(new Vector2(touchPos.x + mXpos, touchPos.y - mYpos));
		}
	}

	@Override
	public void renderMainUI(SpriteBatch batch) {
		super.renderMainUI(batch);
		batch.setProjectionMatrix(mFixedCam.combined);
		batch.begin();
		mFixedLayer.draw(batch);
		batch.end();
	}
}
