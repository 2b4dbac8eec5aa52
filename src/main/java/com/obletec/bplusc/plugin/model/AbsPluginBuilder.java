/*
 * Base of the per-plugin models. Each subclass answers the abstract getters, and build turns them
 * into a PluginInfoData with the download address, download path, install check and starting state
 * worked out. of maps a plugin id to its model.
 */
package com.obletec.bplusc.plugin.model;

import android.content.pm.PackageManager;

import com.obletec.bplusc.httpservice.config.HttpConfig;
import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.obletec.bplusc.plugin.PluginState;
import com.obletec.bplusc.plugin.PluginType;

import java.io.File;

/**
 * A plugin model: what it says of its plugin, and the data built from it.
 */
public abstract class AbsPluginBuilder {

	protected abstract String getId();

	protected abstract String getPackageName();

	protected abstract String getDirectory();

	protected abstract String getSize();

	protected abstract int getIconResId();

	/**
	 * The icon while the plugin is not installed.
	 */
	protected int getDisabledIconResId() {
		return getIconResId();
	}

	protected abstract int getTitleResId();

	protected abstract PluginType getType();

	/**
	 * Whether the plugin is the one in use, once installed.
	 */
	protected abstract boolean isDefault();

	/**
	 * The model of a plugin id, null for an unknown one.
	 */
	public static AbsPluginBuilder of(String id) {
		// A switch on a null String throws, so null goes through as "" and reaches the default
		// case.
		switch (id == null ? "" : id) {
		case "0202":
			return new Plugin0202();
		case "0203":
			return new Plugin0203();
		case "0204":
			return new Plugin0204();
		case "0301":
			return new Plugin0301();
		case "0302":
			return new Plugin0302();
		case "0303":
			return new Plugin0303();
		case "0304":
			return new Plugin0304();
		case "0401":
			return new Plugin0401();
		case "0402":
			return new Plugin0402();
		default:
			return null;
		}
	}

	/**
	 * The plugin's data and its state now: installed gives USING for the one in use, else
	 * CAN_USE; a downloaded file gives CAN_INSTALL; else CAN_DOWNLOAD.
	 */
	public PluginInfoData build() {
		PluginInfoData data = new PluginInfoData();
		data.id = getId();
		data.type = getType();
		data.packageName = getPackageName();
		data.directory = getDirectory();
		data.size = getSize();
		data.titleResId = getTitleResId();
		data.iconResId = getIconResId();
		data.disabledIconResId = getDisabledIconResId();
		// FONT counts as a ZIP here.
		String extension = data.type == PluginType.APK_PLUG_IN ? ".apk" : ".zip";
		// For ZIP plugin "0301" the address is serverUrl + "plugins/0301.zip", saved under
		// /sdcard/BookReaderClient/Books/ as the URL's hash plus ".zip".
		data.url = HttpConfig.serverUrl + "plugins/" + data.id + extension;
		data.downloadPath = "/sdcard/BookReaderClient/Books/" + ServiceHelper.buildFileName(data.url) + extension;
		// An APK counts as installed when the package manager knows its package; any other type
		// counts as installed when its directory lists at least one entry.
		data.installed = data.type == PluginType.APK_PLUG_IN ? isPackageInstalled(data.packageName)
				: hasFiles(data.directory);
		if (data.installed) {
			data.state = isDefault() ? PluginState.USING : PluginState.CAN_USE;
		} else if (new File(data.downloadPath).exists()) {
			data.filePath = data.downloadPath;
			data.state = PluginState.CAN_INSTALL;
		} else {
			data.state = PluginState.CAN_DOWNLOAD;
		}
		return data;
	}

	private static boolean isPackageInstalled(String packageName) {
		try {
			// Needs ServiceHelper's context to be set. An unknown package throws
			// NameNotFoundException.
			ServiceHelper.getContext().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static boolean hasFiles(String directory) {
		// list gives null for a missing or unreadable directory.
		String[] files = new File(directory).list();
		return files != null && files.length > 0;
	}
}
