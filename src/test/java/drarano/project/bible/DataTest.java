/*
 * Robolectric tests of the data layer against the bundled sample data. Before each test, the
 * database asset is copied into internal storage and TransferData is executed with a callback that
 * ignores its result. The tests then check book lookups and verse search against known rows,
 * including a search after one chapter file is deleted from disk.
 */
package drarano.project.bible;

import android.content.Context;

import drarano.project.bible.dataprovider.BookProvider;
import drarano.project.bible.dataprovider.SearchingVerseProvider;
import drarano.project.bible.dataprovider.VerseObj;
import drarano.project.bible.utils.FileManager;
import drarano.project.bible.utils.TransferData;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	/**
	 * This is Robolectric's application context. Its files dir holds the
	 * Bible/<translation>/<book>-<chapter>.txt files that the tests read and delete.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void unpackDefaultData() throws Exception {
		FileManager.copyFileFromAssetToInternalStorage(context, "", "DB.db");
		new TransferData(context, isSuccess -> { }).execute();
	}

	@Test
	public void bookLookUps() throws Exception {
		BookProvider books = new BookProvider(context);
		// Index 1 is the second book in the list, so ka is listed second, which matches the order
		// 2 asserted below.
		assertEquals("ka", books.getAllBookInTranslationWithShortName("HMOBSV").get(1).getId());
		assertEquals(2, books.getBookCountInTranslationWithShortName("HMOBSV"));
		// An unknown translation or book id gives 0 from the count and order lookups.
		// getBookInListByBookId gives null for an unknown id.
		assertEquals(0, books.getBookCountInTranslationWithShortName("NONE"));
		assertEquals("Book Ka", books.getBookByBookOrder("HMOBSV", 2).getName());
		assertEquals(2, books.getBookOrderByBookId("HMOBSV", "ka"));
		assertEquals(0, books.getBookOrderByBookId("HMOBSV", "xx"));
		assertEquals(2, books.getBookInListByBookId("ka", "HMOBSV").getOrder());
		assertNull(books.getBookInListByBookId("xx", "HMOBSV"));
	}

	@Test
	public void searchMatchesAccentFreeTextWithoutNotesAndTags() throws Exception {
		SearchingVerseProvider search = new SearchingVerseProvider(context);
		// The accent-free query "Kinh Thanh" is expected to match verse text that has accents. The
		// first hit is in chapter 2 with verse order 3.
		VerseObj hit = search.searchingVerseWithText("Kinh Thanh", "HMOBSV", 1, 1, 0).getVerseArr().get(0);
		assertEquals("Kinh Thánh is the name of this book.", hit.getContent());
		assertEquals(2, hit.getChapterNumber());
		assertEquals(3, hit.getOrder());
		assertEquals("Evening came, then morning: the first day.",
				search.searchingVerseWithText("Evening came", "HMOBSV", 1, 1, 0).getVerseArr().get(0).getContent());
		// No hit is expected here, because, as the test name says, note and tag text is left out
		// of matching.
		assertTrue(search.searchingVerseWithText("In the light", "HMOBSV", 1, 1, 0).getVerseArr().isEmpty());
		// Each [note]...[/note] span and each HTML tag is removed, while the plain space between
		// them stays, which leaves "a b".
		assertEquals("a b", search.removeNoteAndHtmlFromVerse("a[note]x[/note] <i>b</i>[note]y[/note]"));
	}

	@Test
	public void searchSkipsUnreadableChapter() throws Exception {
		// The delete must succeed, proving that chapter 1 of sa existed. The search still returns
		// its hit from chapter 2 instead of failing.
		assertTrue(new File(context.getFilesDir(), "Bible/HMOBSV/sa-1.txt").delete());
		VerseObj hit = new SearchingVerseProvider(context).searchingVerseWithText("Kinh Thanh", "HMOBSV", 1, 1, 0).getVerseArr().get(0);
		assertEquals(2, hit.getChapterNumber());
	}
}
