/*
 * Handles the unzip-completed broadcast for the ZIP plugins 0202 and 0203. It updates the owner's
 * installed flag and state only when the broadcast's plugin id matches the data tagged on
 * PluginInfo.currentView.
 */
package com.obletec.bplusc.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obletec.bplusc.plugin.model.PluginInfoData;

class PluginUnzipReceiver extends BroadcastReceiver{
	
	final PluginInfo owner;
	
	PluginUnzipReceiver(final PluginInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		String pluginId = intent.getStringExtra("PLUGIN_ID_TAG");
		String pluginIsSuccess = intent.getStringExtra("PLUGIN_IS_SUCCESS");
		if (PluginInfo.currentView == null)
			return;
		// The tag on the current view tells which plugin the screen shows, and broadcasts for any
		// other plugin are dropped.
		final PluginInfoData information = (PluginInfoData) PluginInfo.currentView.getTag();
		if (pluginId == null || pluginId.equals("") || pluginIsSuccess == null
				|| pluginIsSuccess.equals("") || information == null
				|| !action.equals("PLUGIN_UNZIP_COMPLETEDcom.galratia.client")) {
			return;
		}
		// "true" marks the plugin installed and in use, and "false" resets it to downloadable with
		// version "0.0". Other ids, such as the font or voice plugins, change nothing here.
		if (pluginIsSuccess.equals("true")) {
			if (pluginId.equals("0203") && information.id.equals("0203")) {
				owner.data.installed = true;
				PluginInfo.updateState(PluginState.USING);
			} else if (pluginId.equals("0202") && information.id.equals("0202")) {
				owner.data.installed = true;
				PluginInfo.updateState(PluginState.USING);
			}
		} else if (pluginIsSuccess.equals("false")) {
			if (pluginId.equals("0203") && information.id.equals("0203")) {
				owner.data.installed = false;
				owner.data.version = "0.0";
				PluginInfo.updateState(PluginState.CAN_DOWNLOAD);
			} else if (pluginId.equals("0202") && information.id.equals("0202")) {
				owner.data.installed = false;
				owner.data.version = "0.0";
				PluginInfo.updateState(PluginState.CAN_DOWNLOAD);
			}
		}
	}
}
