/*
 * Loads the game atlas once and binds each GameAtlasRegion constant to the region of the same
 * name. getRegion returns null until loadAtlases has run. disposeAtlases frees the atlas and
 * clears the handle, so a later loadAtlases builds everything again.
 */
package com.talmezo.generated;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The regions of the game's texture atlas, data/atlas/game.atlas, each found by its name.
 */
public class AtlasAssets {

	public static final String ATLAS_FILE = "data/atlas/game.atlas";

	private static TextureAtlas atlas;

	public enum GameAtlasRegion {
		ACHIEVBUTTON, ADFREE1, BACKBUTTON, BUTTONFACEBOOK, BUTTONHELP, BUTTONINFO, BUTTONMUSIC, BUTTONNOSOUND,
		BUTTONPAGE, BUTTONPAGECURRENT, BUTTONSHOP, EXITBUTTON, FISH, FISUKOLIKKO1, GETMONEY, GRADIENTBLACK,
		GRADIENTSUNSET, GRADIENTSUNSET2, HOHTOHYRRA, JAALAUTTA1, JAALAUTTA2, JAALAUTTA3, JAALAUTTA4, JAALAUTTA5,
		JAALAUTTA6, JAALAUTTA7, LOCKGRAPHIC, LOGONEW2, MENUBUTTON, NEXTLEVELBUTTON, PIKKUTAHTI, PLAYBUTTON,
		POWERUPFISH, POWERUPFREEZE, POWERUPMINIMIZE, POWERUPSLOWDOWN, POWERUPSMALLFISH, POWERUPSUPERFREEZE,
		POWERUPSUPERSHRINK, POWERUPSUPERSLOW, RETRYBUTTON, ROCK, SEAL, STARBA, SUNSETLAUTTA1, SUNSETLAUTTA2, SUNSETLAUTTA3,
		SUNSETLAUTTA4, THEME1, THEME2, THEMESWITCH, THEMESWITCH1, THEMESWITCH1R, THEMESWITCHR;

		private TextureAtlas.AtlasRegion mRegion;

		/** The region in the atlas loaded now; loadAtlases must have run. */
		public TextureAtlas.AtlasRegion getRegion() {
			return mRegion;
		}
	}

	public static void loadAtlases() {
		// A second call does nothing.
		if (atlas != null) {
			return;
		}
		atlas = new TextureAtlas(Gdx.files.internal(ATLAS_FILE));
		for (GameAtlasRegion r : GameAtlasRegion.values()) {
			// The lookup uses the constant's exact name, so renaming a constant needs the matching
			// region renamed in the atlas.
			r.mRegion = atlas.findRegion(r.name());
			if (r.mRegion == null) {
				throw new IllegalStateException("No region " + r + " in " + ATLAS_FILE);
			}
		}
	}

	public static void disposeAtlases() {
		if (atlas != null) {
			atlas.dispose();
			// Cleared so that loadAtlases loads again.
			atlas = null;
		}
	}
}
