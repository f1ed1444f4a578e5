/*
 * Contracts for the navigation screen. The activity builds the drawer, loads the default page and
 * sets the title. The presenter reacts to drawer picks, and the model supplies the drawer items.
 */
package drarano.project.bible.app.navigate;

import android.content.Context;

import drarano.project.bible.datamodel.MyCatalogNavigate;

import java.util.ArrayList;

public interface MVP_Navigate {

	interface RequiredViewOps {
		Context getAppContext();
		Context getActivityContext();
		void createDrawerLayout(ArrayList<MyCatalogNavigate> navigateArray);
		void loadDefaultFragment();
		void setCurrentNavigateTitle(String title);
	}

	interface ProvidedPresenterOps {
		void onDrawerListItemSelected(int position);
	}

	interface RequiredPresenterOps {
		Context getAppContext();
		Context getActivityContext();
	}

	interface ProvidedModelOps {
		ArrayList<MyCatalogNavigate> getDataForNavigateList();
	}
}
