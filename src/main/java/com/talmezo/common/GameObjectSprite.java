/*
 * Wraps a libGDX Sprite built from either a game texture or an atlas region, and remembers which
 * one so drawImpl can swap in a reloaded texture when the sprite holds a different one. The public
 * constructors all lead to a private one that applies the flip and, given a screen, adds the
 * object to that screen's main layer. A layout places the sprite through setBounds, which also
 * works out the pivot again from the fractional origin. Each draw may advance an attached
 * Animator, and the animator is dropped once it reports that it has stopped.
 */
package com.talmezo.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.animation.Animator;
import com.talmezo.common.interfaces.IGameTexture;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.screens.Screen;
import com.talmezo.generated.AtlasAssets;

/**
 * A sprite of a game texture or an atlas region. The texture or region is fetched again when it
 * is drawn, since a pause releases them.
 */
public class GameObjectSprite extends GameObject {

	public final Sprite mSprite;
	public Animator mAnimator;
	private IGameTexture mTexture;
	private AtlasAssets.GameAtlasRegion mRegion;
	/**
	 * Kept so the flip can be applied again whenever the region is replaced.
	 */
	private final boolean mFlipX, mFlipY;
	/**
	 * Fractions of the width and height; 0.5, 0.5 is the center, so a 200x100 sprite turns about
	 * (100, 50).
	 */
	private float mOriginX = 0.5f, mOriginY = 0.5f;

	public GameObjectSprite(IGameTexture texture, int zorder, Screen screen) {
		this(texture, zorder, false, false, screen);
	}

	public GameObjectSprite(AtlasAssets.GameAtlasRegion region, int zorder, Screen screen) {
		this(region, zorder, false, false, screen);
	}

	public GameObjectSprite(IGameTexture texture, int zorder, boolean flipX, boolean flipY) {
		this(texture, zorder, flipX, flipY, null);
	}

	public GameObjectSprite(AtlasAssets.GameAtlasRegion region) {
		this(region, 0);
	}

	public GameObjectSprite(AtlasAssets.GameAtlasRegion region, int zorder) {
		this(region, zorder, false, false, null);
	}

	public GameObjectSprite(IGameTexture texture, int zorder, boolean flipX, boolean flipY, Screen screen) {
		// After the private constructor exactly one of mTexture and mRegion is set, and drawImpl
		// uses that to choose how to refresh.
		this(new Sprite(texture.getTextureDONTSAVEIT()), zorder, flipX, flipY, screen);
		mTexture = texture;
	}

	public GameObjectSprite(AtlasAssets.GameAtlasRegion region, int zorder, boolean flipX, boolean flipY, Screen screen) {
		this(new Sprite(region.getRegion()), zorder, flipX, flipY, screen);
		mRegion = region;
	}

	private GameObjectSprite(Sprite sprite, int zorder, boolean flipX, boolean flipY, Screen screen) {
		mSprite = sprite;
		mFlipX = flipX;
		mFlipY = flipY;
		mSprite.flip(flipX, flipY);
		mZorder = zorder;
		if (screen != null) {
			screen.mMainLayer.addChild(this);
		}
	}

	public GameObjectSprite setLayout(AlignLayout layout) {
		setLayoutImpl(layout);
		return this;
	}

	public void setRegion(AtlasAssets.GameAtlasRegion region) {
		mRegion = region;
		setRegionKeepFlip(region.getRegion());
	}

	private void setRegionKeepFlip(TextureRegion region) {
		// The sprite takes the region's texture coordinates, which overwrites the flip made on the
		// old ones.
		mSprite.setRegion(region);
		mSprite.flip(mFlipX, mFlipY);
	}

	public void setAnimator(Animator animator, boolean repeat) {
		mAnimator = animator;
		animator.mRepeat = repeat;
	}

	/** The point that scaling and rotation turn around, as fractions of the size. */
	public void setOrigin(float x, float y) {
		mOriginX = x;
		mOriginY = y;
		mSprite.setOrigin(x * mSprite.getWidth(), y * mSprite.getHeight());
	}

	@Override
	public Rectangle getBoundingRectangle() {
		return new Rectangle(mSprite.getX(), mSprite.getY(), mSprite.getWidth(), mSprite.getHeight());
	}

	@Override
	public float getRatio() {
		// Uses the region's pixel size rather than the current size, so KEEPRATIO follows the
		// image even after a stretch; a 64x32 region gives 2.
		return (float) mSprite.getRegionWidth() / mSprite.getRegionHeight();
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		mSprite.setBounds(x, y, width, height);
		// Works out the pivot again from the fractions, since its pixel value depends on the new
		// size.
		setOrigin(mOriginX, mOriginY);
	}

	public Vector2 getCenterPos() {
		return new Vector2(mSprite.getX() + mSprite.getWidth() / 2f, mSprite.getY() + mSprite.getHeight() / 2f);
	}

	public Vector2 getTopLeftPos() {
		return new Vector2(mSprite.getX(), mSprite.getY() + mSprite.getHeight());
	}

	public Vector2 getTopRightPos() {
		return new Vector2(mSprite.getX() + mSprite.getWidth(), mSprite.getY() + mSprite.getHeight());
	}

	@Override
	protected void drawImpl(SpriteBatch batch) {
		if (mTexture != null) {
			Texture t = mTexture.getTextureDONTSAVEIT();
			if (mSprite.getTexture() != t) {
				mSprite.setTexture(t);
			}
		} else if (mSprite.getTexture() != mRegion.getRegion().getTexture()) {
			setRegionKeepFlip(mRegion.getRegion());
		}
		// At the end of its run a non-repeating animator resets to its start pose and returns
		// false, and is then dropped.
		if (mAnimator != null && !mAnimator.update(mSprite, Gdx.graphics.getDeltaTime())) {
			mAnimator = null;
		}
		mSprite.draw(batch);
	}
}
