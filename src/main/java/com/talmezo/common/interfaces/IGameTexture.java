package com.talmezo.common.interfaces;

import com.badlogic.gdx.graphics.Texture;

public interface IGameTexture {
	/** Loads the texture if needed. It is invalid after a pause, so it must not be kept. */
	Texture getTextureDONTSAVEIT();

	float getHeightKeepScale(float width);

	float getWidthKeepScale(float height);
}
