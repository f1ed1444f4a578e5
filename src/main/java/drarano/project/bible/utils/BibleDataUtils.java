package drarano.project.bible.utils;

import android.content.Context;

public class BibleDataUtils {

	/**
	 * True when the server's version differs from the saved KEY_REFERENCE_DATA.
	 */
	public static boolean checkNewVersionDatabase(Context context, String version) {
		return !version.equals(AppStartUtils.loadStringPreferences(context, "KEY_REFERENCE_DATA", ""));
	}
}
