/*
 * Chooses where books, images, HTML and cached responses live: under the app's private data
 * folder, or on the external card. The choice comes from a saved storage setting, which is filled
 * in when empty and downgraded to phone storage when the card is not mounted. Each directory
 * getter consults isSdcardStorage, builds a path and creates the folder if missing.
 * registerMediaReceiver listens for media eject, removal, mount and share broadcasts.
 * onSdcardChanged moves a card setting back to phone storage and closes the reader. appContext is
 * shared static state and must be set before the setting needs a resource string.
 */
package com.obletec.bplusc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.obletec.bplusc.httpservice.config.HttpConfig;
import com.obletec.bplusc.settings.AppSettings;
import com.obletec.bplusc.reader.book.BookReader;
import com.galratia.client.R;

import java.io.File;

public class StorageUtil {
	/**
	 * Used for resource strings and AppSettings.init; it stays null until registerMediaReceiver or
	 * setContext sets it.
	 */
	static Context appContext;
	private static final Boolean debugEnabled = HttpConfig.debug;
	private static BroadcastReceiver mediaReceiver = null;
	private static boolean storageFlag = false;
	/**
	 * Keeps registerMediaReceiver from registering twice and unregisterMediaReceiver from
	 * unregistering when nothing is registered.
	 */
	private static boolean receiverRegistered = false;

