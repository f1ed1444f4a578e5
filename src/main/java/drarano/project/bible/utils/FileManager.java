package drarano.project.bible.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManager {

	public static boolean checkFolderInInternalStorage(Context context, String folderName) {
		return new File(context.getFilesDir(), folderName).isDirectory();
	}

	/**
	 * Copies assets/<assetFolder>/<fileName> to <filesDir>/<fileName>; an empty assetFolder means
	 * the assets root.
	 */
	public static void copyFileFromAssetToInternalStorage(Context context, String assetFolder, String fileName) {
		try {
			InputStream in = context.getAssets().open(assetFolder.isEmpty() ? fileName : assetFolder + "/" + fileName);
			copy(in, new FileOutputStream(new File(context.getFilesDir(), fileName)));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the file's text, or null when it can't be read.
	 */
	public static String getJsonDataFromStorageWithPath(String path) {
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Copies in to out and closes out; in stays open.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int count; (count = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, count);
		}
		out.close();
	}
}
