/*
 * Runs one plugin download on a background thread for the PluginInfo screen that creates it.
 * start, pause and the read loop share the volatile paused flag. start waits for the old thread to
 * end before a new one measures the file, so a resumed download does not overlap the paused one.
 * Results go back to the screen on its UI thread.
 */
package com.obletec.bplusc.plugin;

import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.obletec.bplusc.plugin.model.PluginInfoData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the plugin of a screen from data.url to data.downloadPath. A pause keeps what came,
 * and the next start asks the server for the rest; a server that ignores the range sends the
 * whole file again. The end gives CAN_INSTALL, a failure PAUSE.
 */
class PluginDownloadTask implements Runnable {

	final PluginInfo owner;
	final PluginInfoData data;
	private volatile boolean paused;
	private Thread thread;

	PluginDownloadTask(final PluginInfo owner) {
		this.owner = owner;
		this.data = owner.data;
	}

	/**
	 * Starts, or goes on once the paused download has stopped.
	 */
	void start() {
		try {
			if (thread != null) {
				// Blocks the caller until the paused thread leaves its read loop. An interrupt
				// while waiting keeps the interrupt flag set and starts nothing.
				thread.join();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		}
		paused = false;
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * The download stops after the read under way; what came is kept.
	 */
	void pause() {
		paused = true;
	}

	@Override
	public void run() {
		boolean completed = false;
		try {
			completed = download();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A paused run reports nothing and leaves the state to whoever paused it.
		if (paused) {
			return;
		}
		final boolean success = completed;
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (success) {
					data.filePath = data.downloadPath;
				}
				PluginInfo.updateState(success ? PluginState.CAN_INSTALL : PluginState.PAUSE);
			}
		});
	}

	private boolean download() throws IOException {
		File file = new File(data.downloadPath);
		file.getParentFile().mkdirs();
		// The bytes already on disk decide whether to ask for a range; a missing file gives 0.
		long done = file.length();
		HttpURLConnection connection = (HttpURLConnection) new URL(data.url).openConnection();
		try {
			if (done > 0) {
				connection.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = connection.getResponseCode();
			if (done > 0 && code == 416) { // nothing is left to send
				return true;
			}
			// Only 206 means the server honoured the range, and any other code rewrites the file
			// from its start. For example, with 1000 bytes kept and a 206 of 500 bytes, totalSize
			// is 1500 and the bytes are appended.
			boolean append = code == HttpURLConnection.HTTP_PARTIAL;
			if (!append) {
				done = 0;
			}
			InputStream in = connection.getInputStream();
			ServiceHelper.setPluginInfoValue(data.id, "totalSize", String.valueOf(done + connection.getContentLength()));
			OutputStream out = new FileOutputStream(file, append);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while (!paused && (count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
			// False when the loop stopped for a pause rather than at the end of the stream.
			return !paused;
		} finally {
			connection.disconnect();
		}
	}
}
