package drarano.project.bible.dataprovider;

import android.content.Context;

import drarano.project.bible.utils.FileManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads <filesDir>/Bible/Translations.txt, a JSON object "translations" keyed by short name.
 */
public class TranslationProvider {
	private Context mContext;

	public TranslationProvider(Context context) {
		mContext = context;
	}

	/**
	 * Returns null when the file can't be read, and throws JSONException if shortName is absent.
	 */
	public TranslationObj getTranslationByShortName(String shortName) throws JSONException {
		String jsonString = FileManager.getJsonDataFromStorageWithPath(
				mContext.getFilesDir() + "/Bible/Translations.txt");
		if (jsonString == null) {
			return null;
		}
		JSONObject item = new JSONObject(jsonString).getJSONObject("translations").getJSONObject(shortName);
		TranslationObj translationObj = new TranslationObj();
		translationObj.setShortName(shortName);
		translationObj.setName(item.getString("name"));
		translationObj.setAuthor(item.getString("author"));
		translationObj.setPublishing(item.getString("publishing"));
		translationObj.setCopyright(item.getString("copyright"));
		return translationObj;
	}
}
