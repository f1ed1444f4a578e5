/*
 * One instance per process, shared by the screens. onCreate opens the notes database. The other
 * fields stay null, and text_size stays 0, until start-up code sets them.
 */
package drarano.project.bible.dataprovider;

import android.app.Application;

/**
 * The application: holds the current translation, book, chapter and text size.
 */
public class BibleManager extends Application {
	private TranslationObj translationObj;
	private BookObj bookObj;
	private ChapterObj chapterObj;
	private int text_size;

	@Override
	public void onCreate() {
		super.onCreate();
		// This has to run before any VerseHighlightProvider call, because the provider's static
		// database is set only here.
		VerseHighlightProvider.openDatabase(this);
	}

	public TranslationObj getTranslationObj() { return translationObj; }
	public void setTranslationObj(TranslationObj translationObj) { this.translationObj = translationObj; }
	public BookObj getBookObj() { return bookObj; }
	public void setBookObj(BookObj bookObj) { this.bookObj = bookObj; }
	public ChapterObj getChapterObj() { return chapterObj; }
	public void setChapterObj(ChapterObj chapterObj) { this.chapterObj = chapterObj; }
	public int getText_size() { return text_size; }
	public void setText_size(int text_size) { this.text_size = text_size; }
}
