package drarano.project.bible.app.introduce;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import drarano.project.bible.R;
import drarano.project.bible.dataprovider.BibleManager;
import drarano.project.bible.dataprovider.TranslationObj;

public class IntroduceFragment extends Fragment {

    public static final String KEY_VERSION_ID = "KEY_VERSION_ID";
    private BibleManager bibleManager;
    private int versionId;

    /**
     * Attaches an empty argument bundle, so the fragment carries no input of its own and takes all
     * its data from BibleManager.
     */
    public static IntroduceFragment newInstance() {
        Bundle args = new Bundle();

        IntroduceFragment fragment = new IntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only if the app's Application object is a BibleManager; MainModel casts
        // the same object and fills it in loadBibleSettings.
        bibleManager = (BibleManager) this.getActivity().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_introduce, container, false);

        TextView txtIntroduce = rootView.findViewById(R.id.txtIntroduce);

        TranslationObj translationObj = bibleManager.getTranslationObj();

        // Line breaks and bold or italic styling come from HTML tags, because the text goes
        // through Html.fromHtml rather than being set as plain text. The translation fields are
        // joined in as they are, so any markup they contain is rendered too.
        String introString = "<b>Vaajtswv Txujlug<br> Phoo Tshab hab phoo Qub</b>";
        introString += "<br>" + translationObj.getName();
        introString += "<br><br><i>Tus txhais:</i>";
        introString += "<br><b>" + translationObj.getAuthor() + "</b>";
        introString += "<br><br><i>Xyoo luam tawm:</i>";
        introString += "<br><b>" + translationObj.getPublishing() + "</b>";
        introString += "<br><br><i>Cai txwv phoo:</i>";
        introString += "<br><b>" + translationObj.getCopyright() + "</b>";
        introString += "<br><br>Siv yoom nthuav dlaav lug ntawm Pawg ntseeg Moo zoo Nyaablaaj Qaab teb Phaab Tshaab Xo.";
        introString += "<br>Phau txhais 1.0";
        txtIntroduce.setText(Html.fromHtml(introString));
        return rootView;
    }
}
