/*
 * Searches chapter text for a phrase and returns results a page at a time. It walks books and
 * chapters in order and stops once a chapter brings the hit count to five or more. The book list
 * is read once in the constructor from HMOBSV, while chapter files come from the shortName given
 * to each search, so both must share book ids and chapter counts. The returned SearchObj records
 * the book and chapter where the search stopped.
 */
package drarano.project.bible.dataprovider;

import android.content.Context;
import android.util.Log;

import drarano.project.bible.utils.Utilities;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.jsoup.Jsoup;

public class SearchingVerseProvider {
    //CONSTANTS
    private static String KEY_ID = "id";
    private static String KEY_TITLE = "title";
    private static String KEY_CONTENT = "content";
    /**
     * The pattern is non-greedy, so each [note]…[/note] pair is matched on its own instead of
     * swallowing the text between two notes. Without DOTALL, a note that spans a line break is not
     * matched.
     */
    private static String NOTE_PATTERN = "\\[note\\].*?\\[/note\\]";

    private Context context;
    private ChapterProvider chapterProvider;
    private BookProvider bookProvider;

    private ArrayList<BookObj> allBook;

    private int stopBookOrder = 1;
    private int stopChapterOrder = 1;

    public SearchingVerseProvider(Context context) throws JSONException {
        this.context = context;
        bookProvider = new BookProvider(context);
        chapterProvider = new ChapterProvider(context);
        allBook = bookProvider.getAllBookInTranslationWithShortName("HMOBSV");
    }

    /**
     * searchText is compared against accent-stripped verse text, so it is expected to be free of
     * accents already. Example: starting at book 2, chapter 5 of a ten-chapter book, chapters 5 to
     * 10 are read, then chapterOrder resets to 1 for book 3 onward.
     */
    public SearchObj searchingVerseWithText(String searchText, String shortName,
                                            int bookOrder, int chapterOrder, int page)
            throws JSONException{
        SearchObj searchObj = new SearchObj();

        ArrayList<VerseObj> result = new ArrayList<>();
        searchObj.setVerseArr(result);
        // Search starts at 1-based bookOrder and chapterOrder and runs to the last book.
        for (int i=bookOrder; i<=allBook.size(); i++){
            BookObj bookObj = allBook.get(i-1);
            for (int j=chapterOrder; j<=bookObj.getChapterCount(); j++){
                ChapterObj chapterObj = chapterProvider
                        .getChapterByOrder(shortName, bookObj.getId(), j);
                // A chapter whose file can't be read is skipped.
                if (chapterObj == null) continue;
                ArrayList<VerseObj> verseInChapter = chapterObj.getVerses();
                for (VerseObj verse : verseInChapter){
                    String origText = removeNoteAndHtmlFromVerse(verse.getContent());
                    String rawText = Utilities.deAccent(origText);
                    if (rawText.contains(searchText)){
                        // Matched verses keep the cleaned text with its accents and gain book and
                        // chapter details for display.
                        verse.setContent(origText);
                        verse.setBookId(bookObj.getId());
                        verse.setBookName(bookObj.getName());
                        verse.setBookOrder(i);
                        verse.setCountChapter(bookObj.getChapterCount());
                        verse.setChapterNumber(j);

                        Log.i("LOG_APP", "FINDED: "
                                + verse.getBookId()
                        + " " + verse.getChapterNumber()
                        + ":" + verse.getOrder());
                        result.add(verse);
                    }
                }
                // The check runs only after a whole chapter, so a page can hold more than five
                // hits. Four earlier hits plus three in this chapter return seven.
                if (result.size() >= 5){
                    searchObj.setVerseArr(result);
                    searchObj.setBookOrder(i);
                    searchObj.setChapterOrder(j);

                    Log.i("LOG_APP", "RETURN SEARCHING WITH COUNT: " + result.size());

                    return searchObj;
                }

            }
            chapterOrder = 1;
        }


        // Reaching the last book returns whatever was found, possibly fewer than five hits, with
        // book and chapter order left unset by this method.
        return searchObj;
    }

    /**
     * Notes are cut from the raw text first, each matched note string being removed wherever it
     * occurs. Jsoup then parses the rest as HTML and keeps only its text content.
     */
    public String removeNoteAndHtmlFromVerse(String verseContent) {

        String replaceText = verseContent;

        Pattern pattern = Pattern.compile(NOTE_PATTERN);
        Matcher matcher = pattern.matcher(verseContent);
        while (matcher.find()) {
            replaceText = replaceText.replace(matcher.group(), "");
        }
        return Jsoup.parse(replaceText).text();
    }
}
