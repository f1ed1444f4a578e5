/*
 * Start screen with no layout: onCreate hands control to a MainPresenter, which later calls
 * openNavigateScreen.
 */
package drarano.project.bible.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import drarano.project.bible.app.navigate.NavigateActivity;

public class MainActivity extends Activity implements MVP_Main.RequiredViewOps {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MainPresenter(this).start();
	}

	@Override
	public Context getActivityContext() {
		return this;
	}

	@Override
	public void openNavigateScreen() {
		startActivity(new Intent(this, NavigateActivity.class));
		// finish takes the start screen off the back stack, so Back from navigation doesn't return
		// here.
		finish();
	}
}
