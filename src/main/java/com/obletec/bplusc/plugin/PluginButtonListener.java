/*
 * Turns a click on a plugin's action button into the next step of its state machine, reading and
 * writing the shared data held by the owning PluginInfo screen. Downloadable or updatable plugins
 * start a download after storage and network checks. Usable ones are launched or get a choice
 * dialog, installable ones are installed or handed to an unzip broadcast, and running transfers
 * are paused. Most branches then push the new state to PluginInfo.updateState so the view follows
 * it.
 */
package com.obletec.bplusc.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.obletec.bplusc.httpservice.network.NetworkMonitor;
import com.obletec.bplusc.util.StorageUtil;
import com.galratia.client.R;

class PluginButtonListener implements View.OnClickListener{
	
	final PluginInfo owner;
	
	PluginButtonListener(final PluginInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		// Until the owner has bound plugin data there is nothing to act on, so the click is
		// ignored.
		if (owner.data == null)
			return;
		switch (owner.data.state) {
		case CAN_DOWNLOAD:
		case CAN_UPDATE:
			// installType is recorded before the checks below, so it is set even when the download
			// is then refused.
			switch (owner.data.type) {
			case APK_PLUG_IN:
				owner.installType = "apk";
				break;
			case ZIP_PLUG_IN:
				owner.installType = "zip";
				break;
			default:
				break;
			}
			if (!StorageUtil.isExternalStorageMounted()) { // 无外部设备（内存卡）
				Toast.makeText(owner, R.string.plug_in_no_sdcard_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!NetworkMonitor.getInstance().isConnected()) {
				Toast.makeText(owner, owner.getString(R.string.network_error_hint), Toast.LENGTH_SHORT).show();
				return;
			}
			// State flips to DOWNLOADING before the task starts. An existing task is reused;
			// otherwise one is created first, because startDownload works on that task.
			owner.data.state = PluginState.DOWNLOADING;
			if (owner.downloadTask != null) {
				owner.startDownload();
			}else{
				owner.createDownloadTask();
				owner.startDownload();
			}
			break;
		case CAN_USE:
		case USING:
			switch (owner.data.type) {
			case APK_PLUG_IN:
				PluginFileUtils.launchPlugin(owner, owner.data.packageName);
				owner.installType = "apk";
				break;
			case ZIP_PLUG_IN:
				final PluginChoiceDialog newFragment = new PluginChoiceDialog();
				Bundle args = new Bundle();
				args.putInt("type", 2);
				newFragment.setArguments(args);
				newFragment.show(owner.getSupportFragmentManager(), "dialog");
				owner.installType = "zip";
				break;
			default:
				break;
			}
			break;
		case CAN_INSTALL:
			// Install clicks within ten seconds of the last accepted one are ignored. For example,
			// a second tap 4000 ms later skips this block, reaches the return and changes nothing.
			if (System.currentTimeMillis() - owner.lastClickTime > 10000L) {
				owner.lastClickTime = System.currentTimeMillis();
				if (owner.data.filePath != null) { // APK和ZIP安装
					switch (owner.data.type) {
					case APK_PLUG_IN:
						owner.installOffice(owner.data.filePath);
						break;
					case ZIP_PLUG_IN:
						Intent unZipBroadcastIntent = new Intent("PLUGIN_UNZIP_ACTIONcom.galratia.client");
						unZipBroadcastIntent.putExtra("ZIP_PATH", owner.data.filePath);
						unZipBroadcastIntent.putExtra("UNZIP_PATH", "/data/data/com.galratia.client/Plugins/");
						unZipBroadcastIntent.putExtra("PLUGIN_ID_TAG", owner.data.id);
						if (ServiceHelper.getContext() != null){
							ServiceHelper.getContext().sendBroadcast(unZipBroadcastIntent);
						}
						break;
					default:
						break;
					}
				} else if (owner.data.url != null) { // 按下载地址重建安装包路径
					// With no saved path, the package path is rebuilt from the file name derived
					// from the URL plus ".apk", and installed from there.
					owner.data.filePath = "/sdcard/BookReaderClient/Books/" + ServiceHelper.buildFileName(owner.data.url) + ".apk";
					owner.installOffice(owner.data.filePath);
				} else { // 不可安装的情况
					PluginInfo.updateState(PluginState.CAN_DOWNLOAD);
					return;
				}
				break;
			}
			// This case returns instead of breaking, so the shared updateState call at the end is
			// not reached for installs.
			return;
		case DOWNLOADING:
			owner.data.state = PluginState.PAUSE;
			owner.pauseDownload();
			break;
		case INSTALLING:
			owner.data.state = PluginState.PAUSE;
			owner.pauseDownload();
			break;
		case PAUSE:
			if (!NetworkMonitor.getInstance().isConnected()) {
				Toast.makeText(owner, owner.getString(R.string.network_error_hint), Toast.LENGTH_SHORT).show();
				return;
			}
			owner.data.state = PluginState.DOWNLOADING;
			owner.startDownload();
			break;
		case WAITING:
			owner.data.state = PluginState.PAUSE;
			owner.pauseDownload();
			break;
		default:
			break;
		}
		PluginInfo.updateState(owner.data.state);
	}
	
}
