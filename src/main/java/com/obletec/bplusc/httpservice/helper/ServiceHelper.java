/*
 * Keeps the process-wide Context, which setContext must supply before any other call here. It
 * stores plugin facts in one private SharedPreferences file per plugin.
 */
package com.obletec.bplusc.httpservice.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ServiceHelper {

	private static Context context = null;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		ServiceHelper.context = context;
	}

	/**
	 * Local file name of a download, without its extension.
	 */
	public static String buildFileName(String url) {
		// The URL's hash in decimal, which may carry a minus sign; for example "a" gives "97".
		return String.valueOf(url.hashCode());
	}

	/**
	 * What a download recorded for the plugin, such as "totalSize"; null when nothing is.
	 */
	public static String getPluginInfoValue(String pluginId, String key) {
		return getPluginStore(pluginId).getString(key, null);
	}

	public static void setPluginInfoValue(String pluginId, String key, String value) {
		// commit writes synchronously, so the value is on disk before the download goes on.
		getPluginStore(pluginId).edit().putString(key, value).commit();
	}

	public static void deleteCachedPlugin(String pluginId) {
		getPluginStore(pluginId).edit().clear().commit();
	}

	private static SharedPreferences getPluginStore(String pluginId) {
		// Plugin "0301" gets the file plugin_0301.
		return context.getSharedPreferences("plugin_" + pluginId, Context.MODE_PRIVATE);
	}
}
