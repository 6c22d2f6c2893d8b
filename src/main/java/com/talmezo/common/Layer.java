package com.talmezo.common;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A group of objects drawn from the lowest z-order up; a tap goes to the topmost one that has an
 * event. A layer can be a child of another.
 */
public class Layer extends GameObject {

	private static final Comparator<GameObject> BY_Z = new Comparator<GameObject>() {
		public int compare(GameObject a, GameObject b) {
			return Integer.compare(a.mZorder, b.mZorder);
		}
	};

	private final ArrayList<GameObject> mChildren = new ArrayList<GameObject>();

	public void addChild(GameObject child) {
		mChildren.add(child);
	}

	@Override
	public Rectangle getBoundingRectangle() {
		return new Rectangle();
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
	}

	@Override
	protected void drawImpl(SpriteBatch batch) {
		mChildren.sort(BY_Z);
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).draw(batch);
		}
	}

	@Override
	public boolean onTouchEvent(Vector2 pos) {
		if (!mVisible) {
			return false;
		}
		mChildren.sort(BY_Z);
		for (int i = mChildren.size() - 1; i >= 0; i--) {
			if (mChildren.get(i).onTouchEvent(pos)) {
				return true;
			}
		}
		return false;
	}
}
