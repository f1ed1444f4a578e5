/*
 * The hits of one search call and the book and chapter where it stopped. The next call resumes at
 * the chapter after that stop.
 */
package drarano.project.bible.dataprovider;

import java.util.ArrayList;

/**
 * One batch of search hits; bookOrder 0 means no stop position.
 */
public class SearchObj {
	private ArrayList<VerseObj> verseArr;
	private int bookOrder;
	/**
	 * The chapter of the stop position. Callers add 1 to it to resume.
	 */
	private int chapterOrder;

	public ArrayList<VerseObj> getVerseArr() { return verseArr; }
	public void setVerseArr(ArrayList<VerseObj> verseArr) { this.verseArr = verseArr; }
	public int getBookOrder() { return bookOrder; }
	public void setBookOrder(int bookOrder) { this.bookOrder = bookOrder; }
	public int getChapterOrder() { return chapterOrder; }
	public void setChapterOrder(int chapterOrder) { this.chapterOrder = chapterOrder; }
}
