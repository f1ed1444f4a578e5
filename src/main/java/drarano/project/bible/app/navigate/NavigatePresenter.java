/*
 * Drives the navigation drawer. It asks the model for the list of drawer entries, has the view
 * build the drawer and show its default screen, then turns each selection into a fragment swap or
 * a feedback email. setModel must be called after construction, because it triggers that first
 * load and fills mNavigateArray, which every later selection reads for the title.
 */
package drarano.project.bible.app.navigate;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

import drarano.project.bible.app.bible.BibleFragmentNew;
import drarano.project.bible.app.introduce.IntroduceFragment;
import drarano.project.bible.app.note.LoadNoteListFragment;
import drarano.project.bible.datamodel.MyCatalogNavigate;
import drarano.project.bible.utils.Utilities;

import java.util.ArrayList;

public class NavigatePresenter implements MVP_Navigate.ProvidedPresenterOps, MVP_Navigate.RequiredPresenterOps{

    /**
     * Filled by loadData; the title update indexes this list by drawer position.
     */
    private ArrayList<MyCatalogNavigate> mNavigateArray;
    private MVP_Navigate.RequiredViewOps mView;
    private MVP_Navigate.ProvidedModelOps mModel;

    /**
     * Setting the model runs loadData at once, so the view must be ready to build its drawer at
     * this point.
     */
    public void setModel(MVP_Navigate.ProvidedModelOps mModel) {
        this.mModel = mModel;
        loadData();
    }

    public NavigatePresenter(MVP_Navigate.RequiredViewOps mView) {
        this.mView = mView;
    }

    @Override
    public void onDrawerListItemSelected(int position) {
        // Positions other than 0 to 3 swap nothing but still reach the title update below.
        Fragment fragment = new Fragment();
        switch (position) {
            case 0: //Bible Pager
                fragment = new BibleFragmentNew();
                Utilities.replaceFragment(fragment, this.getActivityContext());
                break;
            case 1: // note
                fragment = LoadNoteListFragment.newInstance();
                Utilities.replaceFragment(fragment, this.getActivityContext());
                break;
            case 2: // report
                // The subject gets the device maker and model from android.os.Build appended.
                String subject = "Kinh Thánh - Android: Góp ý và báo lỗi - From "
                                                     + Build.MANUFACTURER
                                                     + " "
                                                     + Build.MODEL;

                Utilities.sendEmail(getActivityContext(), "feedback@app.example", subject);
                // The screen stays, so the title does too.
                return;
            case 3:
                fragment = IntroduceFragment.newInstance();
                Utilities.replaceFragment(fragment, this.getActivityContext());
                break;
            default:
                break;
        }
        // The title is updated for every screen position. This requires setModel to have run first
        // and the position to lie within mNavigateArray.
        mView.setCurrentNavigateTitle(mNavigateArray.get(position).getName());
    }

    @Override
    public Context getAppContext() {
        return mView.getAppContext();
    }

    @Override
    public Context getActivityContext() {
        return mView.getActivityContext();
    }

    /**
     * The list is loaded first because createDrawerLayout consumes it; the default fragment is
     * requested only after the drawer has been built.
     */
    private void loadData(){
        mNavigateArray = mModel.getDataForNavigateList();
        mView.createDrawerLayout(mNavigateArray);
        mView.loadDefaultFragment();
    }
}
