/*
 * Static helpers used by the screens: strip accents from text, swap the fragment in the content
 * frame, and open an email app with a preset address and subject.
 */
package drarano.project.bible.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import drarano.project.bible.R;

import java.text.Normalizer;

public class Utilities {

	public static String deAccent(String text) {
		// NFD splits each accented letter into its base letter plus combining marks, and the regex
		// then drops the marks, so "á" becomes "a".
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Shows the fragment in the content frame of the navigation activity that context is.
	 */
	public static void replaceFragment(Fragment fragment, Context context) {
		((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
	}

	public static void sendEmail(Context context, String address, String subject) {
		// ACTION_SENDTO with a mailto URI targets email apps. If no app can handle it,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		context.startActivity(intent);
	}
}
