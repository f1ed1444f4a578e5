/*
 * Prepares the Bible data on disk for the main screen and loads the reading position into the
 * application-wide BibleManager. The contexts come from the presenter at construction. The
 * presenter is also cast to the download delegate interfaces, so network and copy tasks report
 * back to it asynchronously. The server methods fetch a version string and a replacement database
 * file. loadDefaultData unpacks bundled data when the Bible folder is missing. loadBibleSettings
 * then rebuilds translation, book and chapter from saved preferences, falling back to a fixed
 * default position.
 */
package drarano.project.bible.app.main;

import android.content.Context;
import android.util.Log;

import drarano.project.bible.dataprovider.BibleManager;
import drarano.project.bible.dataprovider.BookObj;
import drarano.project.bible.dataprovider.BookProvider;
import drarano.project.bible.dataprovider.ChapterObj;
import drarano.project.bible.dataprovider.ChapterProvider;
import drarano.project.bible.dataprovider.TranslationObj;
import drarano.project.bible.dataprovider.TranslationProvider;
import drarano.project.bible.utils.AppStartUtils;
import drarano.project.bible.utils.BibleDataUtils;
import drarano.project.bible.utils.FileManager;
import drarano.project.bible.utils.ServerUtils;
import drarano.project.bible.utils.TransferData;

import java.io.IOException;

import org.json.JSONException;

public class MainModel implements MVP_Main.ProvidedModelOps {

    /**
     * Both contexts are captured once at construction; applicationContext must be the BibleManager
     * instance, because loadBibleSettings casts it.
     */
    private Context applicationContext;
    private Context activityContext;
    private MVP_Main.RequiredPresenterOps mPresenter;

    public MainModel(MVP_Main.RequiredPresenterOps presenter) {
        mPresenter = presenter;
        applicationContext = mPresenter.getApplicationContext();
        activityContext = mPresenter.getActivityContext();
    }

    @Override
    public boolean checkingNewVersionData(String versionString) {
        // Uses the presenter's current activity context, not the one stored at construction.
        return BibleDataUtils.checkNewVersionDatabase(
                mPresenter.getActivityContext(),
                versionString);
    }

    @Override
    public void getDataVersionStringFromServer() {
        // The task runs asynchronously through execute and delivers its result to the presenter.
        // The presenter must implement GetStringDataFromServerDelegate, or the cast throws
        // ClassCastException.
        ServerUtils.TaskGetStringDataFromServer getStringVersionFromServerTask = new ServerUtils.TaskGetStringDataFromServer(
                activityContext,
                "http://media.example/Audio/mp3/bible/database/VersionDatabase.txt");
        getStringVersionFromServerTask.setDelegate((ServerUtils.GetStringDataFromServerDelegate) mPresenter);
        getStringVersionFromServerTask.execute();

    }

    @Override
    public void getNewDatabaseFromServer() {
        // The download is written as DB.db in the app's internal files directory, the same file
        // name that loadDefaultData copies out of assets.
        String saveDataPath = activityContext.getFilesDir().toString() + "/DB.db";

        ServerUtils.UpdateDataTask updateDataTask = new ServerUtils.UpdateDataTask(
                activityContext,
                saveDataPath,
                "http://media.example/Audio/mp3/bible/database/DB.txt"
        );
        updateDataTask.setDelegate((ServerUtils.NotifyDownloadDataTaskDelegate) mPresenter);
        updateDataTask.execute();
    }

    @Override
    public boolean checkingDefaultDatabaseIsAvailable() {
        // The Bible folder in internal storage is taken as the sign that data is installed; every
        // provider reads its files from under it.
        return FileManager.checkFolderInInternalStorage(activityContext, "Bible");
    }

    @Override
    public void saveNewVersionReference(String newVersionStr) {
        AppStartUtils.saveStringPreferences(activityContext, "KEY_REFERENCE_DATA", newVersionStr);
    }

