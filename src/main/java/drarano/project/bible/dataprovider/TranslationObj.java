/*
 * Describes one translation read from Translations.txt.
 */
package drarano.project.bible.dataprovider;

public class TranslationObj {
	/**
	 * The key under "translations" and the value that screens pass to providers and save as the
	 * reading position.
	 */
	private String shortName;
	private String name;
	private String author;
	private String publishing;
	private String copyright;
	private int bookCount;

	public String getShortName() { return shortName; }
	public void setShortName(String shortName) { this.shortName = shortName; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAuthor() { return author; }
	public void setAuthor(String author) { this.author = author; }
	public String getPublishing() { return publishing; }
	public void setPublishing(String publishing) { this.publishing = publishing; }
	public String getCopyright() { return copyright; }
	public void setCopyright(String copyright) { this.copyright = copyright; }
	public void setBookCount(int bookCount) { this.bookCount = bookCount; }
}
