package com.talmezo.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's stored settings, kept in the libGDX Preferences named in loadSettings.
 */
public class Settings {

	private static Preferences prefs;

	public static void loadSettings(String name) {
		prefs = Gdx.app.getPreferences(name);
	}

	public static boolean getMusicEnabled() {
		return prefs.getBoolean("music", true);
	}

	public static void setMusicEnabled(boolean enabled) {
		prefs.putBoolean("music", enabled);
		savePreferences();
	}

	public static boolean getSoundsEnabled() {
		return prefs.getBoolean("sounds", true);
	}

	public static void setSoundsEnabled(boolean enabled) {
		prefs.putBoolean("sounds", enabled);
		savePreferences();
	}

	/** Kept in memory until savePreferences. */
	public static void setPreference(String key, String value) {
		prefs.putString(key, value);
	}

	/** "" when the key has no value. */
	public static String getStringPreference(String key) {
		return prefs.getString(key, "");
	}

	public static void savePreferences() {
		prefs.flush();
	}
}