    @Override
    public void loadDefaultData() {
        // The copy of DB.db from assets is attempted on every call, before the folder check runs.
        FileManager.copyFileFromAssetToInternalStorage(activityContext, "", "DB.db");
        if (!FileManager.checkFolderInInternalStorage(activityContext, "Bible")) {
            Log.d("LOG_APP", "Load default Data ---");
            // TransferData reports completion to the presenter through the download delegate. An
            // IOException from execute is only printed, so the folder stays missing and the next
            // call tries again.
            TransferData transferData = new TransferData(activityContext,
                    (ServerUtils.NotifyDownloadDataTaskDelegate) mPresenter);
            try {
                transferData.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadBibleSettings() throws JSONException {
        Log.d("LOG_APP", "LOAD BIBLE SETTINGS ---");

        TranslationProvider translationProvider = new TranslationProvider(activityContext);
        BookProvider bookProvider = new BookProvider(activityContext);
        ChapterProvider chapterProvider = new ChapterProvider(activityContext);

        String def_translationShortName = "HMOBSV";
        String def_bookId = "sa";
        int def_chapterNumber = 1;
        int def_verseMark = 1;

        TranslationObj translationObj = null;
        BookObj bookObj = null;
        ChapterObj chapterObj = null;

        String ref_translationShortName = AppStartUtils.loadStringPreferences(activityContext, "KEY_TRANSLATION_SHORT_NAME", "");
        String ref_bookId = AppStartUtils.loadStringPreferences(activityContext, "KEY_BOOK_ID","");
        int ref_chapterNumber = AppStartUtils.loadIntPreferences(activityContext, "KEY_CHAPTER_NUMBER", 0);
        int ref_verseMark = AppStartUtils.loadIntPreferences(activityContext, "KEY_VERSE_MARK", 1);

        if (!(ref_translationShortName.equals("")|| ref_bookId.equals("") || ref_chapterNumber<= 0)) {
            translationObj = translationProvider.getTranslationByShortName(ref_translationShortName);
            bookObj = bookProvider.getBookInListByBookId(ref_bookId, ref_translationShortName);
            // getChapterByOrder returns null when the chapter file can't be read; the default
            // position is used then.
            chapterObj = chapterProvider.getChapterByOrder(ref_translationShortName, ref_bookId, ref_chapterNumber);
            if (chapterObj != null) chapterObj.setVerseMark(ref_verseMark);
        }
        // The default translation, book and chapter must exist in the installed data, because
        // their results are dereferenced directly.
        if (chapterObj == null) {
            translationObj = translationProvider.getTranslationByShortName(def_translationShortName);
            Log.d("LOG_APP", "TRANSLATION: " + translationObj.getShortName());
            bookObj = bookProvider.getBookInListByBookId(def_bookId, def_translationShortName);
            Log.d("LOG_APP", "BOOK: " + bookObj.getId());
            chapterObj = chapterProvider.getChapterByOrder(def_translationShortName, def_bookId, def_chapterNumber);
            Log.d("LOG_APP", "CHAPTER: " + chapterObj.getOrder() + " VERSES: " + chapterObj.getVerses().size());
            chapterObj.setVerseMark(def_verseMark);
        }
        // The book count is the number of entries in the translation's Books.txt, as counted by
        // BookProvider.
        translationObj.setBookCount(bookProvider.getBookCountInTranslationWithShortName(translationObj.getShortName()));

        // The results go to the shared BibleManager, where other screens such as IntroduceFragment
        // read them.
        BibleManager bibleManager = (BibleManager) applicationContext;

        bibleManager.setTranslationObj(translationObj);
        bibleManager.setBookObj(bookObj);
        bibleManager.setChapterObj(chapterObj);

        bibleManager.setText_size(getTextSetting());
        Log.d("LOG_APP", "FINISHED LOAD SETTINGS ---");
    }

    /**
     * Returns the saved text size, or 20 when none is stored or the stored value is zero or
     * negative; a saved -5 yields 20.
     */
    public int getTextSetting() {
        int def_verseTextSize = 20;
        int ref_text_size = AppStartUtils.loadIntPreferences(activityContext, "KEY_SETTING_TEXT_SIZE", def_verseTextSize);
        return ((ref_text_size > 0) ? ref_text_size : def_verseTextSize);
    }

}
