package com.talmezo.common.layouts;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.talmezo.common.GameObject;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.Values;
import com.talmezo.common.interfaces.IGameTexture;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;

import org.junit.Test;

/** The worked examples in the comments of MainMenu, PauseMenu, PlayerDelete and WorldCompleted. */
public class AlignLayoutTest {

	private static GameObjectSprite sprite(int w, int h, AlignLayout layout) {
		Texture t = mock(Texture.class);
		when(t.getWidth()).thenReturn(w);
		when(t.getHeight()).thenReturn(h);
		IGameTexture tex = mock(IGameTexture.class);
		when(tex.getTextureDONTSAVEIT()).thenReturn(t);
		GameObjectSprite s = new GameObjectSprite(tex, 0, false, false);
		if (layout != null) {
			s.setLayout(layout);
		}
		return s;
	}

	private static void assertRect(GameObject o, float x, float y, float w, float h) {
		o.relayoutIfNeeded();
		Rectangle r = o.getBoundingRectangle();
		assertEquals("x", x, r.x, 0.01f);
		assertEquals("y", y, r.y, 0.01f);
		assertEquals("width", w, r.width, 0.01f);
		assertEquals("height", h, r.height, 0.01f);
	}

	private static void screen(int width, int height) {
		Values.width = width;
		Values.height = height;
	}

	@Test
	public void mainMenuStacksButtonsWithGapsOfTheOtherAxis() {
		screen(480, 800);
		GameObjectSprite music = sprite(32, 32, new AlignLayout(HorizontalAlign.Left(0.02f), VerticalAlign.Bottom(0.02f),
				SizeAlign.SpecifiedScreenPct(0.15f), SizeAlign.KEEPRATIO));
		assertRect(music, 9.6f, 16, 72, 72);
		// "a vertical gap of 3 * buttonMargin = 0.06", of the width; drawn "0.8 * 0.15 = 0.12 of the screen".
		GameObjectSprite info = sprite(32, 32, new AlignLayout(null, music, HorizontalAlign.Left(0.02f), VerticalAlign.ToTopOf(0, 0.06f),
				SizeAlign.SpecifiedScreenPct(0.12f), SizeAlign.KEEPRATIO));
		assertRect(info, 9.6f, 88 + 28.8f, 57.6f, 57.6f);
		// The logo 10% below the top, 30% of the height, its width from its ratio; play 5% below it.
		GameObjectSprite menubg = sprite(16, 16, new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.BOTTOM, SizeAlign.FILL, SizeAlign.FILL));
		GameObjectSprite logo = sprite(96, 64, new AlignLayout(HorizontalAlign.CENTER, VerticalAlign.Top(0.1f, 0), SizeAlign.KEEPRATIO,
				SizeAlign.SpecifiedScreenPct(0.3f)));
		assertRect(logo, 60, 480, 360, 240);
		GameObjectSprite play = sprite(64, 32, new AlignLayout(menubg, logo, HorizontalAlign.CENTER, VerticalAlign.ToBottomOf(0.05f, 0),
				SizeAlign.SpecifiedScreenPct(0.42f), SizeAlign.KEEPRATIO));
		assertRect(play, 139.2f, 339.2f, 201.6f, 100.8f);
		// An icon right of another, as high as 1.5 times it; a star left of it by 1% of the height.
		GameObjectSprite icon = sprite(16, 16, new AlignLayout(play, HorizontalAlign.ToRightOf(0.01f, 0), VerticalAlign.CENTER,
				SizeAlign.KEEPRATIO, SizeAlign.SpecifiedPct(1.5f)));
		assertRect(icon, 345.6f, 314, 151.2f, 151.2f);
		GameObjectSprite star = sprite(32, 32, new AlignLayout(play, HorizontalAlign.ToLeftOf(0, 0.01f), VerticalAlign.CENTER,
				SizeAlign.KEEPRATIO, SizeAlign.SpecifiedPct(1f)));
		assertRect(star, 139.2f - 8 - 100.8f, 339.2f, 100.8f, 100.8f);
	}

	@Test
	public void pauseMenuAndPlayerDeletePlaceByPixelsFromTheTop() {
		screen(480, 800);
		// "height 800 and ads 50 give max(50, 40) = 50"
		GameObjectSprite logo = sprite(96, 64, new AlignLayout(HorizontalAlign.CENTER, VerticalAlign.TopPx(Math.max(50, 0.05f * 800)),
				SizeAlign.KEEPRATIO, SizeAlign.SpecifiedScreenPct(0.25f)));
		assertRect(logo, 90, 550, 300, 200);
		// "height 800 and ads 50 give 16 + 50 = 66"
		GameObjectSprite title = sprite(100, 20, new AlignLayout(HorizontalAlign.CENTER, VerticalAlign.TopPx(0.02f * 800 + 50),
				SizeAlign.MANUAL, SizeAlign.MANUAL));
		assertRect(title, 190, 714, 100, 20);
		// Six background tiles from 2H down to -4H: "3 sprites give SpecifiedPct(3)".
		GameObjectSprite gradient = sprite(16, 64, new AlignLayout(HorizontalAlign.LEFT, VerticalAlign.TopPx(-800), SizeAlign.FILL,
				SizeAlign.SpecifiedPct(6)));
		assertRect(gradient, 0, -3200, 480, 4800);
		// World completed: the bottom margin as a fraction of the width, the text 4% of the width above.
		GameObjectSprite ok = sprite(32, 32, new AlignLayout(HorizontalAlign.Right(0.05f), VerticalAlign.Bottom(0, 0.02f),
				SizeAlign.SpecifiedScreenPct(0.23f), SizeAlign.KEEPRATIO));
		assertRect(ok, 345.6f, 9.6f, 110.4f, 110.4f);
		GameObjectSprite above = sprite(10, 10, new AlignLayout(null, ok, HorizontalAlign.CENTER, VerticalAlign.ToTopOf(0f, 0.04f),
				SizeAlign.MANUAL, SizeAlign.MANUAL));
		assertRect(above, 235, 120 + 19.2f, 10, 10);
	}
}
