/*
 * Lists every stored note as a row showing "bookId chapter:verse content" over its highlight
 * colour. The rows come from VerseHighlightProvider in _id order, read each time the view is
 * created. The list does not change while it is shown.
 */
package drarano.project.bible.app.note;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import drarano.project.bible.dataprovider.NoteVerseObj;
import drarano.project.bible.dataprovider.VerseHighlightProvider;

public class LoadNoteListFragment extends Fragment {

	public static LoadNoteListFragment newInstance() {
		return new LoadNoteListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<NoteVerseObj>(getActivity(), android.R.layout.simple_list_item_1,
				new VerseHighlightProvider().getAllNoteVerse()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView = (TextView) super.getView(position, convertView, parent);
				NoteVerseObj note = getItem(position);
				// The row shows the stored book id, not a book name.
				textView.setText(note.getBookId() + " " + note.getChapter() + ":" + note.getVerse() + " " + note.getContent());
				textView.setBackgroundColor(Color.parseColor(note.getHighlightColor()));
				return textView;
			}
		});
		return listView;
	}
}
