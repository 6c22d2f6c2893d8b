package com.talmezo.common.screens;

import com.talmezo.common.Event;

/**
 * A screen opened from another one: back returns to that parent, or to a new default parent when
 * there is none.
 */
public abstract class SubScreen extends Screen {

	public Screen parentScreen;

	public Event gobacktoparent = new Event() {
		@Override
		public void action() {
			if (parentScreen != null) {
				ScreenManager.ScreenManager.transitionToParent(SubScreen.this);
			} else {
				ScreenManager.ScreenManager.transitionLeftToRightBackwards(createNewDefaultParent());
			}
		}
	};

	@Override
	public void goBack() {
		gobacktoparent.action();
	}
}
