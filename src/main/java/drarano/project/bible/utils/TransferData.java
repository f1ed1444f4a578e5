/*
 * Unzips on the calling thread, one entry at a time. It notifies the delegate with true only after
 * every entry has been written. When reading or writing throws, the zip stream is still closed,
 * the IOException goes to the caller and the delegate is not told.
 */
package drarano.project.bible.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the zip <filesDir>/DB.db into <filesDir>, giving Bible/..., then tells the delegate.
 */
public class TransferData {
	private Context context;
	private ServerUtils.NotifyDownloadDataTaskDelegate delegate;

	public TransferData(Context context, ServerUtils.NotifyDownloadDataTaskDelegate delegate) {
		this.context = context;
		this.delegate = delegate;
	}

	public void execute() throws IOException {
		File folder = context.getFilesDir();
		ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(folder, "DB.db")));
		try {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				// Entry names become paths under filesDir, so "Bible/x.txt" lands at
				// <filesDir>/Bible/x.txt.
				File file = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// The parent folders are created because a zip may list files without their
					// own folder entries.
					file.getParentFile().mkdirs();
					// copy reads until the current entry ends and closes only the file stream,
					// leaving zip open for the next entry.
					FileManager.copy(zip, new FileOutputStream(file));
				}
			}
		} finally {
			zip.close();
		}
		delegate.notifyDownloadDataFinished(true);
	}
}
