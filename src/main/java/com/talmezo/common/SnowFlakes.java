/*
 * Keeps 60 flakes in parallel arrays, placed at random across the screen, with speed and radius
 * scaled by ZoomFactor. update moves them down and sideways and brings back those that leave the
 * bottom; render draws them as blended, translucent white circles. Both do nothing while disabled,
 * so the flakes freeze where they are.
 */
package com.talmezo.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Snow falling over the screens while it is enabled.
 */
public class SnowFlakes {

	private static final int AMOUNT = 60;

	public boolean mEnabled;
	private final float[] mX = new float[AMOUNT], mY = new float[AMOUNT], mSpeed = new float[AMOUNT],
			mSize = new float[AMOUNT];
	private ShapeRenderer mRenderer;

	public SnowFlakes() {
		for (int i = 0; i < AMOUNT; i++) {
			mX[i] = MathUtils.random(Values.width);
			mY[i] = MathUtils.random(Values.height);
			mSpeed[i] = MathUtils.random(30f, 100f) * Values.ZoomFactor;
			mSize[i] = MathUtils.random(2f, 5f) * Values.ZoomFactor;
		}
	}

	public void update(float delta) {
		if (!mEnabled) {
			return;
		}
		for (int i = 0; i < AMOUNT; i++) {
			mY[i] -= mSpeed[i] * delta;
			// Sways sideways by up to 30% of the fall speed, following the height.
			mX[i] += MathUtils.sin(mY[i] * 0.02f) * mSpeed[i] * 0.3f * delta;
			// Once fully below the bottom, a flake comes back in just above the top at a new x.
			if (mY[i] < -mSize[i]) {
				mY[i] = Values.height + mSize[i];
				mX[i] = MathUtils.random(Values.width);
			}
		}
	}

	public void render() {
		if (!mEnabled) {
			return;
		}
		if (mRenderer == null) {
			mRenderer = new ShapeRenderer();
			// Created on the first render with a projection in screen pixels, fixed to the screen
			// size at that moment.
			mRenderer.getProjectionMatrix().setToOrtho2D(0, 0, Values.width, Values.height);
		}
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		mRenderer.begin(ShapeRenderer.ShapeType.Filled);
		mRenderer.setColor(1f, 1f, 1f, 0.8f);
		for (int i = 0; i < AMOUNT; i++) {
			mRenderer.circle(mX[i], mY[i], mSize[i], 6);
		}
		mRenderer.end();
	}
}