	/**
	 * 返回磁盘可用空间
	 */
	public static long getFreeSpace() {
		long freeSpace = 0;
		if (debugEnabled) {
			Logger.info("PhysicalStorage", "into CM_Utility getFreeSpace mehtod");
		}

		// Returns 0 when the chosen root is not an existing directory.
		File root = new File(StorageUtil.getStorageRootPath());
		if (root.exists() && root.isDirectory()) {
			StatFs stat = new StatFs(StorageUtil.getStorageRootPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Both factors are long, so 4096-byte blocks times 1,000,000 free blocks give
			// 4,096,000,000 bytes without int overflow.
			freeSpace = blockSize * availableBlocks;
		}

		return freeSpace;
	}

	/**
	 * 获得SDcard路径
	 */
	public static String getExternalStoragePath() {
		@SuppressWarnings("deprecation")
		String sdcard_path = Environment.getExternalStorageDirectory().getPath();
		return sdcard_path;
	}

	public static boolean isSdcardStorage() {
		String storage = AppSettings.getStorageSetting();

		// An empty setting is filled once from the card state and saved. A saved card choice with
		// no mounted card is downgraded to phone storage and saved, so later calls see the
		// corrected value.
		if (storage.equals("")) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				storage = appContext.getString(R.string.settingpref_store_sdcard);
			} else {
				storage = appContext.getString(R.string.settingpref_store_phone);
			}
			AppSettings.setStorageSetting(storage);
			AppSettings.commit();

		} else if (storage.equalsIgnoreCase("sdcard")
				&& (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED))) {

			storage = appContext.getString(R.string.settingpref_store_phone);
			AppSettings.setStorageSetting(storage);
			AppSettings.commit();
		}

		// True only when the stored text equals "sdcard" ignoring case, whichever resource string
		// was saved above.
		return storage.equalsIgnoreCase("sdcard");
	}

	/**
	 * 获得数据存储的根路径
	 *
	 * @return 机带存储返回 "/data/data/com.galratia.client/"；
	 *         存储卡返回 "/sdcard/"
	 */
	public static String getStorageRootPath() {
		String storageRootPath = "/data/data/com.galratia.client/";
		boolean isSdcardStorage = false;

		try {
			// Any exception, such as one from appContext still being null, falls back to the phone
			// path.
			isSdcardStorage = isSdcardStorage();
		} catch (Exception e1) {
		}

		if (isSdcardStorage) {
			storageRootPath = "/sdcard/";
		}

		return storageRootPath;
	}

	/**
	 * 是否为机带存储
	 */
	public static boolean isPhoneStorage() {
		boolean isPhoneStorage = true;
		try {
			// If the check throws, the default of true is kept and phone storage is assumed.
			if (isSdcardStorage()) {
				isPhoneStorage = false;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return isPhoneStorage;
	}

	/**
	 * 获得SDcard路径
	 */
	public static String getExternalStorageDir() {
		String storageRootDir = null;

		// Returns null when the card is not mounted, so callers must check for null.
		if (isExternalStorageMounted()) {
			storageRootDir = Environment.getExternalStorageDirectory().getPath();
		}

		return storageRootDir;
	}

	/**
	 * 判断SDcard可用
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * 书籍下载的路径
	 */
	public static String getBookDir() {
		String storageBooksDir = "/data/data/com.galratia.client/BookReaderClient/Books/";
		boolean isSdcardStorage = false;
		try {
			isSdcardStorage = isSdcardStorage();
		} catch (Exception e1) {
		}

		if (isSdcardStorage) {
			// The card path here comes from Environment, while getStorageRootPath and getImageDir
			// use the literal "/sdcard/".
			storageBooksDir = getExternalStoragePath()
					+ "/BookReaderClient/Books/";
		} else {
			storageBooksDir = "/data/data/com.galratia.client/BookReaderClient/Books/";
		}
		ensureDir(storageBooksDir);
		return storageBooksDir;
	}

	/**
	 * 图片存储的路径
	 */
	public static String getImageDir() {
		String storageImagesDir = "/data/data/com.galratia.client/BookReaderClient/Images/";
		boolean isSdcardStorage = false;
		try {
			isSdcardStorage = isSdcardStorage();
		} catch (Exception e1) {
		}

		if (isSdcardStorage) {
			storageImagesDir = "/sdcard/BookReaderClient/Images/";
		} else {
			storageImagesDir = "/data/data/com.galratia.client/BookReaderClient/Images/";
		}

		// A folder from the older layout is moved to the new card location once, into a parent
		// made first. The returned path still follows the storage setting and is made if missing.
		File oldImageFile = new File("/sdcard/" + "/com.galratia.client/Images");
		if (oldImageFile.exists()) {
			File newImageFile = new File("/sdcard/" + "BookReaderClient/Images/");
			newImageFile.getParentFile().mkdirs();
			oldImageFile.renameTo(newImageFile);
		}
		ensureDir(storageImagesDir);
		return storageImagesDir;
	}

	/**
	 * HTML存储的路径
	 */
	public static String getHtmlDir() {
		String storageHtmlsDir = "/data/data/com.galratia.client/BookReaderClient/html";
		boolean isSdcardStorage = false;
		try {
			isSdcardStorage = isSdcardStorage();
		} catch (Exception e1) {
		}

		if (isSdcardStorage) {
			storageHtmlsDir = getExternalStoragePath()
					+ "/BookReaderClient/html";
		} else {
			storageHtmlsDir = "/data/data/com.galratia.client/BookReaderClient/html";
		}

		ensureDir(storageHtmlsDir);
		return storageHtmlsDir;
	}

	/**
	 * 判断这个图片是否有缓存
	 *
	 * @param imageUrl
	 */
	public static boolean hasCachedImage(String imageUrl) {
		String imagePath = null;
		if (StringUtil.isEmpty(imageUrl)
				|| !imageUrl.startsWith("http://")) {
			return false;
		}

		String sdImagePath = "/sdcard/BookReaderClient/Images/"
				+ getImageFileName(imageUrl);
		String phoneImagePath = "/data/data/com.galratia.client/BookReaderClient/Images/"
				+ getImageFileName(imageUrl);
		String phoneCachePath = "/data/data/com.galratia.client/bak_image/"
				+ getImageFileName(imageUrl);
		// The card, phone and bak_image folders are checked in that order, and a hit in any one
		// gives true whatever the storage setting.
		if (FileUtil.fileExists(sdImagePath)) {
			imagePath = sdImagePath;
		} else if (FileUtil.fileExists(phoneImagePath)) {
			imagePath = phoneImagePath;
		} else if (FileUtil.fileExists(phoneCachePath)) {
			imagePath = phoneCachePath;
		}

		return imagePath != null && !"".equals(imagePath);
	}

	private static void ensureDir(String dirPath) {
		File toDir = new File(dirPath);
		if (!toDir.exists()) {
			toDir.mkdirs();
		}
	}

	public static String getImageFileName(String imageUrl) {
		String imageFileName = null;
		if (imageUrl != null) {
			int index = imageUrl.lastIndexOf(".");
			if (index != -1) {
				String postfix = imageUrl.substring(index);

				if (".png".equalsIgnoreCase(postfix)
						|| ".jpg".equalsIgnoreCase(postfix)
						|| ".jpeg".equalsIgnoreCase(postfix)
						|| ".gif".equalsIgnoreCase(postfix)
						|| ".bmp".equalsIgnoreCase(postfix))
					imageFileName = String.valueOf(imageUrl.hashCode())
							+ postfix;
				else
					imageFileName = String.valueOf(imageUrl.hashCode())
							+ ".null";
			} else
				imageFileName = String.valueOf(imageUrl.hashCode())
						+ ".null";
		}

		return imageFileName;
	}

	/**
	 * 获得缓存的路径
	 */
	public static String getResponseCacheDir() {
		// Always on phone storage, whatever the storage setting.
		String storageResponseDir = "/data/data/com.galratia.client/cache/response/";
		ensureDir(storageResponseDir);
		return storageResponseDir;
	}

	static void onSdcardChanged() {
		Logger.info("CM_Utility", "prosessSdcardChange()");
		String storage;
		// AppSettings is first initialized with appContext if it has no instance yet, so
		// appContext must already be set.
		if (AppSettings.getInstance() == null) {
			AppSettings.init(StorageUtil.appContext);
			storage = AppSettings.getStorageSetting();
		} else {
			storage = AppSettings.getStorageSetting();
		}
		Logger.info("CM_Utility", "ACTION_MEDIA_EJECT  storage=" + storage);

		// Acts only when card storage was selected. The setting switches to phone storage and is
		// saved, then a short toast is shown and the reader activity is finished if one exists.
		if (storage
				.equalsIgnoreCase(StorageUtil.appContext
						.getString(R.string.settingpref_store_sdcard))) {
			AppSettings
					.setStorageSetting(StorageUtil.appContext
							.getString(R.string.settingpref_store_phone));
			AppSettings.commit();
			if (BookReader.getInstance() != null) {
				Toast.makeText(BookReader.getInstance(),
						"SD\u5361\u975e\u6b63\u5e38\u79fb\u9664", Toast.LENGTH_SHORT).show();
				BookReader.getInstance().finish();
			}
		}
	}

	public static void registerMediaReceiver(Context context) {
		if (receiverRegistered) {
			return;
		}
		StorageUtil.appContext = context;
		if (mediaReceiver == null) {
			mediaReceiver = new MediaEjectReceiver();
			final IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_SHARED);
			// Media broadcasts carry the mount point as a file URI, so without the "file" scheme
			// the filter would match none of them.
			filter.addDataScheme("file");
			context.registerReceiver(mediaReceiver, filter);
			receiverRegistered = true;
		}
	}

	public static void unregisterMediaReceiver(Context context) {
		// Both fields are cleared only after a successful unregister, so a failed call leaves the
		// receiver counted as registered.
		if (mediaReceiver != null && receiverRegistered) {
			try {
				context.unregisterReceiver(mediaReceiver);
				receiverRegistered = false;
				mediaReceiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void setContext(Context context) {
		StorageUtil.appContext = context;
	}

	public static void clearResponseCache() {
		File responseFile = new File("/data/data/com.galratia.client/cache/response/");
		// Only plain files directly inside the folder are deleted; subfolders remain.
		if (!responseFile.isDirectory() || !responseFile.exists())
			return;
		File[] files = responseFile.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.exists()) {
					try {
						file.delete();
					} catch (Exception e) {

					}
				}
			}
		}
	}
}
