package com.talmezo.common.screens;

/**
 * Scrolls down and up; mYpos is how far down the view is.
 */
public abstract class ScrollableScreenVertical extends ScrollableScreen {

	public ScrollableScreenVertical(boolean fling) {
		super(true, fling);
	}
}
