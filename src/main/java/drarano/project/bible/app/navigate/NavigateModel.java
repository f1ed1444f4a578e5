/*
 * Builds the drawer items from the navigate_items string array, one MyCatalogNavigate per name in
 * resource order. Resources are read through the presenter's application context.
 */
package drarano.project.bible.app.navigate;

import drarano.project.bible.R;
import drarano.project.bible.datamodel.MyCatalogNavigate;

import java.util.ArrayList;

/**
 * The drawer items, in the order NavigatePresenter maps them: Bible, notes, feedback, introduction.
 */
public class NavigateModel implements MVP_Navigate.ProvidedModelOps {
	private MVP_Navigate.RequiredPresenterOps mPresenter;

	public NavigateModel(MVP_Navigate.RequiredPresenterOps presenter) {
		mPresenter = presenter;
	}

	@Override
	public ArrayList<MyCatalogNavigate> getDataForNavigateList() {
		ArrayList<MyCatalogNavigate> navigateArray = new ArrayList<>();
		// An empty array gives an empty list.
		for (String name : mPresenter.getAppContext().getResources().getStringArray(R.array.navigate_items)) {
			navigateArray.add(new MyCatalogNavigate(name));
		}
		return navigateArray;
	}
}
