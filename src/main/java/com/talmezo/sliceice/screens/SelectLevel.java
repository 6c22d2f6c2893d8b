/*
 * Lays out the current world's levels as a grid of tiles, four to a row, each tile showing its
 * number. An opened level gets an event that starts it, plus its small stars; a locked level gets
 * a lock and no event. startLevel sets Model's world and level before it chooses the story, the
 * level's tutorial or the game, because each of these works from Model.
 */
package com.talmezo.sliceice.screens;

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
import com.talmezo.common.screens.ScreenTransition.TransitionType;
import com.talmezo.common.screens.SubScreen;
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.model.world.Campaign;
import com.talmezo.sliceice.model.world.IWorld;
import com.talmezo.sliceice.model.world.Tutorial;

/**
 * The current world's levels in rows of four, each with its stars; a locked level shows the lock.
 */
public class SelectLevel extends SubScreen {

	public SelectLevel() {
		Info.addBackground(this);
		IWorld world = Model.getCurrentWorld();
		Player player = Assets.getCurrentPlayer();
		// The tile art depends on the world's campaign.
		GameAtlasRegion tileRegion = world.getCampaign() == Campaign.SecondCampaign ? GameAtlasRegion.SUNSETLAUTTA1 : GameAtlasRegion.JAALAUTTA1;
		float top = getCurrentAdsHeight() + 0.08f * Values.height;
		for (int level = 1; level <= world.getAmountOfLevels(); level++) {
			// For example, level 6 gives col 1 and row 1, so its tile sits at 0.29 of the width
			// and one row spacing (0.26 of the screen width) below the top.
			int col = (level - 1) % 4, row = (level - 1) / 4;
			GameObjectSprite tile = new GameObjectSprite(tileRegion, 0, this).setLayout(new AlignLayout(HorizontalAlign.Left(0.06f + 0.23f * col),
					VerticalAlign.TopPx(top + row * 0.26f * Values.width), SizeAlign.SpecifiedScreenPct(0.19f), SizeAlign.KEEPRATIO));
			GameObjectText.createSingleLine(String.valueOf(level), GameFont.ICE, this, 2, false, 0.8f)
					.setLayoutDefault(tile, HorizontalAlign.CENTER, VerticalAlign.CENTER);
			// Only opened levels get an event that starts them.
			if (player.isLevelOpened(world, level)) {
				tile.setEvent(startLevel(world, level));
				// The small stars line up along the tile's bottom edge, 0.06 apart.
				for (int s = 0; s < player.getCurrentAmountOfStars(world, level); s++) {
					new GameObjectSprite(GameAtlasRegion.PIKKUTAHTI, 3, this).setLayout(new AlignLayout(tile, HorizontalAlign.Left(0.01f + 0.06f * s),
							VerticalAlign.BOTTOM, SizeAlign.SpecifiedScreenPct(0.05f), SizeAlign.KEEPRATIO));
				}
			} else {
				new GameObjectSprite(GameAtlasRegion.LOCKGRAPHIC, 3, this).setLayout(new AlignLayout(tile, HorizontalAlign.CENTER,
						VerticalAlign.CENTER, SizeAlign.SpecifiedPct(0.4f), SizeAlign.KEEPRATIO));
			}
		}
		Info.addButton(this, GameAtlasRegion.BACKBUTTON, HorizontalAlign.Left(0.02f), gobacktoparent);
	}

	/**
	 * Level 1 of the first world, never played, shows the story first; a level with a tutorial shows
	 * it first.
	 */
	static Event startLevel(final IWorld world, final int level) {
		return new Event() {
			@Override
			public void action() {
				Model.setWorld(world);
				Model.setLevel(level);
				Tutorial tutorial = world.hasTutorial(level);
				// A record below 0 for level 1 of the first campaign's first world counts as never
				// played, so the story shows first.
				if (world == Campaign.FirstCampaign.getFirstWorld() && level == 1 && Assets.getCurrentPlayer().getRecordOfLevel(world, 1) < 0) {
					ScreenManager.ScreenManager.transitionToSubScreen(new Story());
				} else if (tutorial != null) {
					ScreenManager.ScreenManager.transitionFromRightToLeft(new TutorialScreen(tutorial), TransitionType.NewTopLevel);
				} else {
					// getInGame reuses the shared instance and sets it up for the world and level
					// just put in Model.
					ScreenManager.ScreenManager.transitionFromRightToLeft(InGame.getInGame(), TransitionType.NewTopLevel);
				}
			}
		};
	}

	@Override
	public AdState showAds() {
		return AdState.Hide;
	}

	/** The pause stopped the music. */
	@Override
	public void resume() {
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}

	@Override
	public Screen createNewDefaultParent() {
		return new SelectWorld(true, null);
	}
}
