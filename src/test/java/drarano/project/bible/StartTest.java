/*
 * Startup tests that launch the app through Start.launch and check what BibleManager holds
 * afterwards. They cover the bundled data with no server, and restoring a saved position and text
 * size from preferences. They also cover fetching newer data from a local MediaServer only once.
 * Finally, they cover falling back on the bundled data when the server offers a version but has no
 * data file.
 */
package drarano.project.bible;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import drarano.project.bible.dataprovider.BibleManager;
import drarano.project.bible.utils.AppStartUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.MediaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is chapter 2 of ka. Its absence after a second launch shows that the data was not
	 * fetched again.
	 */
	private final File newChapter = new File(context.getFilesDir(), "Bible/HMOBSV/ka-2.txt");

	private BibleManager launch(int port) throws Exception {
		return (BibleManager) Start.launch(port).getApplication();
	}

	@Test
	public void startsOnDefaultDataWithoutServer() throws Exception {
		// A negative saved text size ends up as 20 after launch.
		AppStartUtils.saveIntPreferences(context, "KEY_SETTING_TEXT_SIZE", -3);
		BibleManager bible = launch(0);
		assertTrue(new File(context.getFilesDir(), "Bible/HMOBSV/sa-2.txt").exists());
		assertEquals("Sample translation", bible.getTranslationObj().getName());
		assertEquals("sa", bible.getBookObj().getId());
		assertEquals(1, bible.getChapterObj().getOrder());
		assertEquals(20, bible.getText_size());
	}

	@Test
	public void restoresSavedPosition() throws Exception {
		AppStartUtils.saveStringPreferences(context, "KEY_TRANSLATION_SHORT_NAME", "HMOBSV");
		AppStartUtils.saveStringPreferences(context, "KEY_BOOK_ID", "ka");
		AppStartUtils.saveIntPreferences(context, "KEY_CHAPTER_NUMBER", 1);
		AppStartUtils.saveIntPreferences(context, "KEY_VERSE_MARK", 3);
		AppStartUtils.saveIntPreferences(context, "KEY_SETTING_TEXT_SIZE", 30);
		BibleManager bible = launch(0);
		assertEquals(2, bible.getBookObj().getOrder());
		assertEquals(3, bible.getChapterObj().getVerseMark());
		assertEquals(30, bible.getText_size());
		// With chapter 2 of ka saved, the next launch opens book sa instead.
		AppStartUtils.saveIntPreferences(context, "KEY_CHAPTER_NUMBER", 2);
		assertEquals("sa", launch(0).getBookObj().getId());
	}

	@Test
	public void downloadsNewerDataOnce() throws Exception {
		// Serves the files in stubs/media on port 0, which lets the system pick a free port.
		HttpServer server = MediaServer.start("stubs/media", 0);
		try {
			BibleManager bible = launch(server.getAddress().getPort());
			assertEquals("Sample translation, server edition", bible.getTranslationObj().getName());
			// After the download, the data version 2 is stored as a string.
			assertEquals("2", AppStartUtils.loadStringPreferences(context, "KEY_REFERENCE_DATA", ""));
			assertTrue(newChapter.delete());
			launch(server.getAddress().getPort());
			assertFalse(newChapter.exists());
		} finally {
			// Stopped in finally, so a failing assertion does not leave the server running.
			server.stop(0);
		}
	}

	@Test
	public void failedDownloadFallsBackOnDefaultData() throws Exception {
		File folder = Files.createTempDirectory("media").toFile();
		// The folder holds only a version file saying 3, so the server answers the data file
		// request with 404.
		Files.write(new File(folder, "VersionDatabase.txt").toPath(), "3".getBytes());
		HttpServer server = MediaServer.start(folder.getPath(), 0);
		try {
			assertEquals("Sample translation", launch(server.getAddress().getPort()).getTranslationObj().getName());
			// After the failed download, the stored version stays empty.
			assertEquals("", AppStartUtils.loadStringPreferences(context, "KEY_REFERENCE_DATA", ""));
		} finally {
			server.stop(0);
		}
	}
}
