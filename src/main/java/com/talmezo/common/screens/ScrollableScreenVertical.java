package com.talmezo.common.screens;

/**
 * Scrolls down and up; mYpos is how far down the view is.
 */
public abstract class ScrollableScreenVertical extends ScrollableScreen {

	/** A drag moves the view only while the finger is down, whatever fling says. */
	public ScrollableScreenVertical(boolean fling) {
		super(true);
	}
}
