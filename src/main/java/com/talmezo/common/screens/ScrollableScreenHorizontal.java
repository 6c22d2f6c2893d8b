package com.talmezo.common.screens;

/**
 * Scrolls right and left; mXpos is how far right the view is.
 */
public abstract class ScrollableScreenHorizontal extends ScrollableScreen {

	/** A drag moves the view only while the finger is down, whatever fling says. */
	public ScrollableScreenHorizontal(boolean fling) {
		super(false);
	}
}
