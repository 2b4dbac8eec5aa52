/*
 * Copies the extras of the unzip broadcast into fields and starts a PluginInstallTask. install
 * extracts every ZIP entry to disk and records success or failure in resultCode.
 */
package com.obletec.bplusc.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs a ZIP plugin on the unzip broadcast: ZIP_PATH is unzipped under UNZIP_PATH by a
 * PluginInstallTask, which then broadcasts the result for PLUGIN_ID_TAG.
 */
public class PluginInstallReceiver extends BroadcastReceiver {

	Context context;
	String filePath;
	String sourceUrl;
	String pluginId;
	/** 0 done, 1 failed */
	int resultCode = 0;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The application context stays valid after onReceive returns.
		this.context = context.getApplicationContext();
		filePath = intent.getStringExtra("ZIP_PATH");
		// Holds the target folder, which is the parent of every extracted entry.
		sourceUrl = intent.getStringExtra("UNZIP_PATH");
		pluginId = intent.getStringExtra("PLUGIN_ID_TAG");
		new PluginInstallTask(this).execute();
	}

	/**
	 * Unzips every entry of the file under the folder.
	 */
	void install(final Context context, final String filePath, final String sourceUrl) {
		try {
			ZipFile zip = new ZipFile(filePath);
			try {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					File target = new File(sourceUrl, entry.getName());
					if (entry.isDirectory()) {
						target.mkdirs();
						continue;
					}
					// An entry can come without its directory entries, so each file creates its
					// own parent folders.
					target.getParentFile().mkdirs();
					InputStream in = zip.getInputStream(entry);
					OutputStream out = new FileOutputStream(target);
					try {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = in.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
					} finally {
						out.close();
						in.close();
					}
				}
			} finally {
				zip.close();
			}
			// Set on each call. An IOException at any entry gives 1, and the files written before
			// it stay on disk.
			resultCode = 0;
		} catch (IOException e) {
			resultCode = 1;
		}
	}

	long getFileSize(final String path) {
		// Gives 0 when the file does not exist.
		return new File(path).length();
	}
}
