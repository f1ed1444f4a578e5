package drarano.project.bible.app.main;

import android.content.Context;

import drarano.project.bible.utils.ServerUtils;

import org.json.JSONException;

/**
 * Drives the start: checks the data version on the server, downloads new data or falls back on
 * the default data, restores the reading position and opens the navigation screen.
 */
public class MainPresenter implements MVP_Main.RequiredPresenterOps,
		ServerUtils.GetStringDataFromServerDelegate, ServerUtils.NotifyDownloadDataTaskDelegate {

	private MVP_Main.RequiredViewOps mView;
	private MVP_Main.ProvidedModelOps mModel;
	private String newVersion;

	public MainPresenter(MVP_Main.RequiredViewOps view) {
		mView = view;
		mModel = new MainModel(this);
	}

	public void start() {
		mModel.getDataVersionStringFromServer();
	}

	@Override
	public void onGetStringDataFromServer(String version) {
		if (version != null && mModel.checkingNewVersionData(version)) {
			newVersion = version;
			mModel.getNewDatabaseFromServer();
		} else {
			notifyDownloadDataFinished(false);
		}
	}

	/**
	 * Also called when there is no new data. Without a Bible folder the default data is loaded,
	 * which calls back here.
	 */
	@Override
	public void notifyDownloadDataFinished(boolean isSuccess) {
		if (isSuccess && newVersion != null) {
			mModel.saveNewVersionReference(newVersion);
		}
		newVersion = null;
		if (!mModel.checkingDefaultDatabaseIsAvailable()) {
			mModel.loadDefaultData();
			return;
		}
		try {
			mModel.loadBibleSettings();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mView.openNavigateScreen();
	}

	@Override
	public Context getApplicationContext() {
		return mView.getActivityContext().getApplicationContext();
	}

	@Override
	public Context getActivityContext() {
		return mView.getActivityContext();
	}
}
