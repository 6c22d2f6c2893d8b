/*
 * Displays one full-screen tutorial image, optionally with wrapped text, and leaves it on a tap on
 * the background or on back. Leaving goes to the parent screen when one is set, otherwise to the
 * game screen. Music is stopped on pause and restarted on resume.
 */
package com.talmezo.sliceice.screens;

import static com.talmezo.common.layouts.AlignLayout.VerticalAlign.Bottom;
import static com.talmezo.common.layouts.AlignLayout.VerticalAlign.Top;

import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.SubScreen;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.world.Tutorial;

public class TutorialScreen extends SubScreen {
	
	protected Event gotogame = new Event()
	{
		public void action()
		{
			// A tutorial opened as a new top screen without a parent falls back to a backwards
			// transition into the game.
			if (parentScreen!=null)
				ScreenManager.ScreenManager.transitionToParent(TutorialScreen.this);
			else
				ScreenManager.ScreenManager.transitionFromTopToBottomBackwards(InGame.getInGame());
		}
	};

	@Override
	public AdState showAds() {
		return AdState.Hide;
	}
	
	Tutorial mTut;
	
	@Override
	public Screen createNewDefaultParent() {
		return InGame.getInGame();
	}

	/**
	 * Builds no sprites and leaves mTut null.
	 */
	public TutorialScreen(boolean showAnimatedFirstTutorial)
	{
	}

	public TutorialScreen()
	{
		GameObjectSprite menubg = new GameObjectSprite(GameTexture.INFOBASIC,-100, this);
		menubg.setLayout(new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		// Tapping anywhere on the full-screen background leaves the screen.
		menubg.setEvent(gotogame);

	}

	public TutorialScreen(Tutorial tut)
	{
		mTut=tut;
		GameObjectSprite menubg = new GameObjectSprite(mTut.mTex,-100, this);
		menubg.setLayout(new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		menubg.setEvent(gotogame);

        if (tut.mTextNameInXML!=null) {
            // Text goes 10% from the bottom, or 10% from the top when the tutorial is a tip, and
            // wraps at 90% of the screen width.
            AlignLayout.VerticalAlign va = Bottom(0.1f);
            if (tut.mIsTip)
                va = Top(0.1f);

            GameObjectText.createWrapped(tut.mTextNameInXML, GameFont.BLACK, Values.width*0.9f, this, 100,true, 0.55f)
            .setLayoutDefault(HorizontalAlign.CENTER, va);
        }
		
	}
	
	@Override
	public void goBack() {
		// Back behaves exactly like a tap on the background.
		gotogame.action();
	}
	
	@Override
	public void dispose() {
		mSpriteBatch.dispose();
	}
	
	public void update() {
		updateCam();
    }
    
    @Override
    public void resume() {
    	super.resume();
    	SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
    }
    @Override
	public void pause() {
		SoundManager.stopAllMusicStatic();
	}

	@Override
	public void handleMenuPress() {


	}
}
