package com.talmezo.sliceice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;

import org.junit.Assume;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The game as the desktop start runs it, new Engine(null), on libGDX's headless backend with a
 * 480x800 screen and a GL that succeeds. Input goes to the ScreenManager on the game thread.
 */
public class HeadlessGame {

	public static final int W = 480, H = 800;
	public static Engine engine;

	/** Starts the game with no stored settings, and waits for the main menu. */
	public static void start() throws Exception {
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 1.5.5's natives load on x86 only", arch.contains("86") || arch.contains("amd64"));
		new File(System.getProperty("user.home"), ".prefs/.sliceice").delete();
		Gdx.gl = Gdx.gl20 = mockGL();
		engine = new Engine(null);
		new HeadlessApplication(new ApplicationListener() {
			public void create() {
				Graphics g = mock(Graphics.class, withSettings().stubOnly());
				when(g.getWidth()).thenReturn(W);
				when(g.getHeight()).thenReturn(H);
				when(g.getDeltaTime()).thenReturn(0.02f);
				Gdx.graphics = g;
				engine.create();
			}

			public void render() {
				engine.render();
			}

			public void resize(int width, int height) {
			}

			public void pause() {
			}

			public void resume() {
			}

			public void dispose() {
			}
		});
		waitFor(com.talmezo.sliceice.screens.MainMenu.class);
	}

	/** A GL whose shaders compile and link. */
	public static GL20 mockGL() {
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		return gl;
	}

	/** Runs the call on the game thread and returns its result. */
	public static <T> T run(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	public static Screen current() throws Exception {
		return run(() -> ScreenManager.ScreenManager == null ? null : ScreenManager.ScreenManager.getCurrentScreen());
	}

	/** Waits until a screen of the class is current and its slide is over. */
	public static <S> S waitFor(Class<S> screenClass) throws Exception {
		for (int i = 0; i < 500; i++) {
			Screen s = current();
			if (screenClass.isInstance(s)) {
				Thread.sleep(500);
				return screenClass.cast(s);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("No " + screenClass.getSimpleName() + " but " + current());
	}

	/** A touch that goes from one point to another, y counted from the top as on a screen. */
	public static void swipe(float x1, float y1, float x2, float y2) throws Exception {
		run(() -> {
			ScreenManager m = ScreenManager.ScreenManager;
			m.touchDown((int) x1, (int) y1, 0, 0);
			Vector2 d = new Vector2(x2 - x1, y2 - y1);
			for (int s = 1; s <= 4; s++) {
				m.touchDragged((int) (x1 + d.x * s / 4), (int) (y1 + d.y * s / 4), 0);
			}
			return m.touchUp((int) x2, (int) y2, 0, 0);
		});
		Thread.sleep(100);
	}

	/** A tap at x, and y from the top. */
	public static void tap(float x, float yFromTop) throws Exception {
		swipe(x, yFromTop, x, yFromTop);
	}

	public static void key(int keycode) throws Exception {
		run(() -> ScreenManager.ScreenManager.keyDown(keycode));
		Thread.sleep(100);
	}

	public static void back() throws Exception {
		key(Input.Keys.ESCAPE);
	}

	/**
	 * Pauses and resumes the game as Android does, with a mock for the music: the pause stops it and
	 * releases the assets, the resume reloads them and shows the same screen again. Returns the mock.
	 */
	public static Music pauseAndResume() throws Exception {
		Music music = mock(Music.class);
		Field musicField = SoundManager.GameMusic.class.getDeclaredField("mMusic");
		musicField.setAccessible(true);
		musicField.set(SoundManager.GameMusic.SLICE_ICE_MUSIC, music);
		Screen screen = current();
		run(() -> {
			engine.pause();
			return null;
		});
		assertFalse(GameTexture.MENU_BG.isLoaded());
		verify(music, atLeastOnce()).stop();
		run(() -> {
			engine.resume();
			return null;
		});
		assertSame(screen, waitFor(screen.getClass()));
		assertTrue(GameTexture.MENU_BG.isLoaded());
		return music;
	}
}
