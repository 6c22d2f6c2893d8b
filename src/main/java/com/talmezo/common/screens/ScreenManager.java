/*
 * Keeps the screen being shown and drives its update, drawing and input. The constructor takes the
 * input, then builds and fully initialises the factory's first screen. A transition switches
 * mCurrent at once and starts a ScreenTransition; update advances it, and finishTransition
 * releases the old screens and runs the new screen's after-transition init. Input is dropped while
 * paused or while a slide runs.
 */
package com.talmezo.common.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.SnowFlakes;
import com.talmezo.common.Values;
import com.talmezo.common.interfaces.IEngine;
import com.talmezo.common.screens.ScreenTransition.TransitionType;

/**
 * Holds the current screen, slides between screens and routes the input: a touch that does not
 * move is a tap, one that moves is a drag; back and Escape go back, menu to the menu press.
 */
public class ScreenManager extends InputAdapter {

	/** The one instance. */
	public static ScreenManager ScreenManager;

	public final SnowFlakes snowFlakes = new SnowFlakes();

	private final IEngine mEngine;
	private Screen mCurrent;
	private ScreenTransition mTransition;
	private boolean mPaused, mTouching, mDragging;
	/**
	 * mDown is where the touch began and mLast is where the last drag step ended, both with y
	 * counted up from the bottom.
	 */
	private final Vector2 mDown = new Vector2(), mLast = new Vector2();

	public ScreenManager(IEngine engine, ScreenFactory factory) {
		// The static is set before the factory runs, so the first screen can reach it while it is
		// built and initialised.
		ScreenManager = this;
		mEngine = engine;
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		mCurrent = factory.createScreen();
		// No slide plays for the first screen, so it gets both inits straight away.
		mCurrent.initImpl();
		mCurrent.initAfterTransitionImpl();
		mEngine.screenChangedHandleAds(mCurrent);
	}

	public Screen getCurrentScreen() {
		return mCurrent;
	}

	public IEngine getEngine() {
		return mEngine;
	}

	public void goToURL(String url) {
		mEngine.goToURL(url);
	}

	/** Shows the screen at once, without init or transition; it also ends a pause. */
	public void forceOnlySetScreen_NoInit(Screen screen) {
		if (mTransition != null) {
			finishTransition();
		}
		mCurrent = screen;
		mPaused = false;
		mEngine.screenChangedHandleAds(screen);
	}

	public void pause() {
		mCurrent.pause();
		mPaused = true;
	}

	public void update() {
		if (mPaused) {
			return;
		}
		float delta = Gdx.graphics.getDeltaTime();
		// The slide is finished before mCurrent.update, so on the frame it ends the screen already
		// has zero offsets and its after-transition init.
		if (mTransition != null && mTransition.update(delta, Values.width, Values.height)) {
			finishTransition();
		}
		mCurrent.update();
		snowFlakes.update(delta);
	}

	public void render() {
		if (mPaused) {
			return;
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (mTransition != null) {
			// The old screen is drawn first so that the incoming one lies over it.
			renderScreen(mTransition.mFrom);
		}
		renderScreen(mCurrent);
		snowFlakes.render();
	}

	private static void renderScreen(Screen s) {
		s.updateCam();
		s.renderMainUI(s.mSpriteBatch);
	}

	private void transition(Screen to, TransitionType type, float dirX, float dirY) {
		// A slide that is still running is finished first, so its releases and its
		// after-transition init are not skipped.
		if (mTransition != null) {
			finishTransition();
		}
		Screen from = mCurrent;
		mCurrent = to;
		if (type != TransitionType.BackToParent) {
			// A parent was set up when it was first shown, so going back does not init it again.
			to.initImpl();
		}
		mTransition = new ScreenTransition(from, to, type, dirX, dirY);
		// A zero step places both screens at their start. With dirX 1 and width 480, the new
		// screen is at x 480 and the old one at 0.
		mTransition.update(0, Values.width, Values.height);
		mEngine.screenChangedHandleAds(to);
	}

	/** Releases what the transition left behind: a sub screen, or the old screens and their parents. */
	private void finishTransition() {
		ScreenTransition t = mTransition;
		mTransition = null;
		// A slide cut short by a new transition or a forced screen can leave offsets that are not
		// zero.
		t.mTo.mOffsetX = t.mTo.mOffsetY = 0;
		if (t.mType == TransitionType.BackToParent) {
			t.mFrom.dispose();
		} else if (t.mType == TransitionType.NewTopLevel) {
			// Walks up the parent chain from the old screen. With C on B on A and a move to A, C
			// and B are released. A new top screen D releases C, B and A.
			for (Screen s = t.mFrom; s != null && s != t.mTo; s = s instanceof SubScreen ? ((SubScreen) s).parentScreen : null) {
				s.dispose();
			}
		}
		t.mTo.initAfterTransitionImpl();
	}

	/** Opens the screen over the current one, which becomes its parent. */
	public void transitionToSubScreen(SubScreen screen) {
		// This has to run before transition, which replaces mCurrent.
		screen.parentScreen = mCurrent;
		transition(screen, TransitionType.SubScreen, 1, 0);
	}

	public void transitionToParent(SubScreen screen) {
		transition(screen.parentScreen, TransitionType.BackToParent, -1, 0);
	}

	public void transitionLeftToRightBackwards(Screen screen) {
		// Same as transitionLeftToRightNewTopScreen, so the old chain is released as well.
		transitionFromLeftToRight(screen, TransitionType.NewTopLevel);
	}

	public void transitionLeftToRightNewTopScreen(Screen screen) {
		transitionFromLeftToRight(screen, TransitionType.NewTopLevel);
	}

	public void transitionFromLeftToRight(Screen screen, TransitionType type) {
		transition(screen, type, -1, 0);
	}

	public void transitionFromRightToLeft(Screen screen, TransitionType type) {
		transition(screen, type, 1, 0);
	}

	public void transitionFromTopToBottomBackwards(Screen screen) {
		transition(screen, TransitionType.NewTopLevel, 0, 1);
	}

	private boolean busy() {
		return mPaused || mTransition != null;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the first finger is followed.
		if (pointer != 0 || busy()) {
			return false;
		}
		mTouching = true;
		mDragging = false;
		// With height 800, screenY 100 becomes y 700.
		mDown.set(screenX, Values.height - screenY);
		mLast.set(mDown);
		// A copy, so the screen cannot change mDown.
		mCurrent.onTouchDown(mDown.cpy(), pointer);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// The mTouching check drops drags and lifts whose touch down was refused.
		if (pointer != 0 || !mTouching || busy()) {
			return false;
		}
		Vector2 pos = new Vector2(screenX, Values.height - screenY);
		// Past 3% of the width, which is 14.4 px at 480, the touch stays a drag until the next
		// touch down. The first step is measured from mDown and covers the whole move.
		mDragging |= pos.dst(mDown) > 0.03f * Values.width;
		if (mDragging) {
			mCurrent.onDrag(pos.x - mLast.x, pos.y - mLast.y);
			mLast.set(pos);
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer != 0 || !mTouching || busy()) {
			return false;
		}
		mTouching = false;
		Vector2 pos = new Vector2(screenX, Values.height - screenY);
		mCurrent.onTouchUp(pos, pointer);
		// onTouchUp always runs, but a touch that became a drag is never a tap.
		if (!mDragging) {
			mCurrent.onTouchEvent(pos, pointer);
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (busy()) {
			return false;
		}
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			mCurrent.goBack();
		} else if (keycode == Input.Keys.MENU) {
			mCurrent.handleMenuPress();
		} else {
			return false;
		}
		return true;
	}
}
