package com.dorleto.guess.miyu.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

public class FontUtil {

	public static final String FONT_FILE = "data/fonts/wqy-microhei.ttc";

	/**
	 * Makes a font of the given size that holds exactly the characters of words. The game has one
	 * font file, so the first argument names no other.
	 */
	public static BitmapFont getFreetypeBitmapFont(String fontName, int size, String words) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_FILE));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = size;
		parameter.characters = filterWords(words, "");
		BitmapFont font = generator.generateFont(parameter);
		generator.dispose();
		return font;
	}

	/**
	 * The characters of both texts, each once, in the order they first appear.
	 */
	public static String filterWords(String words, String otherWords) {
		StringBuilder result = new StringBuilder();
		for (char c : (words + otherWords).toCharArray()) {
			if (result.indexOf(String.valueOf(c)) < 0) {
				result.append(c);
			}
		}
		return result.toString();
	}

}
