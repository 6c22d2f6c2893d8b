/*
 * Sets a sprite's rotation from t at a fixed rate.
 */
package com.talmezo.sliceice.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talmezo.common.animation.Animator;

/**
 * Turns a sprite round its origin without end.
 */
public class RotationAnimator extends Animator {

	private final float mDegreesPerSecond;

	public RotationAnimator(float degreesPerSecond) {
		mDegreesPerSecond = degreesPerSecond;
	}

	@Override
	protected boolean apply(Sprite sprite, float t) {
		// With 90 a second and t 5, 450 wraps to 90.
		sprite.setRotation((mDegreesPerSecond * t) % 360f);
		return true;
	}
}
