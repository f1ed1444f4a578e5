/*
 * Hosts a drawer list that NavigatePresenter drives through createDrawerLayout,
 * loadDefaultFragment and setCurrentNavigateTitle. The activity creates the presenter and then
 * hands it a model built on it. A tap on a drawer row passes its position back to the presenter
 * and closes the drawer.
 */
package drarano.project.bible.app.navigate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import drarano.project.bible.R;
import drarano.project.bible.datamodel.MyCatalogNavigate;

import java.util.ArrayList;

public class NavigateActivity extends FragmentActivity implements MVP_Navigate.RequiredViewOps {
	private NavigatePresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigate);
		mPresenter = new NavigatePresenter(this);
		// The model takes the presenter for its contexts, so the presenter is built first and
		// receives the model afterwards.
		mPresenter.setModel(new NavigateModel(mPresenter));
	}

	@Override
	public void createDrawerLayout(ArrayList<MyCatalogNavigate> navigateArray) {
		final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		ListView drawerList = findViewById(R.id.left_drawer);
		// Rows show MyCatalogNavigate.toString, which is the item's name.
		drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, navigateArray));
		drawerList.setOnItemClickListener((parent, view, position, id) -> {
			// position indexes navigateArray, whose order NavigatePresenter maps to screens.
			mPresenter.onDrawerListItemSelected(position);
			drawerLayout.closeDrawers();
		});
	}

	@Override
	public void loadDefaultFragment() {
		// Behaves as a tap on the first drawer item.
		mPresenter.onDrawerListItemSelected(0);
	}

	@Override
	public void setCurrentNavigateTitle(String title) {
		setTitle(title);
	}

	@Override
	public Context getAppContext() {
		return getApplicationContext();
	}

	@Override
	public Context getActivityContext() {
		return this;
	}
}
