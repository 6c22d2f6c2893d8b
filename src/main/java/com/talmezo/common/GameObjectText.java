/*
 * Measures a string in a game font, scaled for the moment by this object's scale, and keeps the
 * size in a rectangle whose position comes from the constructor or a layout. Each of the three
 * kinds uses the matching BitmapFont measure and draw calls, so the measured size matches what is
 * drawn. Measuring and drawing both scale the font and put its earlier scale back afterwards.
 * Changing the string measures it again and marks the layout pending, so the new size is placed
 * again.
 */
package com.talmezo.common;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.talmezo.common.interfaces.IGameFont;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;

/**
 * A text in a game font, drawn at a scale of the font's own. Its size is the size of the text;
 * when isKey is true the string is a key of the texts.
 */
public class GameObjectText extends GameObject {

	/**
	 * Picks which BitmapFont bounds and draw calls are used; only WRAPPED uses mWrapWidth.
	 */
	private enum Kind {
		SINGLE, MULTI, WRAPPED
	}

	private String mText;
	private final IGameFont mFont;
	private final Kind mKind;
	private final HAlignment mAlign;
	/**
	 * For WRAPPED, a wrap width of 300 with a widest line of 200 draws from x minus 50, so the
	 * 300-wide box is centered on the rectangle.
	 */
	private final float mScale, mWrapWidth;
	private final Rectangle mRect = new Rectangle();

	private GameObjectText(String text, IGameFont font, Kind kind, HAlignment align, float wrapWidth, boolean isKey,
			float scale, float x, float y, int zorder, Screen screen) {
		// A key with no text in texts.xml shows as the key itself.
		mText = isKey ? Values.getText(text) : text;
		mFont = font;
		mKind = kind;
		mAlign = align;
		mWrapWidth = wrapWidth;
		mScale = scale;
		mZorder = zorder;
		mRect.setPosition(x, y);
		// Measured at once, so the size is known before any layout reads it.
		measure();
		if (screen != null) {
			screen.mMainLayer.addChild(this);
		}
	}

	public static GameObjectText createSingleLine(String text, IGameFont font, float x, float y, Screen screen,
			boolean isKey, float scale) {
		return new GameObjectText(text, font, Kind.SINGLE, HAlignment.LEFT, 0, isKey, scale, x, y, 0, screen);
	}

	public static GameObjectText createSingleLine(String text, IGameFont font, Screen screen, int zorder, boolean isKey,
			float scale) {
		return new GameObjectText(text, font, Kind.SINGLE, HAlignment.LEFT, 0, isKey, scale, 0, 0, zorder, screen);
	}

	public static GameObjectText createMultiLine(String text, IGameFont font, Screen screen, int zorder, boolean isKey,
			HAlignment align, float scale) {
		return new GameObjectText(text, font, Kind.MULTI, align, 0, isKey, scale, 0, 0, zorder, screen);
	}

	public static GameObjectText createMultiLine(String text, IGameFont font, float x, float y, Screen screen,
			boolean isKey, HAlignment align, float scale) {
		return new GameObjectText(text, font, Kind.MULTI, align, 0, isKey, scale, x, y, 0, screen);
	}

	public static GameObjectText createWrapped(String text, IGameFont font, float width, Screen screen, int zorder,
			boolean isKey, float scale) {
		// Wrapped texts are always centered within the wrap width.
		return new GameObjectText(text, font, Kind.WRAPPED, HAlignment.CENTER, width, isKey, scale, 0, 0, zorder, screen);
	}

	public String getText() {
		return mText;
	}

	/** Shows another string; the size follows it and the layout places it again. */
	public void setText(String text) {
		mText = text;
		measure();
		// Sets the same layout again only to mark it pending; with no layout the text stays at its
		// bottom-left corner and grows right and up.
		setLayoutImpl(mLayout);
	}

	public GameObjectText setLayout(AlignLayout layout) {
		setLayoutImpl(layout);
		return this;
	}

	public GameObjectText setLayoutDefault(GameObject anchor, HorizontalAlign h, VerticalAlign v) {
		return setLayoutDefault(anchor, anchor, h, v);
	}

	public GameObjectText setLayoutDefault(GameObject anchorX, GameObject anchorY, HorizontalAlign h, VerticalAlign v) {
		// MANUAL on both axes keeps the measured size, so the layout supplies only the position; a
		// null anchor means the screen.
		return setLayout(new AlignLayout(anchorX, anchorY, h, v, SizeAlign.MANUAL, SizeAlign.MANUAL));
	}

	public GameObjectText setLayoutDefault(HorizontalAlign h, VerticalAlign v) {
		return setLayoutDefault(null, h, v);
	}

	/** Sets the font to this text's scale and returns its old scale. */
	private float[] scaleFont(BitmapFont f) {
		float[] old = { f.getScaleX(), f.getScaleY() };
		// Sets an absolute scale of the old one times this text's scale; a font at 2 with a text
		// scale of 0.5 measures and draws at 1.
		f.setScale(old[0] * mScale, old[1] * mScale);
		return old;
	}

	private void measure() {
		mFont.loadIfNeeded();
		BitmapFont f = mFont.getFont();
		float[] old = scaleFont(f);
		BitmapFont.TextBounds b = mKind == Kind.SINGLE ? f.getBounds(mText)
				: mKind == Kind.MULTI ? f.getMultiLineBounds(mText) : f.getWrappedBounds(mText, mWrapWidth);
		mRect.setSize(b.width, b.height);
		// Put back so later texts that use the same font start from its own scale.
		f.setScale(old[0], old[1]);
	}

	@Override
	public Rectangle getBoundingRectangle() {
		return new Rectangle(mRect);
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		mRect.setPosition(x, y);
	}

	@Override
	protected void drawImpl(SpriteBatch batch) {
		mFont.loadIfNeeded();
		BitmapFont f = mFont.getFont();
		float[] old = scaleFont(f);
		// The rectangle stores its bottom edge while BitmapFont draws down from the given y, so
		// the top edge is passed.
		float top = mRect.y + mRect.height;
		if (mKind == Kind.SINGLE) {
			f.draw(batch, mText, mRect.x, top);
		} else if (mKind == Kind.MULTI) {
			// Alignment works within the widest line's width, so CENTER centers the shorter lines
			// under it.
			f.drawMultiLine(batch, mText, mRect.x, top, mRect.width, mAlign);
		} else {
			// Wrapped at the same width as measured; the widest line fills the rectangle.
			f.drawWrapped(batch, mText, mRect.x - (mWrapWidth - mRect.width) / 2f, top, mWrapWidth, mAlign);
		}
		f.setScale(old[0], old[1]);
	}
}
