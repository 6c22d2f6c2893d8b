package com.talmezo.sliceice.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

/** Cutting the floe along a swipe. */
public class SliceRulesTest {

	static final float[] SQUARE = { 0, 0, 100, 0, 100, 100, 0, 100 };

	@Test
	public void aSwipeAcrossTheFloeGivesTwoPiecesWhoseAreasAddUp() {
		float[][] pieces = InGame.cut(SQUARE, new Vector2(-10, -20), new Vector2(110, 80));
		assertNotNull(pieces);
		assertEquals(10000, InGame.area(pieces[0]) + InGame.area(pieces[1]), 0.1f);
		// Through two corners: two triangles of half each.
		pieces = InGame.cut(SQUARE, new Vector2(-10, -10), new Vector2(110, 110));
		assertEquals(5000, InGame.area(pieces[0]), 0.1f);
		assertEquals(5000, InGame.area(pieces[1]), 0.1f);
	}

	@Test
	public void aSwipeThatDoesNotCrossTheFloeCutsNothing() {
		// Beside it, ending inside it, starting inside it, short of it on its line, and only touching a corner.
		assertNull(InGame.cut(SQUARE, new Vector2(-10, 120), new Vector2(110, 130)));
		assertNull(InGame.cut(SQUARE, new Vector2(-10, 50), new Vector2(50, 50)));
		assertNull(InGame.cut(SQUARE, new Vector2(50, 50), new Vector2(150, 50)));
		assertNull(InGame.cut(SQUARE, new Vector2(-30, 50), new Vector2(-10, 50)));
		assertNull(InGame.cut(SQUARE, new Vector2(-10, 90), new Vector2(10, 110)));
	}
}
