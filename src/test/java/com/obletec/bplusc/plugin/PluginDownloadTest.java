/*
 * Drives the plugin screen's download button against the local FileServer. It checks that a
 * download needs a mounted card and a network before any request is sent, and that a failed
 * request leaves the plugin paused. It also checks that a download paused halfway resumes to the
 * exact bytes, whether the server honours Range or sends the whole file again.
 */
package com.obletec.bplusc.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.obletec.bplusc.TestSupport;
import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.galratia.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class PluginDownloadTest {

	private TestSupport.FileServer server;
	/**
	 * 100000 bytes, so the server's first answer stalls after 50000.
	 */
	private final byte[] plugin = new byte[100000];

	@Before
	public void setUp() throws Exception {
		// A fixed seed gives the same bytes every run.
		new Random(7).nextBytes(plugin);
		server = new TestSupport.FileServer();
		server.files.put("plugins/0203.zip", plugin);
		server.files.put("plugins/0204.apk", plugin);
	}

	@After
	public void tearDown() {
		server.stop();
		TestSupport.delete("/sdcard/BookReaderClient");
	}

	@Test
	public void downloadNeedsCardAndNetwork() {
		// No card is mounted yet, so the first click only shows the no-card toast.
		PluginInfo screen = PluginInfoTest.open("0203");
		screen.findViewById(R.id.plugin_button).performClick();
		assertEquals(screen.getString(R.string.plug_in_no_sdcard_alert), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the second click show the network error instead.
		shadowOf(manager).setActiveNetworkInfo(null);
		screen.findViewById(R.id.plugin_button).performClick();
		assertEquals(screen.getString(R.string.network_error_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(PluginState.CAN_DOWNLOAD, screen.data.state);
		// No request reached the server, so both checks run before any download starts.
		assertEquals(0, server.requests.size());
	}

	@Test
	public void failedDownloadLeavesPause() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With no files the server answers 404.
		server.files.clear();
		final PluginInfo screen = PluginInfoTest.open("0203");
		screen.findViewById(R.id.plugin_button).performClick();
		TestSupport.waitUntil(() -> screen.data.state == PluginState.PAUSE);
		assertEquals(null, screen.data.filePath);
	}

	@Test
	public void downloadPausesAndResumesFromWhereItStopped() throws Exception {
		assertArrayEquals(plugin, downloadWithPause("0204"));
		assertTrue(server.requests.get(1).matches("/plugins/0204.apk bytes=\\d+-"));
	}

	@Test
	public void resumeStartsAgainWhenServerIgnoresRanges() throws Exception {
		// The server then answers the resumed request with 200 and the whole file, so the bytes
		// only match if the client starts the file over instead of appending.
		server.honourRanges = false;
		assertArrayEquals(plugin, downloadWithPause("0203"));
	}

	private byte[] downloadWithPause(String id) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.stall = new CountDownLatch(1);
		final PluginInfo screen = PluginInfoTest.open(id);
		final File file = new File(screen.data.downloadPath);
		screen.findViewById(R.id.plugin_button).performClick();
		assertEquals(PluginState.DOWNLOADING, screen.data.state);
		// The server stalls after half the file, so the file stops growing at 50000 bytes.
		TestSupport.waitUntil(() -> file.length() == plugin.length / 2);
		screen.findViewById(R.id.plugin_button).performClick();
		// Released after the pause click, so the stalled first answer ends while the download is
		// already paused.
		server.stall.countDown();
		assertEquals(PluginState.PAUSE, screen.data.state);
		assertEquals("继续", PluginInfoTest.text(screen, R.id.plugin_button));
		screen.findViewById(R.id.plugin_button).performClick();
		TestSupport.waitUntil(() -> screen.data.state == PluginState.CAN_INSTALL);
		assertEquals(file.getPath(), screen.data.filePath);
		// The full size is recorded in the plugin info store under totalSize.
		assertEquals(String.valueOf(plugin.length), ServiceHelper.getPluginInfoValue(id, "totalSize"));
		assertEquals("安装", PluginInfoTest.text(screen, R.id.plugin_button));
		return Files.readAllBytes(file.toPath());
	}
}
