/*
 * Checks the install step that follows a download. A zip plugin is unpacked into the app's Plugins
 * folder when its size matches the recorded totalSize, and falls back to downloadable otherwise.
 * An apk plugin is handed to the system installer and then follows package added and removed
 * broadcasts, and an installed zip plugin asks before it is removed. Each test fakes a finished
 * download with downloaded, then clicks the button and waits for the state to settle.
 */
package com.obletec.bplusc.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.obletec.bplusc.TestSupport;
import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.obletec.bplusc.plugin.model.AbsPluginBuilder;
import com.galratia.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PluginInstallTest {

	static final String PDF_DIR = "/data/data/com.galratia.client/Plugins/pdf/";

	@After
	public void tearDown() {
		TestSupport.delete("/data/data/com.galratia.client/Plugins", "/sdcard/BookReaderClient");
	}

	/** Leaves the plugin's file as a finished download would, with the size it recorded. */
	static PluginInfo downloaded(String id, byte[] file, long totalSize) throws Exception {
		// The builder gives the same download path the screen reads, so the file lands where a
		// real download would.
		String path = AbsPluginBuilder.of(id).build().downloadPath;
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), file);
		// The tests expect install to fail when this value differs from the file's length.
		ServiceHelper.setPluginInfoValue(id, "totalSize", String.valueOf(totalSize));
		PluginInfo screen = PluginInfoTest.open(id);
		// Precondition: a file plus a recorded size makes the screen offer install.
		assertEquals(PluginState.CAN_INSTALL, screen.data.state);
		return screen;
	}

	static byte[] pdfZip() throws Exception {
		File zip = File.createTempFile("pdf", ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// A directory entry then a file entry, so unpacking yields pdf/lib/reader.so under
		// Plugins.
		out.putNextEntry(new ZipEntry("pdf/"));
		out.putNextEntry(new ZipEntry("pdf/lib/reader.so"));
		out.write("reader".getBytes());
		out.close();
		byte[] bytes = Files.readAllBytes(zip.toPath());
		zip.delete();
		return bytes;
	}

	static PluginState install(final PluginInfo screen) throws Exception {
		screen.findViewById(R.id.plugin_button).performClick();
		// Returns whatever state follows the click, USING on success or CAN_DOWNLOAD on failure;
		// if the state never changes, waitUntil fails after ten seconds.
		TestSupport.waitUntil(() -> screen.data.state != PluginState.CAN_INSTALL);
		return screen.data.state;
	}

	@Test
	public void zipPluginIsUnzippedAndInUse() throws Exception {
		byte[] zip = pdfZip();
		PluginInfo screen = downloaded("0203", zip, zip.length);
		assertEquals(PluginState.USING, install(screen));
		assertEquals("reader", new String(Files.readAllBytes(new File(PDF_DIR + "lib/reader.so").toPath())));
		assertEquals(screen.getString(R.string.plug_in_manage_status_install_success), ShadowToast.getTextOfLatestToast());
		// A successful install clears the recorded size.
		assertNull(ServiceHelper.getPluginInfoValue("0203", "totalSize"));
	}

	@Test
	public void zipOfWrongSizeIsDeletedAndFails() throws Exception {
		byte[] zip = pdfZip();
		// One byte more than the file's real length makes the size check fail.
		PluginInfo screen = downloaded("0203", zip, zip.length + 1);
		assertEquals(PluginState.CAN_DOWNLOAD, install(screen));
		assertFalse(new File(screen.data.filePath).exists());
		assertEquals(screen.getString(R.string.plug_in_manage_status_install_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void damagedZipFails() throws Exception {
		// 9 is the length of the text, so the size matches and only unpacking can fail.
		PluginInfo screen = downloaded("0203", "not a zip".getBytes(), 9);
		assertEquals(PluginState.CAN_DOWNLOAD, install(screen));
		assertEquals(screen.getString(R.string.plug_in_manage_status_install_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void apkPluginGoesToInstallerAndFollowsItsPackage() throws Exception {
		PluginInfo screen = downloaded("0204", "apk".getBytes(), 3);
		String path = screen.data.filePath;
		screen.findViewById(R.id.plugin_button).performClick();
		// The click starts a VIEW intent for the apk file with the package archive MIME type.
		Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(new File(path)), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());

		// Registers the package with a launcher activity so the later click has a main activity to
		// start.
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo office = new PackageInfo();
		office.packageName = "com.ophone.reader.office";
		packages.installPackage(office);
		ComponentName main = new ComponentName(office.packageName, office.packageName + ".Main");
		packages.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);
		// The added broadcast is what moves the screen to USING and removes the downloaded apk.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + office.packageName)));
		TestSupport.waitUntil(() -> screen.data.state == PluginState.USING);
		assertFalse(new File(path).exists());

		screen.findViewById(R.id.plugin_button).performClick();
		assertEquals(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());

		// Removing the package sends the plugin back to downloadable.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + office.packageName)));
		TestSupport.waitUntil(() -> screen.data.state == PluginState.CAN_DOWNLOAD);
		assertFalse(screen.data.installed);
	}

	@Test
	public void installedZipPluginCanBeRemovedOrKept() throws Exception {
		PluginInfoTest.install(PDF_DIR);
		PluginInfo screen = PluginInfoTest.open("0203");
		assertEquals(PluginState.USING, screen.data.state);
		screen.findViewById(R.id.plugin_button).performClick();
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the dialog's click handling before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(PluginState.USING, screen.data.state);
		assertTrue(new File(PDF_DIR, "plugin.dat").exists());

		// Clears the remembered dialog so the wait below sees only the new one.
		ShadowAlertDialog.reset();
		screen.findViewById(R.id.plugin_button).performClick();
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The positive button deletes the plugin folder and resets the state.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PluginState.CAN_DOWNLOAD, screen.data.state);
		assertFalse(new File(PDF_DIR).exists());
	}
}
