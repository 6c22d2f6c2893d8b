package com.talmezo.sliceice.model.world;

import com.talmezo.sliceice.GameTexture;

/**
 * A full-screen tutorial picture with an optional text; a tip's text sits at the top.
 */
public enum Tutorial {
	BASIC(GameTexture.INFOBASIC, "tutbasic", false), SEAL(GameTexture.INFOSEAL, "tutseal", false),
	ROCKS(GameTexture.INFOROCKS, "tutrocks", false), EXPLODE(GameTexture.INFOEXPLODE, null, false),
	ICELUMP(GameTexture.INFOICELUMP, null, true);

	public final GameTexture mTex;
	/** A text key, or null for a picture alone. */
	public final String mTextNameInXML;
	public final boolean mIsTip;

	Tutorial(GameTexture tex, String textNameInXML, boolean isTip) {
		mTex = tex;
		mTextNameInXML = textNameInXML;
		mIsTip = isTip;
	}
}
