/*
 * Builds the reading screen in code as a ViewPager whose pages are verse lists. BibleManager is
 * the shared state: it holds the book and chapter that the pages, search and savePosition read and
 * write. A page is built from BibleManager's chapter when its order matches, and otherwise from
 * ChapterProvider. Opening a search hit sets BibleManager first and then replaces this fragment
 * with a new instance, which reads that state back in onCreate and instantiateItem.
 */
package drarano.project.bible.app.bible;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import drarano.project.bible.R;
import drarano.project.bible.dataprovider.BibleManager;
import drarano.project.bible.dataprovider.BookProvider;
import drarano.project.bible.dataprovider.ChapterObj;
import drarano.project.bible.dataprovider.ChapterProvider;
import drarano.project.bible.dataprovider.SearchObj;
import drarano.project.bible.dataprovider.SearchingVerseProvider;
import drarano.project.bible.dataprovider.VerseHighlightProvider;
import drarano.project.bible.dataprovider.VerseObj;
import drarano.project.bible.utils.AppStartUtils;
import drarano.project.bible.utils.Utilities;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Pages through the chapters of BibleManager's book, one page each. A page turn saves the reading
 * position, a long press toggles a verse's highlight, and the options menu searches verses.
 */
public class BibleFragmentNew extends Fragment {
	/**
	 * Stored with each new highlight row and parsed by Color.parseColor when the row is drawn.
	 */
	private static final String HIGHLIGHT_COLOR = "#FFEB3B";
	/**
	 * The application object, cast in onCreate and shared with other screens as the holder of the
	 * current translation, book and chapter.
	 */
	private BibleManager bibleManager;
	/**
	 * Read once in onCreate. It keys chapter loading, highlight rows, search and the saved
	 * position, so only a new instance sees a change of translation.
	 */
	private String shortName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException unless the running Application is a BibleManager.
		bibleManager = (BibleManager) getActivity().getApplicationContext();
		shortName = bibleManager.getTranslationObj().getShortName();
		// Without this, onCreateOptionsMenu is never called and the search item never shows.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewPager pager = new ViewPager(getActivity());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// There is one page per chapter, and page index p shows chapter order p + 1, so
				// page 0 is chapter 1.
				return bibleManager.getBookObj().getChapterCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ChapterObj chapterObj = bibleManager.getChapterObj();
				// Reusing the held chapter keeps its verse mark, which openVerse sets. Any other
				// page is read from storage with the mark at its default of 1.
				if (chapterObj.getOrder() != position + 1) {
					chapterObj = loadChapter(position + 1);
				}
				ListView listView = createVerseList(chapterObj);
				// The view itself is the page key, which isViewFromObject checks by identity.
				container.addView(listView);
				return listView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Chapter orders start at 1 and pages at 0, so chapter 3 opens on page 2. This call comes
		// after setAdapter so that the page count is known.
		pager.setCurrentItem(bibleManager.getChapterObj().getOrder() - 1);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The chapter is loaded fresh, so after a swipe BibleManager's chapter has verse
				// mark 1.
				bibleManager.setChapterObj(loadChapter(position + 1));
				// This must follow setChapterObj, because savePosition reads the chapter from
				// BibleManager.
				savePosition();
			}
		});
		return pager;
	}

	/**
	 * Loads the chapter with this 1-based order in BibleManager's current book and never returns
	 * null. A JSON parse error is rethrown unchecked.
	 */
	private ChapterObj loadChapter(int order) {
		try {
			ChapterObj chapterObj = new ChapterProvider(getActivity()).getChapterByOrder(shortName, bibleManager.getBookObj().getId(), order);
			if (chapterObj == null) {
				// A chapter whose file can't be read shows as an empty page.
				chapterObj = new ChapterObj();
				chapterObj.setOrder(order);
				chapterObj.setVerses(new ArrayList<VerseObj>());
			}
			return chapterObj;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each row shows "order content", parsed by Html.fromHtml, at BibleManager's text size.
	 */
	private ListView createVerseList(final ChapterObj chapterObj) {
		final ListView listView = new ListView(getActivity());
		final ArrayAdapter<VerseObj> adapter = new ArrayAdapter<VerseObj>(getActivity(),
				android.R.layout.simple_list_item_1, chapterObj.getVerses()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The row's text and background are set on every call, so a recycled convertView
				// never keeps another verse's colour.
				TextView textView = (TextView) super.getView(position, convertView, parent);
				VerseObj verse = getItem(position);
				textView.setText(Html.fromHtml(verse.getOrder() + " " + verse.getContent()));
				textView.setTextSize(bibleManager.getText_size());
				textView.setBackgroundColor(verse.isHighLight() ? Color.parseColor(verse.getHighLightColor()) : Color.TRANSPARENT);
				return textView;
			}
		};
		listView.setAdapter(adapter);
		// verseMark starts at 1, so verse 5 scrolls to row index 4.
		listView.setSelection(chapterObj.getVerseMark() - 1);
		listView.setOnItemLongClickListener((parent, view, position, id) -> {
			VerseObj verse = adapter.getItem(position);
			// Each instance works on the static database that BibleManager.onCreate opens.
			VerseHighlightProvider highlightProvider = new VerseHighlightProvider();
			if (verse.isHighLight()) {
				// Deletes by the row id that was stored on the verse when the highlight was added.
				highlightProvider.deleteVerseHighlight(verse.getIdHighlightVerse());
			} else {
				verse.setHighLightColor(HIGHLIGHT_COLOR);
				// The new row id is kept on the verse so that a later long press can delete this
				// exact row.
				verse.setIdHighlightVerse(highlightProvider.addVerseHighlight(shortName, bibleManager.getBookObj().getId(),
						chapterObj.getOrder(), verse.getOrder(), HIGHLIGHT_COLOR, verse.getContent()));
			}
			// The flag is flipped after the storage call, so the check above sees the old state.
			verse.setHighLight(!verse.isHighLight());
			adapter.notifyDataSetChanged();
			// Returning true consumes the long press.
			return true;
		});
		return listView;
	}

	private void savePosition() {
		// The chapter and verse mark come from BibleManager, so callers set its chapter before
		// calling this.
		AppStartUtils.saveStringPreferences(getActivity(), "KEY_TRANSLATION_SHORT_NAME", shortName);
		AppStartUtils.saveStringPreferences(getActivity(), "KEY_BOOK_ID", bibleManager.getBookObj().getId());
		AppStartUtils.saveIntPreferences(getActivity(), "KEY_CHAPTER_NUMBER", bibleManager.getChapterObj().getOrder());
		AppStartUtils.saveIntPreferences(getActivity(), "KEY_VERSE_MARK", bibleManager.getChapterObj().getVerseMark());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The item has no id, and onOptionsItemSelected treats any item as search.
		menu.add(R.string.search);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The typed text is passed through deAccent and searched from book 1, chapter 1.
		final EditText input = new EditText(getActivity());
		new AlertDialog.Builder(getActivity()).setTitle(R.string.search).setView(input)
				.setPositiveButton(R.string.search, (dialog, which) ->
						search(Utilities.deAccent(input.getText().toString()), 1, 1))
				.show();
		return true;
	}

	/**
	 * Lists one batch of hits from bookOrder and chapterOrder on; "more" goes on from the batch's
	 * stop position, and a tapped hit opens its chapter with the verse marked.
	 */
	private void search(final String text, int bookOrder, int chapterOrder) {
		final SearchObj searchObj;
		try {
			searchObj = new SearchingVerseProvider(getActivity()).searchingVerseWithText(text, shortName, bookOrder, chapterOrder, 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		final ArrayList<VerseObj> verses = searchObj.getVerseArr();
		// Each row reads "bookName chapter:verse content"; chapter 3, verse 16 shows as
		// "<bookName> 3:16 <content>".
		String[] items = new String[verses.size()];
		for (int i = 0; i < items.length; i++) {
			VerseObj verse = verses.get(i);
			items[i] = verse.getBookName() + " " + verse.getChapterNumber() + ":" + verse.getOrder() + " " + verse.getContent();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(text)
				.setItems(items, (dialog, which) -> openVerse(verses.get(which)));
		// An empty batch still opens the dialog, with a message in place of the list.
		if (items.length == 0) {
			builder.setMessage(R.string.no_result);
		}
		// A stop at book 2, chapter 5 makes "more" resume at book 2, chapter 6.
		if (searchObj.getBookOrder() > 0) {
			builder.setPositiveButton(R.string.more, (dialog, which) ->
					search(text, searchObj.getBookOrder(), searchObj.getChapterOrder() + 1));
		}
		builder.show();
	}

	/**
	 * The book is set before loadChapter, because loadChapter reads the book from BibleManager.
	 */
	private void openVerse(VerseObj verse) {
		try {
			bibleManager.setBookObj(new BookProvider(getActivity()).getBookInListByBookId(verse.getBookId(), shortName));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		ChapterObj chapterObj = loadChapter(verse.getChapterNumber());
		chapterObj.setVerseMark(verse.getOrder());
		bibleManager.setChapterObj(chapterObj);
		savePosition();
		// The new instance reads shortName in onCreate, and its first page reuses this chapter, so
		// it opens at the marked verse.
		Utilities.replaceFragment(new BibleFragmentNew(), getActivity());
	}
}
