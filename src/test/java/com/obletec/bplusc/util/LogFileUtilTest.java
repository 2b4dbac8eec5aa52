/*
 * Checks LogFileUtil: log lines go to CMReaderLog under external storage, appended or overwritten
 * depending on the third argument. The JS cache clear removes only top-level files, and recursive
 * delete removes a whole tree.
 */
package com.obletec.bplusc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.obletec.bplusc.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogFileUtilTest {

	@Test
	public void writeLogAppendsOrOverwrites() throws Exception {
		// With false the second call appends, so two lines remain.
		LogFileUtil.writeLog("net", "first", false);
		LogFileUtil.writeLog("net", "second", false);
		File log = new File(Environment.getExternalStorageDirectory(), "CMReaderLog/net.txt");
		List<String> lines = Files.readAllLines(log.toPath());
		assertEquals(2, lines.size());
		// Each line is a date and time, two spaces, a tab, then the message.
		assertTrue(lines.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d  \tsecond"));
		// With true the file is overwritten, leaving only this line.
		LogFileUtil.writeLog("net", "third", true);
		lines = Files.readAllLines(log.toPath());
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).endsWith("\tthird"));
	}

	@Test
	public void clearJsCacheKeepsFolders() throws Exception {
		File js = new File("/data/data/com.galratia.client/cache/vmag/js");
		new File(js, "lib").mkdirs();
		new File(js, "app.js").createNewFile();
		new File(js, "lib/util.js").createNewFile();
		LogFileUtil.clearJsCache();
		assertFalse(new File(js, "app.js").exists());
		// Files inside subfolders survive the clear.
		assertTrue(new File(js, "lib/util.js").exists());
		// Cleans up here because the class has no teardown.
		TestSupport.delete("/data/data/com.galratia.client/cache");
	}

	@Test
	public void deleteRecursivelyRemovesTheTree() throws Exception {
		File root = Files.createTempDirectory("tree").toFile();
		new File(root, "a/b").mkdirs();
		new File(root, "a/b/c.txt").createNewFile();
		new File(root, "d.txt").createNewFile();
		LogFileUtil.deleteRecursively(root);
		assertFalse(root.exists());
	}
}
