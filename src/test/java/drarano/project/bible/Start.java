/*
 * Runs the app under Robolectric and offers helpers that ScreensTest and StartTest share. launch
 * drives MainActivity until it finishes, then builds NavigateActivity from the intent MainActivity
 * started. The other helpers idle the main looper, click menu items and dialog buttons and return
 * the newest dialog, and find the pager page on screen. The start method reads the port and search
 * system properties and prints each screen state it reaches.
 */
package drarano.project.bible;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import drarano.project.bible.app.main.MainActivity;
import drarano.project.bible.app.navigate.NavigateActivity;
import drarano.project.bible.dataprovider.BibleManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: runs the app under Robolectric from MainActivity and
 * prints the navigation screen; -Dsearch=TEXT searches, goes on and opens the first hit.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Integer.getInteger reads the system property named port and falls back to 8099 when it
		// is absent.
		NavigateActivity screen = launch(Integer.getInteger("port", 8099));
		print(screen);
		String text = System.getProperty("search");
		if (text != null) {
			AlertDialog results = search(screen, text);
			System.out.println("Search: " + Arrays.toString(shadowOf(results).getItems()));
			results = click(results, AlertDialog.BUTTON_POSITIVE);
			System.out.println("More: " + Arrays.toString(shadowOf(results).getItems()));
			// Opens the first hit in the last dialog, then idles so the new position is printed.
			shadowOf(results).clickOnItem(0);
			idle();
			print(screen);
		}
	}

	/** Starts the app; the media server is looked for on localhost:port (0: no proxy). */
	public static NavigateActivity launch(int port) throws InterruptedException {
		// These JVM properties send the app's plain HTTP connections through localhost on the
		// given port.
		System.setProperty("http.proxyHost", port > 0 ? "localhost" : "");
		System.setProperty("http.proxyPort", String.valueOf(port));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Polls up to 200 times, 50 ms apart (about 10 s in all), running looper work each time,
		// until MainActivity finishes.
		for (int i = 0; i < 200 && !main.isFinishing(); i++) {
			Thread.sleep(50);
			idle();
		}
		// The intent that MainActivity started is used to build NavigateActivity and take it
		// through setup.
		return Robolectric.buildActivity(NavigateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	public static void idle() {
		// Runs every task queued on the main looper, such as posted runnables and committed
		// fragment transactions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog search(NavigateActivity screen, String text) {
		// Menu item 0 opens the search input dialog.
		shadowOf(screen).clickMenuItem(0);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText(text);
		return click(input, AlertDialog.BUTTON_POSITIVE);
	}

	public static AlertDialog click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
		// Returns the dialog that the click opened. If the click opened none, this is the same
		// dialog again.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static ListView currentPage(NavigateActivity screen) {
		ViewPager pager = (ViewPager) screen.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
		// The page on screen is the child whose left edge equals the pager's scroll offset, so the
		// children are checked in turn. The loop has no bound and assumes such a child exists.
		for (int i = 0; ; i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return (ListView) pager.getChildAt(i);
			}
		}
	}

	private static void print(NavigateActivity screen) {
		ListView drawer = screen.findViewById(R.id.left_drawer);
		System.out.println("Title: " + screen.getTitle());
		for (int i = 0; i < drawer.getCount(); i++) {
			System.out.println("Drawer: " + drawer.getItemAtPosition(i));
		}
		BibleManager bible = (BibleManager) screen.getApplication();
		// Prints the translation name, the book name and the chapter order.
		System.out.println(bible.getTranslationObj().getName() + ", " + bible.getBookObj().getName() + " " + bible.getChapterObj().getOrder());
		ListView page = currentPage(screen);
		for (int i = 0; i < page.getCount(); i++) {
			// Each verse row is built by the adapter without a recycled view.
			System.out.println(((TextView) page.getAdapter().getView(i, null, page)).getText());
		}
	}
}
