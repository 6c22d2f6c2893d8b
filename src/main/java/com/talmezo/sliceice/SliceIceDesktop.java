package com.talmezo.sliceice;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * The desktop start: the game in a portrait window.
 */
public class SliceIceDesktop {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Slice Ice";
		cfg.width = 480;
		cfg.height = 800;
		// An exit must not end the JVM from LWJGL's side; Engine.exit ends it itself.
		cfg.forceExit = false;
		new LwjglApplication(new Engine(null), cfg);
	}
}
