package com.talmezo.sliceice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.talmezo.common.Settings;
import com.talmezo.common.interfaces.ISoundManager;

/**
 * The game's music and sounds, under data/sounds. Music plays only while music is enabled; a sound
 * asked for during a frame plays once at its end, only while sounds are enabled.
 */
public class SoundManager implements ISoundManager {

	public static SoundManager commonSoundManager;

	public SoundManager() {
		commonSoundManager = this;
	}

	public enum GameMusic {
		SLICE_ICE_MUSIC("music.wav");

		private final String fileName;
		private Music mMusic;

		GameMusic(String fileName) {
			this.fileName = fileName;
		}

		/** Loops, from where it is, while music is enabled. */
		public void play() {
			if (mMusic != null && Settings.getMusicEnabled() && !mMusic.isPlaying()) {
				mMusic.setLooping(true);
				mMusic.play();
			}
		}

		public void stop() {
			if (mMusic != null) {
				mMusic.stop();
			}
		}

		public void dispose() {
			if (mMusic != null) {
				mMusic.dispose();
				mMusic = null;
			}
		}
	}

	public enum GameSound {
		SLICE("slice.wav");

		private final String fileName;
		private Sound mSound;
		private boolean mQueued;

		GameSound(String fileName) {
			this.fileName = fileName;
		}

		/** Plays at the end of this frame, while sounds are enabled. */
		public void play() {
			mQueued = Settings.getSoundsEnabled();
		}

		public void dispose() {
			if (mSound != null) {
				mSound.dispose();
				mSound = null;
			}
		}
	}

	/** Loads the sounds, and the music too when withMusic is true, that are not loaded yet. */
	public static void LoadSounds(boolean withMusic) {
		for (GameSound s : GameSound.values()) {
			if (s.mSound == null) {
				s.mSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/" + s.fileName));
			}
		}
		for (GameMusic m : GameMusic.values()) {
			if (withMusic && m.mMusic == null) {
				m.mMusic = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/" + m.fileName));
			}
		}
	}

	public static void stopAllMusicStatic() {
		for (GameMusic m : GameMusic.values()) {
			m.stop();
		}
	}

	@Override
	public void playSoundsFromThisFrame() {
		for (GameSound s : GameSound.values()) {
			if (s.mQueued && s.mSound != null) {
				s.mSound.play();
			}
			s.mQueued = false;
		}
	}
}
