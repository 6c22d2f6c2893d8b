/*
 * Shows a horizontally scrolling intro of three picture panels over a strip of tiled menu
 * backgrounds, then starts the game. A tap on any panel or arrow runs startscroll, which nudges
 * the view right until it nears the scroll end and then pulses the play button. Tapping the play
 * button runs startgame. The snowflake overlay is off from the end of the transition in, and is
 * turned back on by startgame and by dispose, which also releases the three panel textures loaded
 * in the constructor.
 */
package com.talmezo.sliceice.screens;

import static com.talmezo.common.layouts.AlignLayout.HorizontalAlign.Right;
import static com.talmezo.common.layouts.AlignLayout.SizeAlign.KEEPRATIO;
import static com.talmezo.common.layouts.AlignLayout.SizeAlign.SpecifiedScreenPct;
import static com.talmezo.common.layouts.AlignLayout.VerticalAlign.Bottom;

import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.Values;
import com.talmezo.common.animation.SizeAnimator;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.common.screens.ScrollableScreenHorizontal;
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;

public class Story extends ScrollableScreenHorizontal {

	@Override
	public AdState showAds() {
		return AdState.Hide;
	}

	long mLastOkTime;

	Event startgame=new Event()
	{
		public void action()
		{
			Assets.singleton.ScreenManager.snowFlakes.mEnabled =true;
			Assets.singleton.ScreenManager.transitionFromRightToLeft(InGame.getInGame(true), TransitionType.NewTopLevel);
		}
	};

    Event startscroll=new Event()
    {
        public void action()
        {
            // Within 10% of a screen width of mMaxXpos, taps stop scrolling and start the play
            // button's pulse; the animator null check keeps repeated taps from restarting it.
            if (mXpos>mMaxXpos-Values.width*0.1f) {
                if (playButton!=null && playButton.mAnimator==null)
                    playButton.setAnimator(new SizeAnimator(1,0.2f), true);
            } else {
			    // Otherwise each tap adds 6.3% of the screen width to the pending scroll, e.g. 63
			    // pixels on a 1000-pixel-wide screen.
			    mDeltaX += Values.width*0.063f;
            }
		}
	};


    float fastSpeed = (float)Math.round(Values.width*0.018f);

    GameObjectSprite cartoon;
    GameObjectSprite cartoon2;
    GameObjectSprite cartoon3;

	GameObjectSprite playButton;

	@Override
	protected void initAfterTransitionImpl() {
		mLastOkTime = System.currentTimeMillis();
		// Snowflakes stay hidden while the story is shown; startgame and dispose turn them back
		// on.
		Assets.singleton.ScreenManager.snowFlakes.mEnabled =false;
        updateCam();
	}

