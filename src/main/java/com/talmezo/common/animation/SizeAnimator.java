package com.talmezo.common.animation;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

/**
 * Pulses the size: it grows by the amount (0.2 = 20%) and shrinks back, speed pulses a second.
 */
public class SizeAnimator extends Animator {

	private final float mSpeed, mAmount;

	public SizeAnimator(float speed, float amount) {
		mSpeed = speed;
		mAmount = amount;
	}

	@Override
	protected boolean apply(Sprite sprite, float t) {
		float phase = t * mSpeed;
		if (phase > 1f) {
			return false;
		}
		sprite.setScale(1f + mAmount * (1f - MathUtils.cos(MathUtils.PI2 * phase)) / 2f);
		return true;
	}
}
