/*
 * Loads one chapter of a translation from the JSON array file
 * Bible/<shortName>/<bookId>-<order>.txt in internal storage, turning each element into a
 * VerseObj. Each verse is merged with any saved highlight for it. The VerseHighlightProvider is
 * created once per provider and queried once per verse by translation, book, chapter and 1-based
 * verse number.
 */
package drarano.project.bible.dataprovider;

import android.content.Context;

import drarano.project.bible.utils.FileManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterProvider {
	//CONSTANTS
	private static String KEY_ID = "id";
	private static String KEY_TITLE = "title";
	private static String KEY_CONTENT = "content";
	
	Context mContext;
	private VerseHighlightProvider verseHighlightProvider;

	public ChapterProvider(Context context){
		mContext = context;
		verseHighlightProvider = new VerseHighlightProvider();
	}
	/**
	 * Returns null when the file can't be read, which callers use to fall back or skip. Example:
	 * shortName HMOBSV, bookId sa and order 2 read Bible/HMOBSV/sa-2.txt.
	 */
	public ChapterObj getChapterByOrder(String shortName,
			                            String bookId, int order) throws JSONException
	{
		String jsonFilePath = mContext.getFilesDir().toString()
				+ "/Bible" + File.separator
				+ shortName+File.separator
				+ bookId + "-"+order+".txt";
		String jsonString = FileManager.getJsonDataFromStorageWithPath(jsonFilePath);
		ChapterObj chapterObj = null;
		if (jsonString != null)
		{
			chapterObj = new ChapterObj();
			ArrayList<VerseObj> verseList = new ArrayList<VerseObj>();
			
			JSONArray verseArr = new JSONArray(jsonString);
			JSONObject verseJson;
			for (int i=0; i< verseArr.length(); ++i)
			{
				verseJson = verseArr.getJSONObject(i);
				String id = verseJson.getString(KEY_ID);
				String title = verseJson.getString(KEY_TITLE);
				String content = verseJson.getString(KEY_CONTENT);
				// Verse numbers come from the array position, not from the id field; the third
				// element becomes verse 3.
				int verseOrder = i+1;

				VerseObj verseObj = new VerseObj();
				verseObj.setId(id);
				verseObj.setTitle(title);
				verseObj.setContent(content);
				verseObj.setOrder(verseOrder);

				NoteVerseObj highlightObj = verseHighlightProvider
						.getVerseHighlightColor(shortName, bookId, order, verseOrder);
				// An empty colour string means the verse has no highlight. getVerseHighlightColor
				// must return an object for every verse for this check to run.
				if (!highlightObj.getHighlightColor().equals("")){
					verseObj.setHighLight(true);
					verseObj.setHighLightColor(highlightObj.getHighlightColor());
					verseObj.setIdHighlightVerse(highlightObj.get_id());
				}
				
				verseList.add(verseObj);
			}
			
			chapterObj.setOrder(order);
			chapterObj.setVerses(verseList);
		}
		return chapterObj;
	}

}
