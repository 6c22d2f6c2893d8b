package com.talmezo.common.interfaces;

public interface ISoundManager {
	/** Plays the sounds asked for during this frame, each once. */
	void playSoundsFromThisFrame();
}
