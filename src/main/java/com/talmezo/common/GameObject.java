package com.talmezo.common;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.layouts.AlignLayout;

/**
 * Something drawn on a screen: a sprite, a text or a layer of them. It is placed by its layout the
 * first time it is needed, and a tap inside it runs its event.
 */
public abstract class GameObject {

	public boolean mVisible = true;
	protected int mZorder;
	protected Event mEvent;
	protected AlignLayout mLayout;
	private boolean mLayoutPending;

	public void setZorder(int zorder) {
		mZorder = zorder;
	}

	public void setEvent(Event event) {
		mEvent = event;
	}

	protected void setLayoutImpl(AlignLayout layout) {
		mLayout = layout;
		mLayoutPending = layout != null;
	}

	public void relayoutIfNeeded() {
		if (mLayoutPending) {
			mLayoutPending = false;
			mLayout.apply(this);
		}
	}

	/** Position and size, before any animation. */
	public abstract Rectangle getBoundingRectangle();

	/** Called by the layout; a text keeps its own size. */
	public abstract void setBounds(float x, float y, float width, float height);

	/** Width over height of the image, for SizeAlign.KEEPRATIO. */
	public float getRatio() {
		Rectangle r = getBoundingRectangle();
		return r.height == 0 ? 1f : r.width / r.height;
	}

	public void draw(SpriteBatch batch) {
		relayoutIfNeeded();
		if (mVisible) {
			drawImpl(batch);
		}
	}

	protected abstract void drawImpl(SpriteBatch batch);

	/** Runs the event when the point is inside; true when it did. */
	public boolean onTouchEvent(Vector2 pos) {
		relayoutIfNeeded();
		if (mVisible && mEvent != null && getBoundingRectangle().contains(pos.x, pos.y)) {
			mEvent.action();
			return true;
		}
		return false;
	}
}
