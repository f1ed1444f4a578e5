/*
 * A verse as the reading and search screens use it. order is its 1-based number in the chapter.
 * highLight, highLightColor and idHighlightVerse mirror a notes row, and bookId, bookName and
 * chapterNumber locate a search hit.
 */
package drarano.project.bible.dataprovider;

public class VerseObj {
	private String id;
	private String title;
	private String content;
	/**
	 * 1-based verse number, shown before the text and stored as the notes row's verse.
	 */
	private int order;
	private boolean highLight;
	/**
	 * Read only while highLight is true, when it is passed to Color.parseColor.
	 */
	private String highLightColor;
	/**
	 * The notes row id returned by addVerseHighlight, used to delete that row when the highlight
	 * is removed.
	 */
	private int idHighlightVerse;
	private String bookId;
	private String bookName;
	private int bookOrder;
	private int countChapter;
	/**
	 * 1-based chapter, which openVerse passes to loadChapter.
	 */
	private int chapterNumber;

	public void setId(String id) { this.id = id; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
	public boolean isHighLight() { return highLight; }
	public void setHighLight(boolean highLight) { this.highLight = highLight; }
	public String getHighLightColor() { return highLightColor; }
	public void setHighLightColor(String highLightColor) { this.highLightColor = highLightColor; }
	public int getIdHighlightVerse() { return idHighlightVerse; }
	public void setIdHighlightVerse(int idHighlightVerse) { this.idHighlightVerse = idHighlightVerse; }
	public String getBookId() { return bookId; }
	public void setBookId(String bookId) { this.bookId = bookId; }
	public String getBookName() { return bookName; }
	public void setBookName(String bookName) { this.bookName = bookName; }
	public void setBookOrder(int bookOrder) { this.bookOrder = bookOrder; }
	public void setCountChapter(int countChapter) { this.countChapter = countChapter; }
	public int getChapterNumber() { return chapterNumber; }
	public void setChapterNumber(int chapterNumber) { this.chapterNumber = chapterNumber; }
}
