/*
 * Builds a vertically scrolling world picker for the current campaign: one square button per world
 * plus a trailing "More coming soon!" tile, stacked downward from the top over a chain of
 * background sprites. Opened worlds get a star count and a tap event that selects the world and
 * opens SelectLevel; unopened ones get a lock overlay. A fixed header shows the campaign banner,
 * page indicators, total stars and arrows that rebuild the screen for the neighbouring campaign.
 * The scroll offset is saved per campaign in a static array on every update, and initImpl starts
 * from it or, if none is saved, from the row of the last opened world.
 */
package com.talmezo.sliceice.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Layer;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.Screen.AdState;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.common.screens.ScrollableScreenVertical;
import com.talmezo.generated.AtlasAssets;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.model.world.Campaign;
import com.talmezo.sliceice.model.world.IWorld;

import java.util.ArrayList;

public class SelectWorld extends ScrollableScreenVertical {

	GameObjectSprite menubg; 
	GameObjectSprite menubgInverted;
	ArrayList<GameObjectSprite> mLockObjects;
	/**
	 * Holds the y of the lowest opened world's button after the constructor; initImpl turns it
	 * into a scroll offset.
	 */
	float mCurrentAchievedLevelY;
	float worldButtonSize;
	/**
	 * Lowest scroll offset. It is recomputed on each loop pass, so only the last tile counts, and
	 * that tile is always the lowest because y falls as worldNo grows.
	 */
	float mYCurrentBottom;
	
	@Override
	public AdState showAds() {
		return AdState.Hide;
	}
	
	/**
	 * Shared by all instances, so the scroll position survives the screen being rebuilt. Index is
	 * campaign number minus one (campaign 1 uses slot 0), and null means nothing is saved.
	 */
	private static Float[] mLastYPosPRIV = new Float[Campaign.AMOUNT_OF_CAMPAIGNS];
	static Float getLastPos(){ return mLastYPosPRIV[Model.getCurrentCampaign().getCampaignNo()-1]; } 
	static void setLastPos(Float lastPos){ mLastYPosPRIV[Model.getCurrentCampaign().getCampaignNo()-1] = lastPos; }
	
	
	public SelectWorld(boolean useLastYpos, Float newYPosOrNull){
		super(false);
		// Clearing runs before the override below, so an explicit position wins even when
		// useLastYpos is false.
		if(!useLastYpos)
			setLastPos(null); //reset lastypos to begin from start
		if(newYPosOrNull != null)
			setLastPos(newYPosOrNull);		
		
		Campaign currentCampaign = Model.getCurrentCampaign();
		
		boolean invertSpriteXstartValue = false;//do not invert campaigns by default, to allow campaigns to be of different type
		// Even campaign numbers pass true as the third flag to every background sprite below.
		if (currentCampaign.getCampaignNo() % 2 == 0) 
			invertSpriteXstartValue = true;
									
		// Six backgrounds form a vertical chain: menubgInvertedPre sits above menubg, and each of
		// the others sits under the one before, alternating the last flag so consecutive tiles
		// differ.
		menubg = new GameObjectSprite(GameTexture.MENU_BG, -100, invertSpriteXstartValue,false);	
		menubg.setLayout(new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM, SizeAlign.FILL, SizeAlign.FILL)); 
		menubgInverted = new GameObjectSprite(GameTexture.MENU_BG, -99, invertSpriteXstartValue,true);	
		menubgInverted.setLayout(new AlignLayout(menubg, HorizontalAlign.LEFT, VerticalAlign.TO_BOTTOM_OF, SizeAlign.FILL, SizeAlign.FILL)); 
		GameObjectSprite menubg2 = new GameObjectSprite(GameTexture.MENU_BG, -100, invertSpriteXstartValue,false);	
		menubg2.setLayout(new AlignLayout(menubgInverted, HorizontalAlign.LEFT, VerticalAlign.TO_BOTTOM_OF, SizeAlign.FILL, SizeAlign.FILL)); 
		GameObjectSprite menubgInverted2 = new GameObjectSprite(GameTexture.MENU_BG, -99, invertSpriteXstartValue,true);	
		menubgInverted2.setLayout(new AlignLayout(menubg2, HorizontalAlign.LEFT, VerticalAlign.TO_BOTTOM_OF, SizeAlign.FILL, SizeAlign.FILL)); 
		GameObjectSprite menubgInvertedPre = new GameObjectSprite(GameTexture.MENU_BG, -99, invertSpriteXstartValue,true);	
		menubgInvertedPre.setLayout(new AlignLayout(menubg, HorizontalAlign.LEFT, VerticalAlign.TO_TOP_OF, SizeAlign.FILL, SizeAlign.FILL)); 
		GameObjectSprite menubgPost = new GameObjectSprite(GameTexture.MENU_BG, -100, invertSpriteXstartValue,false);	
		menubgPost.setLayout(new AlignLayout(menubgInverted2, HorizontalAlign.LEFT, VerticalAlign.TO_BOTTOM_OF, SizeAlign.FILL, SizeAlign.FILL)); 
		

