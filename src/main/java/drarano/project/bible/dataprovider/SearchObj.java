package drarano.project.bible.dataprovider;

import java.util.ArrayList;

/**
 * One batch of search hits. A bookOrder of 0 means the search reached the last book and kept no
 * stop position.
 */
public class SearchObj {
	private ArrayList<VerseObj> verseArr;
	private int bookOrder;
	private int chapterOrder;

	public ArrayList<VerseObj> getVerseArr() { return verseArr; }
	public void setVerseArr(ArrayList<VerseObj> verseArr) { this.verseArr = verseArr; }
	public int getBookOrder() { return bookOrder; }
	public void setBookOrder(int bookOrder) { this.bookOrder = bookOrder; }
	public int getChapterOrder() { return chapterOrder; }
	public void setChapterOrder(int chapterOrder) { this.chapterOrder = chapterOrder; }
}
