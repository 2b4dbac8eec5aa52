/*
 * Runs a plugin install off the UI thread for a PluginInstallReceiver, which supplies the context,
 * file path, source URL, plugin id and later the result code. Before the run, a downloaded file
 * whose size disagrees with the recorded total is discarded. The background step calls the
 * receiver's install. Afterwards the result is shown in a toast and broadcast as an
 * unzip-completed intent carrying the id and a success flag.
 */
package com.obletec.bplusc.plugin;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.galratia.client.R;

import java.io.File;

class PluginInstallTask extends AsyncTask<Void, Void, Void>{
	
	final PluginInstallReceiver receiver;
	
	PluginInstallTask(final PluginInstallReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		runInstall(params);
		return null;
		
	}
	
	@Override
	protected void onPostExecute(final Void result) {
		notifyInstallResult(result);

	}
	
	protected Void runInstall(final Void... params) {
		// Install runs only with a context and a non-empty path and URL; otherwise the background
		// step does nothing and the result step still fires.
		if (receiver.context != null && receiver.filePath != null && !receiver.filePath.equals("") && receiver.sourceUrl != null && !receiver.sourceUrl.equals("")) {
			receiver.install(receiver.context, receiver.filePath, receiver.sourceUrl);
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
        if (receiver.pluginId != null && !receiver.pluginId.equals("") && receiver.filePath != null && !receiver.filePath.equals("")) {
			// Sizes are compared as strings, so the stored "totalSize" value must be in the same
			// decimal form that getFileSize produces.
			String localSize = String.valueOf(receiver.getFileSize(receiver.filePath));
        	String recordedSize = ServiceHelper.getPluginInfoValue(receiver.pluginId, "totalSize");
			// 本地文件大小与记录不符时删除缓存和文件
			if (!localSize.equals(recordedSize)) {
				ServiceHelper.deleteCachedPlugin(receiver.pluginId);
				File file = new File(receiver.filePath);
				if (file.exists()) {
					file.delete();
				}
			}
		}
        
		super.onPreExecute();
	}
	
	protected void notifyInstallResult(final Void result) {
		Intent sendIntent = new Intent("PLUGIN_UNZIP_COMPLETEDcom.galratia.client");
    	if (receiver.pluginId != null && !receiver.pluginId.equals("")) {
			// The cached plugin entry is cleared on every completion, whether it succeeded or
			// failed.
			ServiceHelper.deleteCachedPlugin(receiver.pluginId);
			sendIntent.putExtra("PLUGIN_ID_TAG", receiver.pluginId);
		}
    	switch (receiver.resultCode) {
			case 0 : {
				// Result code 0 counts as success only when the matching isInstalled check
				// confirms the plugin; an id outside the listed ones gets no toast and no success
				// extra.
				if (receiver.pluginId != null && !receiver.pluginId.equals("")) {
					if ((receiver.pluginId.equals("0202") && PluginFileUtils.isInstalled0202())
							|| (receiver.pluginId.equals("0203") && PluginFileUtils.isInstalled0203())
							|| (receiver.pluginId.equals("0301") && PluginFileUtils.isInstalled0301())
							|| (receiver.pluginId.equals("0302") && PluginFileUtils.isInstalled0302())
							|| (receiver.pluginId.equals("0303") && PluginFileUtils.isInstalled0303())
							|| (receiver.pluginId.equals("0304") && PluginFileUtils.isInstalled0304())
							|| (receiver.pluginId.equals("0401") && PluginFileUtils.isInstalled0401())
							|| (receiver.pluginId.equals("0402") && PluginFileUtils.isInstalled0402())) {
						Toast.makeText(receiver.context, R.string.plug_in_manage_status_install_success, Toast.LENGTH_SHORT).show();
						sendIntent.putExtra("PLUGIN_IS_SUCCESS", "true");
					} else {
						Toast.makeText(receiver.context, R.string.plug_in_manage_status_install_failed, Toast.LENGTH_SHORT).show();
						sendIntent.putExtra("PLUGIN_IS_SUCCESS", "false");
					}
				}
				break;
			}
			case 1 : {
				Toast.makeText(receiver.context, R.string.plug_in_manage_status_install_failed, Toast.LENGTH_SHORT).show();
				sendIntent.putExtra("PLUGIN_IS_SUCCESS", "false");
				break;
			}
			default : 
				break;
		}
    	// The broadcast goes out for every result code, in some cases without PLUGIN_IS_SUCCESS,
    	// and PluginUnzipReceiver ignores such intents.
    	receiver.context.sendBroadcast(sendIntent);
		super.onPostExecute(result);
	}
	
}