		//add gradients to the navigation screens
		Layer gradientLayer = new Layer();
		gradientLayer.setZorder(1000); //add above everything else
		// All six backgrounds are passed so every tile of the chain gets its gradients in the
		// topmost layer.
		PauseMenu.AddGradients(new GameObjectSprite[]{menubg,menubgInverted,menubg2,menubgInverted2,menubgInvertedPre,menubgPost},gradientLayer,this);
		
		
		mCurrentAchievedLevelY = 0f;
		Layer unlockedLayer = new Layer();
		Layer lockedLayer = new Layer();
		Layer textLayer = new Layer();
		Layer starsLayer = new Layer();
		float margin = Values.width*0.1f;
		worldButtonSize = Values.width*0.6f;
		Player player = Assets.getCurrentPlayer();
		// Example: width 480 and height 800 with no ad space give margin 48, button 288 and top
		// 752, so world 1 sits at y 416, world 2 at 80 and world 3 at -256.
		float yStartValueTop = Values.height-(1.0f*margin)-getCurrentAdsHeight();

		//add menu buttons for each level
		mYCurrentBottom = 0;
		
		IWorld first = currentCampaign.getFirstWorld();
		
		// The extra slot is the coming-soon tile, so the region array used below must hold at
		// least this many entries or the loop throws ArrayIndexOutOfBoundsException.
		int worldAmount = first.getAMOUNT_OF_WORLDS()+1; //laitetaan viimeiseksi vielä yksi "coming soon" ruutu
	
