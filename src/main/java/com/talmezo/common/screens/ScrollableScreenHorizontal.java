package com.talmezo.common.screens;

/**
 * Scrolls right and left; mXpos is how far right the view is.
 */
public abstract class ScrollableScreenHorizontal extends ScrollableScreen {

	public ScrollableScreenHorizontal(boolean fling) {
		super(false, fling);
	}
}
