package com.talmezo.common.screens;

/**
 * A slide from the old screen to the new one.
 */
public class ScreenTransition {

	public enum TransitionType {
		/** The old screens are done with and released. */
		NewTopLevel,
		/** The new screen is opened over the old one, which stays as its parent. */
		SubScreen,
		/** Back to a parent that is already set up; the sub screen is released. */
		BackToParent
	}

	public static final float DURATION = 0.3f;

	final Screen mFrom, mTo;
	final TransitionType mType;
	/** The direction that the new screen comes from, e.g. -1, 0 comes in from the left. */
	final float mDirX, mDirY;
	float mTime;

	ScreenTransition(Screen from, Screen to, TransitionType type, float dirX, float dirY) {
		mFrom = from;
		mTo = to;
		mType = type;
		mDirX = dirX;
		mDirY = dirY;
	}

	/** Moves both screens on; true when the slide is over. */
	boolean update(float delta, float width, float height) {
		mTime = Math.min(DURATION, mTime + delta);
		float left = 1f - mTime / DURATION;
		mTo.mOffsetX = mDirX * left * width;
		mTo.mOffsetY = mDirY * left * height;
		mFrom.mOffsetX = mTo.mOffsetX - mDirX * width;
		mFrom.mOffsetY = mTo.mOffsetY - mDirY * height;
		return left == 0f;
	}
}