		//laita eri kuvat sen mukaan mikä maailma
		AtlasAssets.GameAtlasRegion[] worldButtonToUse = worldButtons;
		// Campaign 2 uses the sunset regions; every other campaign uses the first set.
		if(Model.getCurrentCampaign().getCampaignNo() == 2)
			worldButtonToUse = world2Buttons;
		
		
		GameObjectSprite firstWorld = null;
		for (int worldNo = 1; worldNo <= worldAmount; worldNo++) {
			final IWorld currentWorld = first.getWorld(worldNo);
			AtlasAssets.GameAtlasRegion worldRegion = worldButtonToUse[worldNo-1];
			final float x = margin*1.5f;
			final float y = yStartValueTop-(worldNo*(worldButtonSize+margin));
			Layer layerToUse = unlockedLayer;
			GameObjectSprite levelObj = new GameObjectSprite(worldRegion);
			
			levelObj.mSprite.setSize(worldButtonSize, worldButtonSize); 
			levelObj.mSprite.setPosition(x, y);

			// The unbraced if wraps the inner if, so the coming-soon tile never gets an event or
			// stars. Because the loop runs top to bottom, mCurrentAchievedLevelY ends as the y of
			// the lowest opened world.
			if(worldNo <= first.getAMOUNT_OF_WORLDS()) //checkaa, ettei aseteta eventtiä yhteen jonka perään sanotaan tulevan lisää
				if (player.isWorldOpened(currentWorld)) {
					addStarsToButton(currentWorld, levelObj, starsLayer);
	
					levelObj.setEvent(new Event() {
						@Override
						public void action() {
								// The world is stored in Model before SelectLevel is built, so the
								// new screen reads the chosen world.
								Model.setWorld(currentWorld);
								Assets.singleton.ScreenManager.transitionToSubScreen(new SelectLevel());
						}
					});
					mCurrentAchievedLevelY = y;
				}

			if(firstWorld == null)
				firstWorld = levelObj;
			
			// Add to group
			layerToUse.addChild(levelObj);

			if (!player.isWorldOpened(currentWorld)) { // Locked. Add lock graphic
				
				AtlasAssets.GameAtlasRegion reg = AtlasAssets.GameAtlasRegion.LOCKGRAPHIC;
				layerToUse = lockedLayer;
				
				GameObjectSprite lockedObj = new GameObjectSprite(reg);
				// The lock is centred on the button, sized at 0.3 with its ratio kept, and drawn
				// at 0.8 alpha so the button shows through.
				lockedObj.setLayout(new AlignLayout(levelObj, HorizontalAlign.CENTER, VerticalAlign.CENTER, SizeAlign.SpecifiedPct(0.3f), SizeAlign.KEEPRATIO));
				lockedObj.mSprite.setColor(1, 1, 1, 0.8f);
				layerToUse.addChild(lockedObj);
			}
			
			// The tile past the last real world shows the coming-soon text; every other tile shows
			// its world number.
			if(worldNo > currentCampaign.getFirstWorld().getAMOUNT_OF_WORLDS()){ //add coming soon
				GameObjectText levelTxt = GameObjectText.createMultiLine("More coming soon!", GameFont.ICE, x, y, null, false, HAlignment.LEFT, 0.5f);
				levelTxt.setLayout(new AlignLayout(levelObj, HorizontalAlign.CENTER, VerticalAlign.CENTER, SizeAlign.MANUAL,SizeAlign.MANUAL));
				levelTxt.setZorder(100);
				lockedLayer.addChild(levelTxt);
			}
			else{ //add level text
				// Level text
				GameObjectText Text = GameObjectText.createSingleLine(Integer.toString(worldNo), GameFont.ICE, x, y,null, false,0.9f); 				
				Text.setZorder(10000);
				Text.setLayout(new AlignLayout(levelObj, HorizontalAlign.CENTER, VerticalAlign.CENTER, SizeAlign.MANUAL,SizeAlign.MANUAL));
				textLayer.addChild(Text);
			}
			
			//check for bottom 
			mYCurrentBottom = 0;
			// Example: a last tile at y -256 with margin 48 gives a bottom of 304; if the last
			// tile is at or above 0 the bottom stays 0 and nothing scrolls.
			if (y < 0) mYCurrentBottom = Math.abs(y-margin);
		}
		
		
		// Shown only for campaign 2 while its first world is unopened; as a fixed item the notice
		// does not scroll with the buttons.
		if(first.getCampaign().getCampaignNo() == 2 && !player.isWorldOpened(first))
		{
			GameObjectText lockedText = GameObjectText.createMultiLine("infocampaign2locked", GameFont.BLACK,null, 200, true,HAlignment.CENTER, 0.55f)
			.setLayoutDefault(HorizontalAlign.CENTER, VerticalAlign.Top(0.2f));
			
		
			super.addFixedItem(lockedText);
			
		}
		
		addTotalStarsAndCampaignSelector(player, currentCampaign);
		
		// The backgrounds go in first, then the button, number, lock and star layers, and the
		// gradient layer last.
		mMainLayer.addChild(menubgInvertedPre);
		mMainLayer.addChild(menubg);
		mMainLayer.addChild(menubgInverted);
		
		mMainLayer.addChild(menubg2);
		mMainLayer.addChild(menubgInverted2);
		mMainLayer.addChild(menubgPost);
		
