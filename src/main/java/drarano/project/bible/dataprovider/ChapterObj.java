/*
 * A loaded chapter: its 1-based order, its verses and verseMark, the 1-based verse the list
 * scrolls to.
 */
package drarano.project.bible.dataprovider;

import java.util.ArrayList;

public class ChapterObj {
	private int order;
	/**
	 * Defaults to the first verse, so a freshly loaded chapter opens at the top.
	 */
	private int verseMark = 1;
	private ArrayList<VerseObj> verses;

	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
	public int getVerseMark() { return verseMark; }
	public void setVerseMark(int verseMark) { this.verseMark = verseMark; }
	public ArrayList<VerseObj> getVerses() { return verses; }
	public void setVerses(ArrayList<VerseObj> verses) { this.verses = verses; }
}
