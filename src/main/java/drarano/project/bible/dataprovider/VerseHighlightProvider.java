/*
 * Keeps every note in one static SQLite handle, so instances hold no state of their own and can be
 * created freely. Every read goes through getNotes, which maps columns by index in the order of
 * the CREATE TABLE statement. getVerseHighlightColor filters to one verse, and getAllNoteVerse
 * takes every row.
 */
package drarano.project.bible.dataprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The verse notes and their highlight colours, in the app's SQLite table "notes", which
 * BibleManager opens at start.
 */
public class VerseHighlightProvider {
	/**
	 * Shared by all instances and assigned only in openDatabase.
	 */
	private static SQLiteDatabase database;

	static void openDatabase(Context context) {
		// Creates the file in the app's private storage on first run and opens it after that.
		database = context.openOrCreateDatabase("notes.db", Context.MODE_PRIVATE, null);
		// IF NOT EXISTS keeps existing rows across starts. The column order here fixes the indexes
		// that getNotes reads.
		database.execSQL("CREATE TABLE IF NOT EXISTS notes (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " shortName TEXT, bookId TEXT, chapter INTEGER, verse INTEGER, highlightColor TEXT, content TEXT)");
	}

	/**
	 * Never returns null: a verse without a note gives a highlight colour of "".
	 */
	public NoteVerseObj getVerseHighlightColor(String shortName, String bookId, int chapter, int verse) {
		// Query arguments are strings. SQLite applies the INTEGER affinity of chapter and verse,
		// so "3" matches 3.
		ArrayList<NoteVerseObj> notes = getNotes("shortName = ? AND bookId = ? AND chapter = ? AND verse = ?",
				shortName, bookId, String.valueOf(chapter), String.valueOf(verse));
		// When a verse has several rows, the lowest _id wins, because getNotes sorts by _id.
		return notes.isEmpty() ? new NoteVerseObj() : notes.get(0);
	}

	public ArrayList<NoteVerseObj> getAllNoteVerse() {
		// A null selection with no arguments selects every row.
		return getNotes(null);
	}

	public int addVerseHighlight(String shortName, String bookId, int chapter, int verse, String color, String content) {
		ContentValues values = new ContentValues();
		values.put("shortName", shortName);
		values.put("bookId", bookId);
		values.put("chapter", chapter);
		values.put("verse", verse);
		values.put("highlightColor", color);
		values.put("content", content);
		// Returns the new row id, or -1 when the insert fails, narrowed to int.
		return (int) database.insert("notes", null, values);
	}

	public void deleteVerseHighlight(int id) {
		database.delete("notes", "_id = ?", new String[]{String.valueOf(id)});
	}

	private ArrayList<NoteVerseObj> getNotes(String selection, String... args) {
		ArrayList<NoteVerseObj> notes = new ArrayList<>();
		Cursor cursor = database.query("notes", null, selection, args, null, null, "_id");
		while (cursor.moveToNext()) {
			NoteVerseObj note = new NoteVerseObj();
			// Index 1, shortName, is skipped. The indexes follow the CREATE TABLE order.
			note.set_id(cursor.getInt(0));
			note.setBookId(cursor.getString(2));
			note.setChapter(cursor.getInt(3));
			note.setVerse(cursor.getInt(4));
			note.setHighlightColor(cursor.getString(5));
			note.setContent(cursor.getString(6));
			notes.add(note);
		}
		// Closed only after every row has been copied out.
		cursor.close();
		return notes;
	}
}