	@Override
	public Screen createNewDefaultParent() {
		return new MainMenu();
	}
	
	
	public Story()
	{
		super(false);

		// Loaded up front because the panels below are built from these textures; dispose releases
		// them.
		GameTexture.STORY1.forceLoadIfNotLoaded();
		GameTexture.STORY2.forceLoadIfNotLoaded();
		GameTexture.STORY3.forceLoadIfNotLoaded();
		
		// menubg fills the screen, with a mirrored copy to its left and mirrored and plain copies
		// alternating to its right, so the strip extends past the screen on both sides.
		GameObjectSprite menubg = new GameObjectSprite(GameTexture.MENU_BG,-100, this);
		menubg.setLayout(new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		GameObjectSprite menubgInvertedLeft = new GameObjectSprite(GameTexture.MENU_BG, -99, true,false, this);
		menubgInvertedLeft.setLayout(new AlignLayout(menubg,HorizontalAlign.TO_LEFT_OF, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		GameObjectSprite menubgInverted = new GameObjectSprite(GameTexture.MENU_BG, -99, true,false, this);
		menubgInverted.setLayout(new AlignLayout(menubg,HorizontalAlign.TO_RIGHT_OF, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		GameObjectSprite menubg2 = new GameObjectSprite(GameTexture.MENU_BG, -100, this);
		menubg2.setLayout(new AlignLayout(menubgInverted,HorizontalAlign.TO_RIGHT_OF, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		GameObjectSprite menubgInverted2 = new GameObjectSprite(GameTexture.MENU_BG, -99, true,false, this);
		menubgInverted2.setLayout(new AlignLayout(menubg2,HorizontalAlign.TO_RIGHT_OF, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		
		// story

		final float HEIGHT = Values.height*0.9f;
		// All three panels share this size: 90% of the screen height, with width a fixed fraction
		// of that height.
		final float WIDTH = HEIGHT*0.5324201f;
        cartoon = new GameObjectSprite(GameTexture.STORY1, 0, this);
        cartoon.mSprite.setSize(WIDTH, HEIGHT);
		cartoon.setLayout(new AlignLayout(HorizontalAlign.CENTER, VerticalAlign.Top(0.01f), SizeAlign.MANUAL, SizeAlign.MANUAL));
        cartoon.setEvent(startscroll);
		// Forces the layout now so the first panel's position can be read on the next lines.
		cartoon.relayoutIfNeeded();
		float pixelzFromLeftEdge = cartoon.getTopLeftPos().x;
		// The gap between panels equals the first panel's left margin: on a 1000x600 screen the
		// panel is about 287.5 wide and starts at about 356.25, so the second starts at 1000 and
		// the third at about 1643.75.
		float story2x=pixelzFromLeftEdge+cartoon.getTopRightPos().x;
        cartoon2 = new GameObjectSprite(GameTexture.STORY2, 0, this);
        cartoon2.setEvent(startscroll);
        cartoon2.mSprite.setBounds(story2x, cartoon.getBoundingRectangle().y, cartoon.getBoundingRectangle().width, cartoon.getBoundingRectangle().height);
		float story3x = pixelzFromLeftEdge+cartoon2.getTopRightPos().x;
		cartoon3 = new GameObjectSprite(GameTexture.STORY3, 0, this);
		cartoon3.setEvent(startscroll);
		cartoon3.mSprite.setBounds(story3x, cartoon.getBoundingRectangle().y, cartoon.getBoundingRectangle().width, cartoon.getBoundingRectangle().height);
		GameObjectSprite scrollInfo = new GameObjectSprite(GameAtlasRegion.NEXTLEVELBUTTON,100,this);
		scrollInfo.setLayout(new AlignLayout(cartoon, null, Right(0.03f), Bottom(0.02f), KEEPRATIO, SpecifiedScreenPct(0.08f)));
        scrollInfo.setEvent(startscroll);
		GameObjectSprite scrollInfo2 = new GameObjectSprite(GameAtlasRegion.NEXTLEVELBUTTON,100,this);
		scrollInfo2.setLayout(new AlignLayout(cartoon2, null, Right(0.031f), Bottom(0.02f), KEEPRATIO, SpecifiedScreenPct(0.08f)));
		scrollInfo2.setEvent(startscroll);
		playButton = new GameObjectSprite(GameAtlasRegion.PLAYBUTTON,100,this);
		playButton.setLayout(new AlignLayout(cartoon3, null, Right(0.03f), Bottom(0.02f), KEEPRATIO, SpecifiedScreenPct(0.13f)));
		playButton.setEvent(startgame);
		// The extent is the third panel's right edge plus that margin minus one screen width; in
		// the 1000x600 example it is about 1287.5, where the third panel sits centered in the
		// view.
		initScrollable(0,cartoon3.getTopRightPos().x+pixelzFromLeftEdge-Values.width,0);
	}
	
	@Override
	public void handleMenuPress() {
	}

	@Override
	public void resume() {
		// The pause stopped the music.
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}
	
	@Override
	public void dispose() {
		Assets.singleton.ScreenManager.snowFlakes.mEnabled =true;
		mSpriteBatch.dispose();
		GameTexture.STORY1.dispose();
		GameTexture.STORY2.dispose();
		GameTexture.STORY3.dispose();
	}
}
