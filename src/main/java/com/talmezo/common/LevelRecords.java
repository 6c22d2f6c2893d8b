package com.talmezo.common;

import com.badlogic.gdx.utils.IntIntMap;

/**
 * An int-to-int store kept as one preference string, e.g. "1:5;2:7". Each set writes it back.
 */
public class LevelRecords {

	/** A level that is open although it has no record yet. */
	public static final int LEVEL_OPEN_BUT_NOT_COMPLETED = -2;

	private final String mKey;
	private final int mMissingValue;
	private final IntIntMap mValues = new IntIntMap();

	/** A level without a record reads -1. */
	public LevelRecords(String key) {
		this(key, -1);
	}

	protected LevelRecords(String key, int missingValue) {
		mKey = key;
		mMissingValue = missingValue;
		for (String pair : Settings.getStringPreference(key).split(";")) {
			int colon = pair.indexOf(':');
			if (colon > 0) {
				mValues.put(Integer.parseInt(pair.substring(0, colon)), Integer.parseInt(pair.substring(colon + 1)));
			}
		}
	}

	public int getValue(int id) {
		return mValues.get(id, mMissingValue);
	}

	public boolean getValueExists(int id) {
		return mValues.containsKey(id);
	}

	public void setValue(int id, int value) {
		mValues.put(id, value);
		StringBuilder sb = new StringBuilder();
		for (IntIntMap.Entry e : mValues.entries()) {
			sb.append(e.key).append(':').append(e.value).append(';');
		}
		Settings.setPreference(mKey, sb.toString());
		Settings.savePreferences();
	}
}
