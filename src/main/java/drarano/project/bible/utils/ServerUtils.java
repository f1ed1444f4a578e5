/*
 * Two AsyncTasks that do network work off the main thread and report through delegate interfaces
 * in onPostExecute, on the main thread. One reads a URL into a UTF-8 string. The other saves a URL
 * to a file and then unzips it with TransferData. Each task expects setDelegate before execute.
 */
package drarano.project.bible.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ServerUtils {

	public interface GetStringDataFromServerDelegate {
		/** data is null when the server can't be reached. */
		void onGetStringDataFromServer(String data);
	}

	public interface NotifyDownloadDataTaskDelegate {
		void notifyDownloadDataFinished(boolean isSuccess);
	}

	/**
	 * FileManager.copy closes out, and in is closed here afterwards.
	 */
	private static void download(String url, OutputStream out) throws IOException {
		InputStream in = new URL(url).openStream();
		FileManager.copy(in, out);
		in.close();
	}

	/**
	 * onPostExecute calls the delegate with no null check, so setDelegate must come first.
	 */
	public static class TaskGetStringDataFromServer extends AsyncTask<Void, Void, String> {
		private String url;
		private GetStringDataFromServerDelegate delegate;

		public TaskGetStringDataFromServer(Context context, String url) {
			this.url = url;
		}

		public void setDelegate(GetStringDataFromServerDelegate delegate) {
			this.delegate = delegate;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				download(url, out);
				// The whole body is decoded as UTF-8.
				return out.toString("UTF-8");
			} catch (IOException e) {
				// Any IOException, including an unreachable server, turns into null for the
				// delegate.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String data) {
			delegate.onGetStringDataFromServer(data);
		}
	}

	/**
	 * Saves the download to savePath, then unpacks it with TransferData, which tells the delegate.
	 */
	public static class UpdateDataTask extends AsyncTask<Void, Void, Boolean> {
		private Context context;
		private String savePath;
		private String url;
		private NotifyDownloadDataTaskDelegate delegate;

		public UpdateDataTask(Context context, String savePath, String url) {
			this.context = context;
			this.savePath = savePath;
			this.url = url;
		}

		public void setDelegate(NotifyDownloadDataTaskDelegate delegate) {
			this.delegate = delegate;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				download(url, new FileOutputStream(savePath));
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean downloaded) {
			// TransferData runs right here, on the main thread, inside onPostExecute.
			try {
				if (downloaded) {
					// On success TransferData itself calls notifyDownloadDataFinished(true), so
					// the return skips the false call below.
					new TransferData(context, delegate).execute();
					return;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reached when the download failed or the unzip threw before notifying.
			delegate.notifyDownloadDataFinished(false);
		}
	}
}
