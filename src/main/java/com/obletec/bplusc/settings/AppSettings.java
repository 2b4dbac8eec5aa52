/*
 * Wraps the "settings" SharedPreferences in one static instance. Writes go through a single shared
 * editor and reach storage only when commit is called.
 */
package com.obletec.bplusc.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. init must run before the other calls.
 */
public class AppSettings {

	private static AppSettings instance = null;

	private final SharedPreferences preferences;
	/**
	 * One editor is kept for the life of the instance, so changes staged by several setters are
	 * written together.
	 */
	private final SharedPreferences.Editor editor;

	private AppSettings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public static void init(Context context) {
		instance = new AppSettings(context);
	}

	public static AppSettings getInstance() {
		return instance;
	}

	public static String getStorageSetting() {
		// Gives an empty string when nothing is stored.
		return instance.preferences.getString("storage", "");
	}

	public static void setStorageSetting(String storage) {
		// Only staged; commit must follow for the value to be saved.
		instance.editor.putString("storage", storage);
	}

	public static void commit() {
		instance.editor.commit();
	}

	public static String getCurrentFontName() {
		return instance.preferences.getString("font_name", "");
	}

	/**
	 * 0 the male voice, 1 the female one.
	 */
	public static int getTtsVoice() {
		return instance.preferences.getInt("tts_voice", 0);
	}
}
