package com.talmezo.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.talmezo.common.interfaces.IEngine;
import com.talmezo.common.interfaces.IGameFont;
import com.talmezo.common.interfaces.ISoundManager;

/**
 * Values shared by the whole game: the screen size, the texts and the app's version.
 */
public class Values {

	/** The width that the layouts are designed for. */
	public static final float DESIGN_WIDTH = 480f;

	/** Version of the app outside Android; the manifest carries the same numbers. */
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0";

	public static final String URL_TALMEZO_ANDROIDMARKET = "market://search?q=pub:Example";
	public static final String URL_TALMEZO_FACEBOOK = "https://www.facebook.com/example";

	public static int width;
	public static int height;
	public static IGameFont DEBUG_FONT;
	public static ISoundManager SoundManager;
	public static String APPNAME = "";

	/** Screen size over the design size, e.g. 0.75 on a 360x600 screen; sizes drawn in pixels scale by it. */
	public static float ZoomFactor = 1f;

	public static float getWidthRatio() {
		return width / DESIGN_WIDTH;
	}

	public static void CalculateZoomFactor() {
		ZoomFactor = Math.min(getWidthRatio(), height / (DESIGN_WIDTH * 5f / 3f));
	}

	public static void log(String msg) {
		Gdx.app.log(APPNAME, msg);
	}

	public static String getText(String key) {
		return Localization.getl(key);
	}

	/** The app's package info on Android, else null. */
	private static android.content.pm.PackageInfo getPackageInfo(IEngine engine) {
		if (Gdx.app.getType() == Application.ApplicationType.Android && engine.getAndroidApplicationAsObject() != null) {
			try {
				android.content.Context c = (android.content.Context) engine.getAndroidApplicationAsObject();
				return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			} catch (Exception e) {
				log("No package info: " + e);
			}
		}
		return null;
	}

	public static int getVersionCode(IEngine engine) {
		android.content.pm.PackageInfo info = getPackageInfo(engine);
		return info == null ? VERSION_CODE : info.versionCode;
	}

	public static String getVersion(IEngine engine) {
		android.content.pm.PackageInfo info = getPackageInfo(engine);
		return info == null ? VERSION_NAME : info.versionName;
	}
}
