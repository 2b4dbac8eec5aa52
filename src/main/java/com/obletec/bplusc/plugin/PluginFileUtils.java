/*
 * Static helpers for the plugin screens: an install check for each plugin, file deletion, and
 * starting an installed APK plugin.
 */
package com.obletec.bplusc.plugin;

import android.content.Context;
import android.content.Intent;

import com.obletec.bplusc.plugin.model.Plugin0202;
import com.obletec.bplusc.plugin.model.Plugin0203;
import com.obletec.bplusc.plugin.model.Plugin0301;
import com.obletec.bplusc.plugin.model.Plugin0302;
import com.obletec.bplusc.plugin.model.Plugin0303;
import com.obletec.bplusc.plugin.model.Plugin0304;
import com.obletec.bplusc.plugin.model.Plugin0401;
import com.obletec.bplusc.plugin.model.Plugin0402;

import java.io.File;

/**
 * isInstalledNNNN: whether that plugin's directory holds files.
 */
public class PluginFileUtils {

	public static boolean isInstalled0202() {
		// Each check builds the full plugin data, so it runs the same package or directory test
		// and state choice as build does.
		return new Plugin0202().build().installed;
	}

	public static boolean isInstalled0203() {
		return new Plugin0203().build().installed;
	}

	public static boolean isInstalled0301() {
		return new Plugin0301().build().installed;
	}

	public static boolean isInstalled0302() {
		return new Plugin0302().build().installed;
	}

	public static boolean isInstalled0303() {
		return new Plugin0303().build().installed;
	}

	public static boolean isInstalled0304() {
		return new Plugin0304().build().installed;
	}

	public static boolean isInstalled0401() {
		return new Plugin0401().build().installed;
	}

	public static boolean isInstalled0402() {
		return new Plugin0402().build().installed;
	}

	public static void deleteFile(String path) {
		if (path != null) {
			// The result of delete is ignored, so a missing file raises no error.
			new File(path).delete();
		}
	}

	/**
	 * Starts the app of an installed APK plugin.
	 */
	public static void launchPlugin(Context context, String packageName) {
		// Null when the package is not installed or has no launcher activity, and then nothing
		// starts.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
