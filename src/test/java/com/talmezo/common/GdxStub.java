package com.talmezo.common;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;

import java.util.HashMap;

/**
 * A desktop Gdx.app whose preferences are files under user.home/.prefs, and the internal files;
 * no natives are needed, so the rules run on any machine.
 */
public class GdxStub {

	public static void install() {
		Application app = mock(Application.class, withSettings().stubOnly());
		when(app.getType()).thenReturn(Application.ApplicationType.Desktop);
		HashMap<String, Preferences> prefs = new HashMap<String, Preferences>();
		when(app.getPreferences(anyString())).thenAnswer(i -> prefs.computeIfAbsent(i.getArgument(0), n -> new HeadlessPreferences(n, ".prefs/")));
		Gdx.app = app;
		Gdx.files = new HeadlessFiles();
		Settings.loadSettings("test" + System.nanoTime());
	}
}
