package com.talmezo.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * The game's texts, read once from data/texts.xml: {@code <text key="...">...</text>}.
 */
public class Localization {

	private static ObjectMap<String, String> texts;

	/** The text of the key, or the key itself when it has none. */
	public static String getl(String key) {
		if (texts == null) {
			ObjectMap<String, String> read = new ObjectMap<String, String>();
			try {
				Array<XmlReader.Element> all = new XmlReader().parse(Gdx.files.internal("data/texts.xml")).getChildrenByName("text");
				for (XmlReader.Element e : all) {
					read.put(e.getAttribute("key"), e.getText() == null ? "" : e.getText().replace("\\n", "\n"));
				}
			} catch (Exception e) {
				Gdx.app.error("Localization", "texts.xml", e);
			}
			texts = read;
		}
		return texts.get(key, key);
	}
}
