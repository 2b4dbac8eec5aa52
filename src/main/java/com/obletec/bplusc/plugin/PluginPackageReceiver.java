/*
 * Listens for package added and removed broadcasts and for the unzip-completed broadcast. When one
 * concerns the owner's plugin, it moves the plugin's state to USING, CAN_DOWNLOAD or CAN_USE and
 * removes the leftover package file.
 */
package com.obletec.bplusc.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obletec.bplusc.httpservice.helper.ServiceHelper;

class PluginPackageReceiver extends BroadcastReceiver{
	
	final PluginInfo owner;
	
	PluginPackageReceiver(final PluginInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// 安装、卸载应用的广播
		String action = intent.getAction();
		// The data string has the form "package:<name>", so dropping its first 8 characters leaves
		// only the package name.
		String packageName = intent.getDataString().substring(8);
		
		if (packageName.equals(owner.data.packageName)) {
			if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
				PluginInfo.updateState(PluginState.USING);
				owner.data.version = "0.0";
				// Once the package is installed, the downloaded file and its cache entry are no
				// longer needed.
				PluginFileUtils.deleteFile(owner.data.filePath);
				ServiceHelper.deleteCachedPlugin(owner.data.id);
			} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
				owner.data.installed = false;
				PluginInfo.updateState(PluginState.CAN_DOWNLOAD);
				PluginFileUtils.deleteFile(owner.data.filePath);
			} else if (action.equals("PLUGIN_UNZIP_COMPLETEDcom.galratia.client")) {
				PluginInfo.updateState(PluginState.CAN_USE);
			}
		}
	}
}
