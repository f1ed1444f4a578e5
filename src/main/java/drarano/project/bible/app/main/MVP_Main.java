/*
 * Contracts for the start screen. The view supplies an activity context and can open the
 * navigation screen. The presenter supplies contexts, and the model checks and fetches data
 * versions, loads default data and loads settings.
 */
package drarano.project.bible.app.main;

import android.content.Context;

import org.json.JSONException;

public interface MVP_Main {

	interface RequiredViewOps {
		Context getActivityContext();
		void openNavigateScreen();
	}

	interface RequiredPresenterOps {
		Context getApplicationContext();
		Context getActivityContext();
	}

	interface ProvidedModelOps {
		boolean checkingNewVersionData(String versionString);
		void getDataVersionStringFromServer();
		void getNewDatabaseFromServer();
		boolean checkingDefaultDatabaseIsAvailable();
		void saveNewVersionReference(String newVersionStr);
		void loadDefaultData();
		void loadBibleSettings() throws JSONException;
	}
}
