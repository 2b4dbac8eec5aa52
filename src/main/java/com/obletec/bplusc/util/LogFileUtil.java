/*
 * Writes timestamped lines to text logs in a folder on external storage, and removes files from
 * disk. writeLog creates the log folder when it is missing, then either replaces the named file or
 * appends to it, one line per call. clearJsCache deletes only plain files directly inside one
 * fixed cache folder, while deleteRecursively removes a whole tree, children before parents.
 */
package com.obletec.bplusc.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileUtil {

	public static void writeLog(String filename, String content,
			boolean isOverwrite) {
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/CMReaderLog/";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The ".txt" suffix is added here, so a filename of "boot" writes CMReaderLog/boot.txt.
		File logfile = new File(path + filename + ".txt");

		// 格式化时间
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String time = dateFormat.format(now);

		// 删除已存在的文件
		if (logfile.exists() && isOverwrite) {
			logfile.delete();
			logfile = new File(path + filename + ".txt");
		}
		try {
			// The append flag is the inverse of isOverwrite, so false keeps the earlier lines and
			// true leaves only this one line in the file.
			FileWriter writer = new FileWriter(logfile, !isOverwrite);
			writer.write(time + "  \t" + content + "\n");
			writer.close();
		} catch (Exception e) {
		}
	}

	public static void clearJsCache() {

		String cachePath = "/data/data/com.galratia.client/cache/"
				+ "vmag/js";
		File cacheDir = new File(cachePath);
		if (!cacheDir.exists() || !cacheDir.isDirectory())
			return;
		File[] files = cacheDir.listFiles();
		if (files == null || files.length <= 0)
			return;
		// Subfolders are left in place; only files lying directly under the js folder are deleted.
		for (int i = 0; i < files.length; i++) {
			if (files[i] != null && files[i].exists() && files[i].isFile()) {
				files[i].delete();
			}
		}
	}

	public static void deleteRecursively(File f) {
		if (f != null) {
			// A non-empty directory cannot be deleted with File.delete, so its children are
			// deleted first and then the directory itself. A path that cannot be listed is only
			// deleted.
			String[] names = f.list();
			if (f.isFile() || names == null || names.length == 0) {
				f.delete();
			} else {
				File files[] = f.listFiles();
				if (files != null) {
					for (File child : files) {
						deleteRecursively(child);
					}
					f.delete();
				}
			}
		}
	}

}
