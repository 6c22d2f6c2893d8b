/*
 * Works out an object's bounds from two anchor rectangles, one for each axis, and places each
 * anchor first if its own layout is pending, so chains of anchors resolve in order. apply sizes
 * both axes from their SizeAlign rules and lets KEEPRATIO derive one side from the other using the
 * object's ratio. It then places each axis with its Align and passes the result to setBounds.
 * GameObject calls apply when its layout is pending, before it draws or handles a tap.
 */
package com.talmezo.common.layouts;

import com.badlogic.gdx.math.Rectangle;
import com.talmezo.common.GameObject;
import com.talmezo.common.Values;

/**
 * Places and sizes an object against an anchor on each axis; a null anchor is the screen. Margins
 * are fractions of the screen size: the first number of the axis itself, the second one of the
 * other axis, e.g. VerticalAlign.ToTopOf(0, 0.06f) leaves a gap of 6% of the screen width.
 */
public class AlignLayout {

	// Where an object goes along one axis, against its anchor.
	static final int START = 0, END = 1, MIDDLE = 2, BEFORE = 3, AFTER = 4;

	/**
	 * A rule for one axis: which edge to align to, and a margin built from fractions of both
	 * screen sides plus pixels.
	 */
	static class Align {
		final int mKind;
		final float mOwn, mOther, mPx;

		Align(int kind, float own, float other, float px) {
			mKind = kind;
			mOwn = own;
			mOther = other;
			mPx = px;
		}

		/** The lowest coordinate of an object of the given size on this axis. */
		float place(float anchorStart, float anchorSize, float size, float ownScreen, float otherScreen) {
			// Top(0.05f) on an 800-high screen gives a margin of 40.
			float m = mOwn * ownScreen + mOther * otherScreen + mPx;
			switch (mKind) {
			case START:
				return anchorStart + m;
			case END:
				// TOP on the full 800 screen with height 100 and margin 40 gives 0 + 800 - 100 -
				// 40 = 660.
				return anchorStart + anchorSize - size - m;
			case BEFORE:
				// The object ends one margin before the anchor begins, to its left or below it.
				return anchorStart - size - m;
			case AFTER:
				// ToTopOf(0, 0.06f) over an anchor at y 100 that is 50 high, on a 480-wide screen,
				// gives 100 + 50 + 28.8 = 178.8.
				return anchorStart + anchorSize + m;
			default:
				// MIDDLE centers the object, then shifts it by the margin; a 100-wide object on a
				// 480 screen gets 190.
				return anchorStart + (anchorSize - size) / 2f + m;
			}
		}
	}

	public static class HorizontalAlign extends Align {
		public static final HorizontalAlign LEFT = new HorizontalAlign(START, 0, 0);
		public static final HorizontalAlign RIGHT = new HorizontalAlign(END, 0, 0);
		public static final HorizontalAlign CENTER = new HorizontalAlign(MIDDLE, 0, 0);
		public static final HorizontalAlign TO_LEFT_OF = new HorizontalAlign(BEFORE, 0, 0);
		public static final HorizontalAlign TO_RIGHT_OF = new HorizontalAlign(AFTER, 0, 0);

		/**
		 * Horizontal rules take no pixel margin; only VerticalAlign.TopPx sets one.
		 */
		HorizontalAlign(int kind, float ofWidth, float ofHeight) {
			super(kind, ofWidth, ofHeight, 0);
		}

		public static HorizontalAlign Left(float ofWidth) {
			return new HorizontalAlign(START, ofWidth, 0);
		}

		public static HorizontalAlign Right(float ofWidth) {
			return new HorizontalAlign(END, ofWidth, 0);
		}

		public static HorizontalAlign ToLeftOf(float ofWidth, float ofHeight) {
			return new HorizontalAlign(BEFORE, ofWidth, ofHeight);
		}

		public static HorizontalAlign ToRightOf(float ofWidth, float ofHeight) {
			return new HorizontalAlign(AFTER, ofWidth, ofHeight);
		}
	}

	public static class VerticalAlign extends Align {
		/**
		 * Y grows upward, so the top is END and the bottom is START.
		 */
		public static final VerticalAlign TOP = new VerticalAlign(END, 0, 0, 0);
		public static final VerticalAlign BOTTOM = new VerticalAlign(START, 0, 0, 0);
		public static final VerticalAlign CENTER = new VerticalAlign(MIDDLE, 0, 0, 0);
		public static final VerticalAlign TO_TOP_OF = new VerticalAlign(AFTER, 0, 0, 0);
		public static final VerticalAlign TO_BOTTOM_OF = new VerticalAlign(BEFORE, 0, 0, 0);

		VerticalAlign(int kind, float ofHeight, float ofWidth, float px) {
			super(kind, ofHeight, ofWidth, px);
		}

