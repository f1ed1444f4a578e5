/*
 * UI tests of the navigation screen under Robolectric. Each test launches the app through Start
 * with port 0, so no proxy is set. The tests drive the drawer, the verse pager and the search
 * dialogs. They check titles, shown fragments, highlight toggling, saved preferences and the
 * position held by the BibleManager application.
 */
package drarano.project.bible;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import drarano.project.bible.app.bible.BibleFragmentNew;
import drarano.project.bible.app.navigate.NavigateActivity;
import drarano.project.bible.app.note.LoadNoteListFragment;
import drarano.project.bible.dataprovider.BibleManager;
import drarano.project.bible.dataprovider.ChapterProvider;
import drarano.project.bible.dataprovider.VerseHighlightProvider;
import drarano.project.bible.utils.AppStartUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private NavigateActivity screen;
	/**
	 * This is the application object, which holds the current translation, book and chapter after
	 * navigation.
	 */
	private BibleManager bible;

	@Before
	public void start() throws Exception {
		screen = Start.launch(0);
		bible = (BibleManager) screen.getApplication();
	}

	private Fragment shown() {
		return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Clicks a drawer row and idles the main looper, because fragment commits run asynchronously.
	 * Without the idle, shown() would still return the old fragment.
	 */
	private Fragment select(int position) {
		((ListView) screen.findViewById(R.id.left_drawer)).performItemClick(null, position, 0);
		Start.idle();
		return shown();
	}

	@Test
	public void drawerShowsEachScreenWithItsTitle() {
		assertTrue(shown() instanceof BibleFragmentNew);
		assertEquals("Bible", screen.getTitle());
		assertTrue(select(1) instanceof LoadNoteListFragment);
		// Row 2 starts the email intent and leaves the note list in place, which is why the next
		// started activity is read right after it.
		assertTrue(select(2) instanceof LoadNoteListFragment);
		Intent email = shadowOf(screen).getNextStartedActivity();
		assertEquals("mailto:feedback@app.example", email.getDataString());
		// The subject has to end with the device manufacturer and model.
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" - From " + Build.MANUFACTURER + " " + Build.MODEL));
		assertEquals("Notes", screen.getTitle());
		// Row 3 shows the introduction screen, whose text view contains the author's name.
		TextView intro = select(3).getView().findViewById(R.id.txtIntroduce);
		assertTrue(intro.getText().toString().contains("Sample author"));
		assertEquals("Introduction", screen.getTitle());
	}

	@Test
	public void noteListShowsSavedNote() {
		// Saves a highlight with the note "Walk" on book ka, chapter 1, verse 2. The list row
		// renders as "bookId chapter:verse note".
		new VerseHighlightProvider().addVerseHighlight("HMOBSV", "ka", 1, 2, "#00FF00", "Walk");
		ListView notes = (ListView) select(1).getView();
		assertEquals("ka 1:2 Walk", ((TextView) notes.getAdapter().getView(0, null, notes)).getText().toString());
	}

	@Test
	public void pagerShowsVersesTogglesHighlightAndSavesPosition() throws Exception {
		ListView page = Start.currentPage(screen);
		// Row 1 renders at text size 20, the same default size that StartTest expects.
		assertEquals(20, ((TextView) page.getAdapter().getView(1, null, page)).getTextSize(), 0);
		// A long click on verse row 1 toggles its highlight. The first click turns it on and the
		// second turns it off, and each state is read back from ChapterProvider for sa chapter 1.
		page.getOnItemLongClickListener().onItemLongClick(page, null, 1, 0);
		assertTrue(new ChapterProvider(screen).getChapterByOrder("HMOBSV", "sa", 1).getVerses().get(1).isHighLight());
		page.getOnItemLongClickListener().onItemLongClick(page, null, 1, 0);
		assertFalse(new ChapterProvider(screen).getChapterByOrder("HMOBSV", "sa", 1).getVerses().get(1).isHighLight());
		// Even with chapter 2's file deleted, paging to item 1 still saves chapter number 2 to
		// preferences.
		assertTrue(new File(screen.getFilesDir(), "Bible/HMOBSV/sa-2.txt").delete());
		((ViewPager) shown().getView()).setCurrentItem(1);
		assertEquals(2, AppStartUtils.loadIntPreferences(screen, "KEY_CHAPTER_NUMBER", 0));
	}

	@Test
	public void searchListsHitsGoesOnAndOpensOne() {
		AlertDialog results = Start.search(screen, "light");
		// The first result dialog for "light" lists six entries. The positive button opens the
		// next dialog of hits.
		assertEquals(6, shadowOf(results).getItems().length);
		results = Start.click(results, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Book Ka 1:2 Walk while you have the light.", shadowOf(results).getItems()[1]);
		// A hidden positive button means there are no further results to page through.
		assertEquals(View.GONE, results.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		// Opening hit 1 moves the application to book ka with verse mark 2 and saves the book id
		// to preferences.
		shadowOf(results).clickOnItem(1);
		Start.idle();
		assertEquals("ka", bible.getBookObj().getId());
		assertEquals(2, bible.getChapterObj().getVerseMark());
		assertEquals("ka", AppStartUtils.loadStringPreferences(screen, "KEY_BOOK_ID", ""));
		assertEquals("No verse found", shadowOf(Start.search(screen, "dark night")).getMessage());
	}
}
