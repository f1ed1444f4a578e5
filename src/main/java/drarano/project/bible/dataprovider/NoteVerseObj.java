/*
 * One row of the notes table as getNotes reads it back. The shortName column is not carried over.
 */
package drarano.project.bible.dataprovider;

public class NoteVerseObj {
	/**
	 * The row's primary key, which deleteVerseHighlight takes.
	 */
	private int _id;
	private String bookId;
	/**
	 * 1-based chapter order, as saved by addVerseHighlight.
	 */
	private int chapter;
	private int verse;
	private String highlightColor = "";
	private String content;

	public int get_id() { return _id; }
	public void set_id(int _id) { this._id = _id; }
	public String getBookId() { return bookId; }
	public void setBookId(String bookId) { this.bookId = bookId; }
	public int getChapter() { return chapter; }
	public void setChapter(int chapter) { this.chapter = chapter; }
	public int getVerse() { return verse; }
	public void setVerse(int verse) { this.verse = verse; }
	public String getHighlightColor() { return highlightColor; }
	public void setHighlightColor(String highlightColor) { this.highlightColor = highlightColor; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
