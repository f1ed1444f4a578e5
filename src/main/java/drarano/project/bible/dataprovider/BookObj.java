/*
 * A book as one translation lists it. id keys chapter loading, highlights and the saved position,
 * and chapterCount gives the reading pager one page per chapter.
 */
package drarano.project.bible.dataprovider;

public class BookObj {
	private String id;
	private String name;
	private String testament;
	private String group;
	/**
	 * When this is 0, the reading pager has no pages.
	 */
	private int chapterCount;
	private int order;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setTestament(String testament) { this.testament = testament; }
	public void setGroup(String group) { this.group = group; }
	public int getChapterCount() { return chapterCount; }
	public void setChapterCount(int chapterCount) { this.chapterCount = chapterCount; }
	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
}
