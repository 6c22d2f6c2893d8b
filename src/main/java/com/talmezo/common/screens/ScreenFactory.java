package com.talmezo.common.screens;

/**
 * Makes the first screen of a ScreenManager.
 */
public interface ScreenFactory {
	Screen createScreen();
}
