/*
 * Lets texts load a font on demand before they fetch it.
 */
package com.talmezo.common.interfaces;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public interface IGameFont {
	BitmapFont getFont();

	void loadIfNeeded();
}