		public static VerticalAlign Top(float ofHeight) {
			return Top(ofHeight, 0);
		}

		public static VerticalAlign Top(float ofHeight, float ofWidth) {
			return new VerticalAlign(END, ofHeight, ofWidth, 0);
		}

		/** A top margin in pixels. */
		public static VerticalAlign TopPx(float px) {
			return new VerticalAlign(END, 0, 0, px);
		}

		public static VerticalAlign Bottom(float ofHeight) {
			return Bottom(ofHeight, 0);
		}

		public static VerticalAlign Bottom(float ofHeight, float ofWidth) {
			return new VerticalAlign(START, ofHeight, ofWidth, 0);
		}

		public static VerticalAlign ToTopOf(float ofHeight, float ofWidth) {
			return new VerticalAlign(AFTER, ofHeight, ofWidth, 0);
		}

		public static VerticalAlign ToBottomOf(float ofHeight, float ofWidth) {
			return new VerticalAlign(BEFORE, ofHeight, ofWidth, 0);
		}
	}

	public static class SizeAlign {
		static final int FILL_ = 0, KEEPRATIO_ = 1, MANUAL_ = 2, SCREEN_PCT = 3, ANCHOR_PCT = 4;

		/** The anchor's size. */
		public static final SizeAlign FILL = new SizeAlign(FILL_, 1);
		/** From the other side and the image's ratio. */
		public static final SizeAlign KEEPRATIO = new SizeAlign(KEEPRATIO_, 0);
		/** The object's own size. */
		public static final SizeAlign MANUAL = new SizeAlign(MANUAL_, 0);

		final int mKind;
		final float mPct;

		SizeAlign(int kind, float pct) {
			mKind = kind;
			mPct = pct;
		}

		public static SizeAlign SpecifiedScreenPct(float pct) {
			return new SizeAlign(SCREEN_PCT, pct);
		}

		/** A fraction of the anchor's size, or of the screen's when the anchor is null. */
		public static SizeAlign SpecifiedPct(float pct) {
			return new SizeAlign(ANCHOR_PCT, pct);
		}

		/**
		 * FILL, KEEPRATIO and ANCHOR_PCT scale the anchor size; the 0 that KEEPRATIO gives here is
		 * replaced in apply.
		 */
		float size(float anchorSize, float screenSize, float ownSize) {
			switch (mKind) {
			case MANUAL_:
				return ownSize;
			case SCREEN_PCT:
				return mPct * screenSize;
			default:
				return mPct * anchorSize;
			}
		}
	}

	private final GameObject mAnchorX, mAnchorY;
	private final HorizontalAlign mH;
	private final VerticalAlign mV;
	private final SizeAlign mWidth, mHeight;

	public AlignLayout(HorizontalAlign h, VerticalAlign v, SizeAlign width, SizeAlign height) {
		this(null, null, h, v, width, height);
	}

	public AlignLayout(GameObject anchor, HorizontalAlign h, VerticalAlign v, SizeAlign width, SizeAlign height) {
		this(anchor, anchor, h, v, width, height);
	}

	public AlignLayout(GameObject anchorX, GameObject anchorY, HorizontalAlign h, VerticalAlign v, SizeAlign width,
			SizeAlign height) {
		mAnchorX = anchorX;
		mAnchorY = anchorY;
		mH = h;
		mV = v;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * Placing the anchor first lets it depend in turn on another anchor; a null anchor gives the
	 * whole screen.
	 */
	private static Rectangle rectOf(GameObject anchor) {
		if (anchor == null) {
			return new Rectangle(0, 0, Values.width, Values.height);
		}
		anchor.relayoutIfNeeded();
		return anchor.getBoundingRectangle();
	}

	public void apply(GameObject o) {
		Rectangle ax = rectOf(mAnchorX), ay = rectOf(mAnchorY), own = o.getBoundingRectangle();
		float ratio = o.getRatio();
		// Only SpecifiedScreenPct reads the screen size directly; with a null anchor, SpecifiedPct
		// also becomes a fraction of the screen.
		float w = mWidth.size(ax.width, Values.width, own.width);
		float h = mHeight.size(ay.height, Values.height, own.height);
		// A height of 10% of an 800 screen is 80, and with a ratio of 2 the KEEPRATIO width is
		// 160; the width's rule is checked first.
		if (mWidth.mKind == SizeAlign.KEEPRATIO_) {
			w = h * ratio;
		} else if (mHeight.mKind == SizeAlign.KEEPRATIO_) {
			h = w / ratio;
		}
		// Positions come after sizes because END, BEFORE and MIDDLE subtract the object's size.
		float x = mH.place(ax.x, ax.width, w, Values.width, Values.height);
		float y = mV.place(ay.y, ay.height, h, Values.height, Values.width);
		o.setBounds(x, y, w, h);
	}
}
