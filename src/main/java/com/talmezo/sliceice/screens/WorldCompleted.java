/*
 * Builds the congratulation screen shown when a world is finished: a title, a description with the
 * world number, an animated star with a rotating glow, the player's rank from total stars, and two
 * buttons. The next-level button and the back key both run nextlevel. It moves on to the next
 * level of the current world, through a tutorial where one applies, or to world selection when the
 * world has no more levels. The share button sends a message built from the rank string assembled
 * in the constructor.
 */
package com.talmezo.sliceice.screens;

import static com.talmezo.common.layouts.AlignLayout.SizeAlign.KEEPRATIO;
import static com.talmezo.common.layouts.AlignLayout.SizeAlign.SpecifiedScreenPct;
import static com.talmezo.common.layouts.AlignLayout.VerticalAlign.Bottom;
import static com.talmezo.common.layouts.AlignLayout.VerticalAlign.ToBottomOf;
import static com.talmezo.common.layouts.AlignLayout.VerticalAlign.Top;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Values;
import com.talmezo.common.animation.SizeAnimator;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.graphics.RotationAnimator;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.Rank;
import com.talmezo.sliceice.model.world.IWorld;
import com.talmezo.sliceice.model.world.Tutorial;

public class WorldCompleted extends Screen {

	@Override
	public AdState showAds() {
		return AdState.Hide;
	}
	
	
	IWorld mWorld;
	
	Event nextlevel=new Event()
	{
		public void action()
		{
			// Levels count from 1; e.g. in a world of 20 levels, finishing level 20 gives 21,
			// which exceeds the count and leads to world selection.
			int nextLevelnumber=Model.getCurrentLevel()+1;
			if (nextLevelnumber>Model.getCurrentWorld().getAmountOfLevels())
			{
				Assets.singleton.ScreenManager.transitionFromTopToBottomBackwards(new SelectWorld(false,null));
			}
			else
			{
				// The level is set before the tutorial check, so both the tutorial and the game
				// see the new level.
				Model.setLevel(nextLevelnumber);
                // Only level 1 of world 1 can show a tutorial here; returning after that
                // transition skips the direct jump into the game.
                if (nextLevelnumber==1 && Model.getCurrentWorldNo()==1) {
                	Tutorial tutTex=Model.getCurrentWorld().hasTutorial(Model.getCurrentLevel());
                	if (tutTex!=null) {
                    	ScreenManager.ScreenManager.transitionLeftToRightNewTopScreen(new TutorialScreen(tutTex));
                    	return;
                	}
                }
				Assets.singleton.ScreenManager.transitionLeftToRightNewTopScreen(InGame.getInGame());

			}
		}
	};


	GameObjectSprite fisukolikko;

	

	Event share = new Event() {
		public void action() {
			// mRankStr is set at the end of the constructor, before any button can be tapped.
			Assets.launchShareScore("My penguin rank is " + mRankStr + ".", "", "Share Slice Ice score");
		}
	};

	String mRankStr;
	
	public WorldCompleted(IWorld world) {
		super();

		mWorld=world;
		GameFont font=GameFont.BLACK;

		GameObjectSprite menubg = new GameObjectSprite(GameTexture.MENU_BG,-100, this);
		menubg.setLayout(new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM,  SizeAlign.FILL,SizeAlign.FILL));
		PauseMenu.AddGradient(menubg,this);

		GameObjectText gratztitle=GameObjectText.createSingleLine("gratzworldtitle", GameFont.ICE,10,10, this,true, 0.85f).
				setLayoutDefault(menubg, HorizontalAlign.CENTER, Top(0.015f));


		// Replaces the %worldnum% placeholder in the localized text with the world number, e.g.
		// world 2 gives "2".
		String grazDescStr=Values.getText("gratzworlddesc").replace("%worldnum%",String.valueOf(world.getWorldNo()));
		GameObjectText desc1 = GameObjectText.createMultiLine(grazDescStr,font,10,10, this,false,HAlignment.CENTER, 0.6f)
				.setLayoutDefault(gratztitle, HorizontalAlign.CENTER, ToBottomOf(0.03f, 0));


        GameObjectSprite star1 = new GameObjectSprite(GameAtlasRegion.STARBA,0,this);
		star1.setLayout(new AlignLayout(menubg, desc1, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.ToBottomOf(0.08f,0),
				SizeAlign.SpecifiedScreenPct(0.5f), SizeAlign.KEEPRATIO));
		// Lays out the star now so it has its final size and position before its origin and grow
		// animation are set.
		star1.relayoutIfNeeded();
		star1.setOrigin(0.5f, 0.2f);
		star1.setAnimator(new SizeAnimator(1,0.2f), false);
		// Drawn behind the star at depth -1, centered on it, slightly transparent and turned by
		// the rotation animator.
		GameObjectSprite hohto = new GameObjectSprite(GameAtlasRegion.HOHTOHYRRA,-1,this);
		hohto.setLayout(new AlignLayout(star1, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.CENTER,
				SizeAlign.KEEPRATIO, SizeAlign.SpecifiedPct(3)));
		hohto.mSprite.setColor(1, 1, 1, 0.8f);
		hohto.setAnimator(new RotationAnimator(90), true);

		String desc2str=Values.getText("gratzworlddesc2");
		GameObjectText desc2=GameObjectText.createMultiLine(desc2str,font ,10,10, this,false,HAlignment.CENTER, 0.7f).
				setLayoutDefault(star1, HorizontalAlign.CENTER, VerticalAlign.ToBottomOf(0.03f,0));
		int currentStars=Assets.getCurrentPlayer().getTotalStars();
		String rankNameStr=Rank.getRank(currentStars).getName();
		GameObjectText.createSingleLine(rankNameStr, GameFont.ICE,10,10,this,false, 0.9f)
		.setLayoutDefault(desc2, HorizontalAlign.CENTER, VerticalAlign.ToBottomOf(0.02f,0));

		// E.g. rank name R with 42 stars gives "R (42 " followed by the localized stars word and
		// ")", which becomes the shared message.
		mRankStr=rankNameStr+" ("+currentStars+" "+Values.getText("stars")+")";


		// Both buttons use these: a 2% bottom margin and a width of 23% of the screen, with height
		// keeping the image ratio.
		float marginBorder = 0.02f;
		float sizeButton = 0.23f;
		GameObjectSprite okButton=new GameObjectSprite(GameAtlasRegion.NEXTLEVELBUTTON,0,this);
		okButton
		.setLayout(new AlignLayout(
				HorizontalAlign.Right(0.05f),
				Bottom(0, marginBorder),
				SpecifiedScreenPct(sizeButton), KEEPRATIO));
		okButton.setEvent(nextlevel);

        GameObjectSprite shareButton=new GameObjectSprite(GameAtlasRegion.BUTTONFACEBOOK,0,this);
        shareButton
            .setLayout(new AlignLayout(
                    HorizontalAlign.Left(0.05f),
                    Bottom(0, marginBorder),
                    SpecifiedScreenPct(sizeButton), KEEPRATIO));
        shareButton.setEvent(share);


		String desc3str=Values.getText("gratzworlddesc3");
		// The last description is laid out above the next-level button.
		GameObjectText.createMultiLine(desc3str,font,10,10, this,false,HAlignment.CENTER, 0.6f).
				setLayoutDefault(menubg, okButton, HorizontalAlign.CENTER, VerticalAlign.ToTopOf(0f,0.04f));

	}

	@Override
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
	public void goBack() {
		// Back advances exactly like the next-level button.
		nextlevel.action();
	}
	
	@Override
	public void handleMenuPress() {
	}
}
