package com.talmezo.common.animation;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Changes a sprite over time. A repeating animator starts again when its run is over; any other
 * one stops.
 */
public abstract class Animator {

	public boolean mRepeat;
	private float mTime;

	/** Shows the animation at t seconds from its start; false once t is past its run. */
	protected abstract boolean apply(Sprite sprite, float t);

	/** False once the animation has stopped. */
	public boolean update(Sprite sprite, float delta) {
		mTime += delta;
		if (!apply(sprite, mTime)) {
			mTime = 0;
			apply(sprite, 0);
			return mRepeat;
		}
		return true;
	}
}
