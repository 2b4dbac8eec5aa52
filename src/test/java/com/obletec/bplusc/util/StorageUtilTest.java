/*
 * Checks how StorageUtil picks between phone storage under the app's data folder and the card. An
 * empty setting follows whether a card is mounted, a saved card setting without a card falls back
 * to phone, and ejecting the card switches to phone and closes the reader. It also checks the
 * folders it creates, image cache names, response cache clearing and free space.
 */
package com.obletec.bplusc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.obletec.bplusc.TestSupport;
import com.obletec.bplusc.reader.book.BookReader;
import com.obletec.bplusc.settings.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {

	static final String PHONE = "/data/data/com.galratia.client/";

	@After
	public void tearDown() {
		TestSupport.delete(PHONE + "BookReaderClient", PHONE + "cache", PHONE + "bak_image", "/sdcard/BookReaderClient", "/sdcard/com.galratia.client");
	}

	@Test
	public void emptySettingFollowsTheCard() {
		// No card is mounted by default, so the phone is chosen and stored.
		assertTrue(StorageUtil.isPhoneStorage());
		assertEquals("phone", AppSettings.getStorageSetting());

		// An empty setting is decided afresh, here for the mounted card.
		AppSettings.setStorageSetting("");
		AppSettings.commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals("/sdcard/", StorageUtil.getStorageRootPath());
		assertEquals("sdcard", AppSettings.getStorageSetting());
		assertEquals(StorageUtil.getExternalStoragePath() + "/BookReaderClient/Books/", StorageUtil.getBookDir());
		assertEquals("/sdcard/BookReaderClient/Images/", StorageUtil.getImageDir());
		// Asking for a folder creates it.
		assertTrue(new File("/sdcard/BookReaderClient/Images/").isDirectory());
	}

	@Test
	public void savedCardWithoutCardTurnsToPhone() {
		// A saved card setting with no card mounted falls back to phone and rewrites the setting.
		AppSettings.setStorageSetting("sdcard");
		AppSettings.commit();
		assertEquals(PHONE, StorageUtil.getStorageRootPath());
		assertEquals("phone", AppSettings.getStorageSetting());
		new File("/sdcard/com.galratia.client/Images").mkdirs();
		String[] dirs = { StorageUtil.getBookDir(), StorageUtil.getImageDir(), StorageUtil.getHtmlDir(), StorageUtil.getResponseCacheDir() };
		String[] expected = { "BookReaderClient/Books/", "BookReaderClient/Images/", "BookReaderClient/html", "cache/response/" };
		for (int i = 0; i < dirs.length; i++) {
			assertEquals(PHONE + expected[i], dirs[i]);
			assertTrue(new File(dirs[i]).isDirectory());
		}
		// After the getters, the card's Images folder exists under BookReaderClient and not under
		// the package-named folder.
		assertTrue(new File("/sdcard/BookReaderClient/Images").isDirectory());
		assertFalse(new File("/sdcard/com.galratia.client/Images").exists());
		// 100 blocks, 20 free, 10 available: the free space is the 10 available blocks times the
		// block size.
		ShadowStatFs.registerStats(PHONE, 100, 20, 10);
		assertEquals(10L * ShadowStatFs.BLOCK_SIZE, StorageUtil.getFreeSpace());
	}

	@Test
	public void cachedImagesAndTheirNames() throws Exception {
		String url = "http://books.example/cover.JPG";
		// The name is the URL's hashCode, a dot, then the extension; the extension part is null
		// for a URL with none and for .txt.
		assertEquals(url.hashCode() + ".JPG", StorageUtil.getImageFileName(url));
		assertEquals("http://a/b".hashCode() + ".null", StorageUtil.getImageFileName("http://a/b"));
		assertEquals("http://a/b.txt".hashCode() + ".null", StorageUtil.getImageFileName("http://a/b.txt"));
		assertFalse(StorageUtil.hasCachedImage(url));
		new File(PHONE + "bak_image").mkdirs();
		new File(PHONE + "bak_image/" + StorageUtil.getImageFileName(url)).createNewFile();
		assertTrue(StorageUtil.hasCachedImage(url));
		assertFalse(StorageUtil.hasCachedImage("ftp://books.example/cover.JPG"));
	}

	@Test
	public void clearResponseCacheRemovesOnlyFiles() throws Exception {
		String dir = StorageUtil.getResponseCacheDir();
		new File(dir, "page.json").createNewFile();
		// A subfolder survives the clear; only files are removed.
		new File(dir, "keep").mkdir();
		StorageUtil.clearResponseCache();
		assertFalse(new File(dir, "page.json").exists());
		assertTrue(new File(dir, "keep").exists());
	}

	@Test
	public void ejectedCardClosesTheReader() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppSettings.setStorageSetting("sdcard");
		AppSettings.commit();
		BookReader reader = Robolectric.buildActivity(BookReader.class).setup().get();
		Uri card = Uri.parse("file:///sdcard");
		// A mount broadcast leaves the setting and the reader alone.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, card));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("sdcard", AppSettings.getStorageSetting());
		assertFalse(reader.isFinishing());

		// Ejecting the card switches storage to phone, shows a toast and finishes the reader.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, card));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("phone", AppSettings.getStorageSetting());
		assertEquals("SD卡非正常移除", ShadowToast.getTextOfLatestToast());
		assertTrue(reader.isFinishing());
	}
}
