/*
 * Reads book metadata for a translation from the JSON file Bible/<shortName>/Books.txt in the
 * app's internal files directory. Every public lookup parses that file again. A book's order is
 * its 1-based position in the sequence that JSONObject.keys yields for the "books" object, so
 * order lookups and id lookups agree because they walk the keys the same way. An unreadable file
 * gives an empty list, a count of zero or a null book. Malformed JSON or missing fields raise
 * JSONException to the caller.
 */
package drarano.project.bible.dataprovider;

import android.content.Context;
import android.util.Log;

import drarano.project.bible.utils.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BookProvider {
	private Context mContext;
	//CONSTANTS
	private static String KEY_NAME = "name";
	private static String KEY_TESTAMENT = "testament";
	private static String KEY_GROUP = "group";
	private static String KEY_CHAPTER = "chapter";


	public BookProvider(Context context) {
		mContext = context;
	}
	
	/**
	 * Builds one BookObj for each key of "books" and numbers the order from 1. With keys a, b, c
	 * in that sequence, c gets order 3.
	 */
	public ArrayList<BookObj> getAllBookInTranslationWithShortName(String shortName) throws JSONException{
		ArrayList<BookObj> bookObjArr = new ArrayList<BookObj>();
		
		String jsonFilePath = mContext.getFilesDir().toString()
				+ "/Bible" + File.separator
				+ shortName+File.separator
				+ "Books.txt";
		
		String jsonString = FileManager.getJsonDataFromStorageWithPath(jsonFilePath);
		if (jsonString != null)
		{
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONObject booksObj = jsonObj.getJSONObject("books");
			Iterator<String> iterator = booksObj.keys();
			int order = 0;
			while (iterator.hasNext())
			{
				order++;
				String bookId = iterator.next();
				JSONObject bookItemObj = booksObj.getJSONObject(bookId);
				String bookName = bookItemObj.getString(KEY_NAME);
				String testament = bookItemObj.getString(KEY_TESTAMENT);
				String group = bookItemObj.getString(KEY_GROUP);
				int chapterCount = bookItemObj.getInt(KEY_CHAPTER);
				
				BookObj bookObj = new BookObj();
				bookObj.setId(bookId);
				bookObj.setName(bookName);
				bookObj.setTestament(testament);
				bookObj.setGroup(group);
				bookObj.setChapterCount(chapterCount);
				bookObj.setOrder(order);
				
				bookObjArr.add(bookObj);
			}
		}
		return bookObjArr;
	}
	
	/**
	 * Counts keys only, without reading the book entries, so it equals the size of the full list
	 * without building it.
	 */
	public int getBookCountInTranslationWithShortName(String shortName) throws JSONException
	{
		int countBook =0;
		String jsonFilePath = mContext.getFilesDir().toString()
				+ "/Bible" + File.separator
				+ shortName+File.separator
				+ "Books.txt";

		String jsonString = FileManager.getJsonDataFromStorageWithPath(jsonFilePath);
		if (jsonString != null)
		{
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONObject booksObj = jsonObj.getJSONObject("books");
			Iterator<String> iterator = booksObj.keys();
			while (iterator.hasNext())
			{
				countBook++;
				iterator.next();
			}
		}
		return countBook;
	}

	/**
	 * The entry is fetched directly by id once the books object has any key, so the result carries
	 * no order. An id missing from the file raises JSONException instead of returning null.
	 */
	private BookObj getBookByBookId(String bookId, String shortName)
			throws JSONException{
		BookObj bookObj = null;
		String jsonFilePath = mContext.getFilesDir().toString()
				+ "/Bible" + File.separator
				+ shortName+File.separator
				+ "Books.txt";

		String jsonString = FileManager.getJsonDataFromStorageWithPath(jsonFilePath);
		if (jsonString != null)
		{
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONObject booksObj = jsonObj.getJSONObject("books");
			Iterator<String> iterator = booksObj.keys();
			if (iterator.hasNext())
			{
				JSONObject bookItemObj = booksObj.getJSONObject(bookId);
				String bookName = bookItemObj.getString(KEY_NAME);
				String testament = bookItemObj.getString(KEY_TESTAMENT);
				String group = bookItemObj.getString(KEY_GROUP);
				int chapterCount = bookItemObj.getInt(KEY_CHAPTER);

				bookObj = new BookObj();
				bookObj.setId(bookId);
				bookObj.setName(bookName);
				bookObj.setTestament(testament);
				bookObj.setGroup(group);
				bookObj.setChapterCount(chapterCount);
			}
		}
		return bookObj;
	}

	/**
	 * bookOrder is 1-based, so order 1 maps to list index 0; the full list is rebuilt on each
	 * call.
	 */
	public BookObj getBookByBookOrder(String shortName, int bookOrder)
			throws JSONException{
		BookObj bookObj = getAllBookInTranslationWithShortName(shortName).get(bookOrder-1);

		Log.d("LOG_APP", "GET BOOK ORDER: " + bookObj.getOrder());

		return bookObj;
	}

	/**
	 * Returns 0 when the id is not found or the file can't be read, a value no real book has
	 * because orders start at 1.
	 */
	public int getBookOrderByBookId(String shortName, String bookId)
			throws JSONException {
		int bookOrder = 0;
		ArrayList<BookObj> bookArr = getAllBookInTranslationWithShortName(shortName);
		for (BookObj book : bookArr) {
			if (book.getId().equals(bookId)) {
				bookOrder = book.getOrder();
				break;
			}
		}
		return bookOrder;
	}

	private BookObj getBookInListByBookOrder(int bookOrder, String shortName)
			throws JSONException {
		return getAllBookInTranslationWithShortName(shortName).get(bookOrder - 1);
	}

	/**
	 * Walks the keys to learn the book's position, so the result carries its order. An unknown id
	 * yields null rather than an exception.
	 */
	public BookObj getBookInListByBookId(String bookId, String shortName)
	            throws JSONException{
		BookObj bookObj = null;
		String jsonFilePath = mContext.getFilesDir().toString()
				+ "/Bible" + File.separator
				+ shortName + File.separator
				+ "Books.txt";

		String jsonString = FileManager.getJsonDataFromStorageWithPath(jsonFilePath);
		if (jsonString != null)
		{
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONObject booksObj = jsonObj.getJSONObject("books");
			Iterator<String> iterator = booksObj.keys();
			int order = 0;
			while (iterator.hasNext())
			{
				order++;
				String bookIdString = iterator.next();
				if (bookIdString.equals(bookId))
				{
					JSONObject bookItemObj = booksObj.getJSONObject(bookIdString);
					String bookName = bookItemObj.getString(KEY_NAME);
					String testament = bookItemObj.getString(KEY_TESTAMENT);
					String group = bookItemObj.getString(KEY_GROUP);
					int chapterCount = bookItemObj.getInt(KEY_CHAPTER);

					bookObj = new BookObj();
					bookObj.setId(bookIdString);
					bookObj.setName(bookName);
					bookObj.setTestament(testament);
					bookObj.setGroup(group);
					bookObj.setChapterCount(chapterCount);
					bookObj.setOrder(order);

					Log.d("LOG_APP",
							"INIT BOOK ORDER: " + order);

					break;
				}
			}
		}
		return bookObj;
	}


}
