/*
 * Shows the result of a finished level and lets the player go on. The constructor takes the world
 * and level from the stats and lays out a vertical chain: the title, the slice count, three stars
 * and the money line, each placed below the previous one. The three bottom buttons run the events
 * for retry, level selection and next level. The next-level and retry events both go through
 * InGame.getInGame, which sets the level up from Model, so Model must name the right level before
 * that call. Back does the same as level selection.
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
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.LevelCompletedStats;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.world.IWorld;

/**
 * The result of a level: its slices, stars and the money earned; next level (after the world's last
 * level the world is completed), retry or level selection.
 */
public class LevelCompleted extends Screen {

	final IWorld mWorld;
	final int mLevel;

	Event nextlevel = new Event() {
		@Override
		public void action() {
			// Levels count from 1, so the world's last level equals its level count; with 12
			// levels, level 12 leads to WorldCompleted and level 11 sets level 12.
			if (mLevel >= mWorld.getAmountOfLevels()) {
				ScreenManager.ScreenManager.transitionFromRightToLeft(new WorldCompleted(mWorld), TransitionType.NewTopLevel);
			} else {
				Model.setLevel(mLevel + 1);
				// setLevel must run first, because getInGame starts the level that Model names.
				ScreenManager.ScreenManager.transitionLeftToRightNewTopScreen(InGame.getInGame());
			}
		}
	};

	Event retrylevel = new Event() {
		@Override
		public void action() {
			// Model is not changed here, so the same level starts again.
			ScreenManager.ScreenManager.transitionLeftToRightNewTopScreen(InGame.getInGame());
		}
	};

	Event selectlevel = new Event() {
		@Override
		public void action() {
			// The new SelectLevel shows Model's current world, which is still the world of this
			// level.
			ScreenManager.ScreenManager.transitionLeftToRightBackwards(new SelectLevel());
		}
	};

	public LevelCompleted(LevelCompletedStats stats, int moneyEarned) {
		mWorld = stats.Info.mWorld;
		mLevel = stats.Info.Level;
		GameObjectSprite menubg = Info.addBackground(this);
		GameObjectText title = GameObjectText.createSingleLine(mWorld.getWorldNo() + " - " + mLevel, GameFont.ICE, this, 1, false, 0.9f)
				.setLayoutDefault(HorizontalAlign.CENTER, VerticalAlign.TopPx(getCurrentAdsHeight() + 0.05f * Values.height));
		GameObjectText slices = GameObjectText.createSingleLine(Values.getText("slices").replace("%s", String.valueOf(stats.SliceCount)),
				GameFont.BLACK, this, 1, false, 0.6f).setLayoutDefault(menubg, title, HorizontalAlign.CENTER, VerticalAlign.ToBottomOf(0.04f, 0));
		// The star count comes from the player for this slice count, and only the first stars of
		// the three are shown bright; for example, with stars = 2, the third star is dimmed.
		int stars = Assets.getCurrentPlayer().getAmountOfStars(mWorld, mLevel, stats.SliceCount);
		GameObjectSprite star = null;
		// star keeps the last star made, so the money line is laid out under the row of stars.
		for (int i = 0; i < 3; i++) {
			star = new GameObjectSprite(GameAtlasRegion.STARBA, 1, this).setLayout(new AlignLayout(null, slices,
					HorizontalAlign.Left(0.22f + 0.2f * i), VerticalAlign.ToBottomOf(0.04f, 0), SizeAlign.SpecifiedScreenPct(0.16f), SizeAlign.KEEPRATIO));
			// Stars that were not earned are dimmed.
			if (i >= stars) {
				star.mSprite.setColor(0.3f, 0.3f, 0.3f, 0.5f);
			}
		}
		GameObjectText.createSingleLine(Values.getText("moneyearned").replace("%s", String.valueOf(moneyEarned)), GameFont.BLACK, this, 1,
				false, 0.6f).setLayoutDefault(menubg, star, HorizontalAlign.CENTER, VerticalAlign.ToBottomOf(0.04f, 0));
		Info.addButton(this, GameAtlasRegion.RETRYBUTTON, HorizontalAlign.Left(0.02f), retrylevel);
		Info.addButton(this, GameAtlasRegion.MENUBUTTON, HorizontalAlign.CENTER, selectlevel);
		Info.addButton(this, GameAtlasRegion.NEXTLEVELBUTTON, HorizontalAlign.Right(0.02f), nextlevel);
	}

	@Override
	public AdState showAds() {
		return AdState.Show;
	}

	/** The pause stopped the music. */
	@Override
	public void resume() {
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}

	@Override
	public void goBack() {
		// Back does the same as the menu button.
		selectlevel.action();
	}
}