		mMainLayer.addChild(unlockedLayer);
		mMainLayer.addChild(textLayer);
		mMainLayer.addChild(lockedLayer);
		mMainLayer.addChild(starsLayer);
		mMainLayer.addChild(gradientLayer);
	}

	@Override
	public Screen createNewDefaultParent() {
		// MainMenu is the screen built as this one's default parent.
		return new MainMenu();
	}
	
	/**
	 * Indexed by worldNo - 1. The final entry repeats the first region for the coming-soon tile;
	 * world2Buttons does the same.
	 */
	AtlasAssets.GameAtlasRegion[] worldButtons = { AtlasAssets.GameAtlasRegion.JAALAUTTA1, AtlasAssets.GameAtlasRegion.JAALAUTTA2, AtlasAssets.GameAtlasRegion.JAALAUTTA3, AtlasAssets.GameAtlasRegion.JAALAUTTA4, AtlasAssets.GameAtlasRegion.JAALAUTTA5,
			AtlasAssets.GameAtlasRegion.JAALAUTTA6,AtlasAssets.GameAtlasRegion.JAALAUTTA7, AtlasAssets.GameAtlasRegion.JAALAUTTA1 };
	AtlasAssets.GameAtlasRegion[] world2Buttons = { AtlasAssets.GameAtlasRegion.SUNSETLAUTTA1, AtlasAssets.GameAtlasRegion.SUNSETLAUTTA2,AtlasAssets.GameAtlasRegion.SUNSETLAUTTA3,AtlasAssets.GameAtlasRegion.SUNSETLAUTTA4,AtlasAssets.GameAtlasRegion.SUNSETLAUTTA1 };
	
	public Event prevCampaignEvt = new Event() {
		public void action() {
			// The campaign is changed before the new screen is built, so the new screen's saved
			// position and layout come from the newly selected campaign.
			Model.setCampaign(Model.getCurrentCampaign().getPrevCampaign());
			ScreenManager.ScreenManager.transitionFromLeftToRight(new SelectWorld(true,null),
					TransitionType.NewTopLevel);
		};
	};
	
	public Event nextCampaignEvt = new Event() {
		public void action() {
			Model.setCampaign(Model.getCurrentCampaign().getNextCampaign());
			ScreenManager.ScreenManager.transitionFromRightToLeft(new SelectWorld(true,null),
					TransitionType.NewTopLevel);
		};
	};
	
	
	/**
	 * Draws one page indicator per campaign under the banner, highlighting the active one, and
	 * then the campaign's star total with a star icon.
	 */
	private void DrawPageButtonsToCampaignBG(GameObjectSprite campBG,int length,int active,Player player,Campaign currentCampaign){
		// The banner is laid out first so its centre and bounding rectangle are current before
		// they are read.
		campBG.relayoutIfNeeded();
		float centerPosX = campBG.getCenterPos().x;
		float width = campBG.getBoundingRectangle().width;
		float heightPercentage = campBG.getBoundingRectangle().height / Values.height;
		
		float buttonDist = width * 0.08f;
		// Indicator height is a quarter of the banner's share of the screen height, placed just
		// below the banner.
		float indicatorHeight = heightPercentage/4f;
		
		float centerButton = (length+1)/2f; //4 --> 2.5
		
		for(int i = 1; i <= length; i++){
			
			// Example: with 2 campaigns centerButton is 1.5, so indicators 1 and 2 land 0.5 steps
			// left and right of the centre, each 4% of the banner width away.
			float ratioFromCenter = (i - centerButton);// 1 --> -1.5 
			
			GameObjectSprite indicator;
			AtlasAssets.GameAtlasRegion region;
			if (i == active)
				region = AtlasAssets.GameAtlasRegion.BUTTONPAGECURRENT;
			else
				region = AtlasAssets.GameAtlasRegion.BUTTONPAGE;
			
			float x = centerPosX + ratioFromCenter*buttonDist;
			
			// x is converted to a fraction of screen width because HorizontalAlign.Left takes a
			// screen fraction.
			indicator = new GameObjectSprite(region,110)
				.setLayout(new AlignLayout(HorizontalAlign.Left(x/Values.width), 
											VerticalAlign.Top(heightPercentage+0.1f*indicatorHeight),
											SizeAlign.KEEPRATIO, 
											SizeAlign.SpecifiedPct(indicatorHeight)));
			
			if (!(i == active))
				indicator.mSprite.setColor(1, 1, 1, 0.6f);
			
			indicator.relayoutIfNeeded();	
			super.addFixedItem(indicator);
		}
		
		
		// Example: 12 stars earned of a maximum of 45 shows "12/45".
		String strStars = Integer.toString(player.getTotalStarsOfSingleCampaign(currentCampaign));
		strStars += "/" + currentCampaign.getMaxStars();
		

		GameObjectText textObj = GameObjectText.createMultiLine(strStars, GameFont.ICE,	null,	1001, false,	HAlignment.LEFT, 0.5f)
				.setLayoutDefault(HorizontalAlign.CENTER, VerticalAlign.Top(heightPercentage - (1.0f * indicatorHeight)));
				
				
		
		GameObjectSprite starObj = new GameObjectSprite(AtlasAssets.GameAtlasRegion.STARBA,1000)
				.setLayout(new AlignLayout(textObj, HorizontalAlign.ToLeftOf(0,0.01f), VerticalAlign.CENTER, SizeAlign.KEEPRATIO,SizeAlign.SpecifiedPct(1.4f)));
					
		
		

		super.addFixedItem(starObj);
		super.addFixedItem(textObj);				
	}
	
	private void addTotalStarsAndCampaignSelector(Player player, Campaign currentCampaign){
		
		// Defaults are for the first campaign; only SecondCampaign switches the banner, arrow
		// regions and name.
		String worldText = "Daytime\nFun";
		
		Campaign[] allCamps = Campaign.CAMPAIGNS;
		AtlasAssets.GameAtlasRegion region = AtlasAssets.GameAtlasRegion.THEME1;
		AtlasAssets.GameAtlasRegion themeleft = AtlasAssets.GameAtlasRegion.THEMESWITCH1;
		AtlasAssets.GameAtlasRegion themeright = AtlasAssets.GameAtlasRegion.THEMESWITCH1R;
		
		if(currentCampaign == Campaign.SecondCampaign)
		{
			region = AtlasAssets.GameAtlasRegion.THEME2;		
			themeleft = AtlasAssets.GameAtlasRegion.THEMESWITCH;
			themeright = AtlasAssets.GameAtlasRegion.THEMESWITCHR;
			worldText = "Sunset\n  Chillout";

		}
		
		// The banner is 60% of the width at the top centre; the name and arrows are laid out
		// against it.
		GameObjectSprite campBG = new GameObjectSprite(region,100)
									.setLayout(new AlignLayout(HorizontalAlign.CENTER, VerticalAlign.TOP, SizeAlign.SpecifiedPct(0.6f), SizeAlign.KEEPRATIO));
		
		GameObjectText campaignNameText = GameObjectText.createMultiLine(worldText, GameFont.ICE, null, 102,false, HAlignment.CENTER, 0.5f)
				.setLayoutDefault(campBG, HorizontalAlign.CENTER, VerticalAlign.Top(0.01f)); 
		

		super.addFixedItem(campBG);
		super.addFixedItem(campaignNameText);
		
		// Must run after campBG is built, since the indicators and totals are placed from its
		// size.
		DrawPageButtonsToCampaignBG(campBG, allCamps.length, currentCampaign.getCampaignNo(), player,currentCampaign);

		// Each arrow is 20% wide, fills the banner's height and is pinned to the banner's left or
		// right edge.
		GameObjectSprite campLeft = new GameObjectSprite(themeleft,101)
				.setLayout(new AlignLayout(null, campBG, HorizontalAlign.LEFT, VerticalAlign.TOP, SizeAlign.SpecifiedPct(0.2f), SizeAlign.FILL));				
		
		GameObjectSprite campRight = new GameObjectSprite(themeright,101)
				.setLayout(new AlignLayout(null, campBG, HorizontalAlign.RIGHT, VerticalAlign.TOP, SizeAlign.SpecifiedPct(0.2f), SizeAlign.FILL));
		
		
		super.addFixedItem(campLeft);
		super.addFixedItem(campRight);
		
		
		
		GameObjectSprite gradientFixed = new GameObjectSprite(AtlasAssets.GameAtlasRegion.GRADIENTBLACK,1)
				.setLayout(new AlignLayout(HorizontalAlign.CENTER, VerticalAlign.TOP, SizeAlign.FILL, SizeAlign.SpecifiedScreenPct(0.22f)));		
		// Tints the fixed top gradient translucent blue over the top 22% of the screen.
		gradientFixed.mSprite.setColor(0.0f, 0.0f, 1f, 0.2f);
		super.addFixedItem(gradientFixed);
		
		// Without a neighbouring campaign an arrow gets no event and is greyed to half brightness.
		if(Model.getCurrentCampaign().getPrevCampaign() != null)
			campLeft.setEvent(prevCampaignEvt);
		else
			campLeft.mSprite.setColor(0.5f, 0.5f, 0.5f, 1f);
		
		if(Model.getCurrentCampaign().getNextCampaign() != null)
			campRight.setEvent(nextCampaignEvt);
		else
			campRight.mSprite.setColor(0.5f, 0.5f, 0.5f, 1f);
		
	}
	
	/**
	 * Adds a "record/max" star count under the right side of a world button, with a small star
	 * icon to the right of the text.
	 */
	private void addStarsToButton(IWorld world, GameObjectSprite levelObj, Layer starsLayer) {
		int record = Assets.getCurrentPlayer().getAmountOfStarsOfWorld(world);
		int max = world.getMaxAmountOfStars();
		
	
		final float textMargin = 0.10f;
		final float starSize = 0.035f;
		final float starMargin = 0.01f;
		
		String str = Integer.toString(record) + "/" + Integer.toString(max);
		GameObjectText textObj = GameObjectText.createMultiLine(str, GameFont.ICE, 0, 0, null, false, HAlignment.LEFT, 0.5f);
		
		textObj.setLayout(new AlignLayout(levelObj, HorizontalAlign.Right(textMargin), VerticalAlign.ToBottomOf(-0.05f,0), SizeAlign.MANUAL, SizeAlign.MANUAL));
		
		textObj.setZorder(100);
		starsLayer.addChild(textObj);
		
		// Star		
		GameObjectSprite starObj = new GameObjectSprite(AtlasAssets.GameAtlasRegion.PIKKUTAHTI, 1, this)
			.setLayout(new AlignLayout(textObj, HorizontalAlign.ToRightOf(starMargin,0), VerticalAlign.CENTER, SizeAlign.KEEPRATIO, SizeAlign.SpecifiedScreenPct(starSize)));
		
		starObj.setZorder(100);
		starsLayer.addChild(starObj);
	}

	@Override
	public void initImpl() {
		// An opened world still on the first screen (y above 0) needs no scroll, so its offset is
		// 0.
		if (mCurrentAchievedLevelY > 0) mCurrentAchievedLevelY = 0;
		if (mCurrentAchievedLevelY < 0){
			// A negative y becomes the scroll distance that brings that row into view. Example: y
			// -256 with button 288 gives 544, which is clamped to a bottom of 304.
			mCurrentAchievedLevelY = -mCurrentAchievedLevelY + worldButtonSize; 
			if(mCurrentAchievedLevelY > mYCurrentBottom)
				mCurrentAchievedLevelY = mYCurrentBottom;
		}
		float yStartPos = mCurrentAchievedLevelY;
		
		//if no last position, jump to best achieved row
		if(getLastPos() != null)
		{
			// A saved position, set by an earlier visit or by the constructor, takes precedence
			// over the last opened row.
			yStartPos = getLastPos();
		}
		
		
		
		// Scroll range runs from 0 down to mYCurrentBottom, starting at the chosen offset.
		super.initScrollable(0,mYCurrentBottom,yStartPos);
	}
	
	
	@Override //override to get the last position stored
	public void update() {
		super.update();
		// Saved after super.update so the stored value includes this frame's scroll movement.
		setLastPos(mYpos);
	}

	@Override
	public void handleMenuPress() {
	}

	@Override
	public void dispose() {
		mSpriteBatch.dispose();
	}

	@Override
	public void resume() {
		// Restarts the game music when the screen resumes; pause below stops all music.
		super.resume();
		//start playing the game music
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();	
	}

	@Override
	public void pause() {
		SoundManager.stopAllMusicStatic();
	}
}
