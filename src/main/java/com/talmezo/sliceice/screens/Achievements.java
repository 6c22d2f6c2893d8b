/*
 * Lists each achievement with its name, the current player's score for it and the medal that score
 * reaches, then adds a back button. Everything is built once in the constructor from the player's
 * scores at that moment, so the screen shows the scores as they were when it opened. Each name
 * line is stacked down the screen by the achievement's ordinal, and its score line is laid out
 * under it.
 */
package com.talmezo.sliceice.screens;

import com.talmezo.common.GameObjectText;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.SubScreen;
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.Achievement;

/**
 * Each achievement with its name, the player's score and the medal reached.
 */
public class Achievements extends SubScreen {

	/**
	 * One score line per achievement, indexed by the achievement's ordinal.
	 */
	final GameObjectText[] mScoreTexts = new GameObjectText[Achievement.values().length];

	public Achievements() {
		Info.addBackground(this);
		// The rows start 5% of the screen height below the ad banner.
		float top = getCurrentAdsHeight() + 0.05f * Values.height;
		for (Achievement ach : Achievement.values()) {
			int score = Assets.getCurrentPlayer().getAchievementScore(ach);
			// The rows are 0.085 of the screen height apart by ordinal; for example, the third
			// achievement (ordinal 2) sits at top + 0.17 × height.
			GameObjectText name = GameObjectText.createSingleLine(ach.getName(), GameFont.ICE, this, 1, false, 0.5f)
					.setLayoutDefault(HorizontalAlign.Left(0.05f), VerticalAlign.TopPx(top + ach.ordinal() * 0.085f * Values.height));
			// The "%s" in the score text becomes the score, and the medal text is looked up under
			// "medal_" plus the colour of the medal that getAchievedMedalWithScore gives for 0 and
			// the score.
			mScoreTexts[ach.ordinal()] = GameObjectText.createSingleLine(Values.getText("score").replace("%s", String.valueOf(score)) + "  "
					+ Values.getText("medal_" + ach.getAchievedMedalWithScore(0, score).getColor()), GameFont.BLACK, this, 1, false, 0.4f)
					.setLayoutDefault(null, name, HorizontalAlign.Left(0.08f), VerticalAlign.ToBottomOf(0.005f, 0));
		}
		Info.addButton(this, GameAtlasRegion.BACKBUTTON, HorizontalAlign.Left(0.02f), gobacktoparent);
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
	public Screen createNewDefaultParent() {
		return new MainMenu();
	}
}
