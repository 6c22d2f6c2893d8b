/*
 * Lists the game's bitmap fonts, each tied to the GameTexture holding its glyph image and to a
 * .fnt file under data/. A font is usable only after loadIfNeeded, which builds the BitmapFont
 * from that texture and applies the scale. draw does nothing while the font is unloaded, and
 * dispose marks it unloaded so the next loadIfNeeded rebuilds it.
 */
package com.talmezo.sliceice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.Values;
import com.talmezo.common.interfaces.IGameFont;

public enum GameFont implements IGameFont {

    ICE(GameTexture.FONT_BUTTON,"andybold.fnt", 1f, 1f),
    BLACK(GameTexture.FONT_BLACK,"andyblack.fnt",1f,1f);

	private boolean loaded;
	private final String fileName;
	private BitmapFont mFont;
    private final GameTexture texture;
    private float mScaleX, mScaleY;

    @Override
	public BitmapFont getFont() {

		return mFont;
	}

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    GameFont(GameTexture texture,String fileName, float scaleX, float scaleY) {

        this.texture = texture;
		this.fileName = fileName;
		// Enum constants are built when the class initialises, so the width ratio is read once at
		// that point. Both axes use the width ratio, times the per-font factor.
		this.mScaleX = Values.getWidthRatio() * scaleX;
		this.mScaleY = Values.getWidthRatio() * scaleY;
	}

	public void load() {
		loaded = true;
		// Fetching the texture loads it on demand if needed. The glyphs are read unflipped.
		mFont = new BitmapFont(Gdx.files.internal("data/" + fileName),
					new TextureRegion(texture.getTextureDONTSAVEIT()), false  /*is flipped*/);

		mFont.setScale(mScaleX, mScaleY);
	}

    @Override
    public void loadIfNeeded() {
        if(loaded == false){
            load();
        }
    }

    public void resetScaleXY(float scale) {
        this.mScaleX = scale;
        this.mScaleY = scale;
        // Replaces both stored scales, so later resetScale calls use this value.
        mFont.setScale(scale);
    }

    public void draw(SpriteBatch batch, String text, Vector2 position) {
        if (loaded) {
            mFont.draw(batch, text, position.x, position.y);
        }
    }

    public void draw(SpriteBatch batch, String text, float x, float y) {
        if (loaded) {
            mFont.draw(batch, text, x, y);
        }
    }

    public BitmapFont.TextBounds getBoundsNew(CharSequence str) {
        // Returns a new TextBounds copy, so the caller can keep it across later getBounds calls.
        return new BitmapFont.TextBounds(mFont.getBounds(str));
    }

	public void setAlpha(float alpha){
		// Also resets the color to white, so any tint set earlier is lost.
		this.mFont.setColor(1.0f, 1.0f, 1.0f, alpha);
	}

	public void resetScale(){
		// Applies mScaleX to both axes.
		this.mFont.setScale(mScaleX);
	}

	public void resetAlpha(){
		setAlpha(1.0f);
	}

	public float getOriginalScale() {
		return mScaleX;
	}

	public void dispose() {
		if (loaded) {
			loaded = false;
			mFont.dispose();
		}
	}



}
