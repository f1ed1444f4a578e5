/*
 * Reads and writes single values in the app's default SharedPreferences, including the saved
 * reading position. Each save opens its own editor and applies one key.
 */
package drarano.project.bible.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppStartUtils {

	private static SharedPreferences preferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void saveStringPreferences(Context context, String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// load straight after sees the new value.
		preferences(context).edit().putString(key, value).apply();
	}

	public static void saveIntPreferences(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).apply();
	}

	/**
	 * Returns defaultValue when the key is absent. A key saved with the other type throws
	 * ClassCastException, so each key must keep one type.
	 */
	public static String loadStringPreferences(Context context, String key, String defaultValue) {
		return preferences(context).getString(key, defaultValue);
	}

	public static int loadIntPreferences(Context context, String key, int defaultValue) {
		return preferences(context).getInt(key, defaultValue);
	}
}
