/*
 * Shows one plugin and drives its state. onCreate builds the data from the id extra, sets it as
 * the tag of the state button and puts that button in currentView. That way the static
 * updateState, called by the download task, the removal dialog and others, changes the open
 * screen. The screen also listens for package changes and the unzip broadcast; onDestroy
 * unregisters both and pauses any download.
 */
package com.obletec.bplusc.plugin;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obletec.bplusc.plugin.model.AbsPluginBuilder;
import com.obletec.bplusc.plugin.model.PluginInfoData;
import com.galratia.client.R;

import java.io.File;

/**
 * The screen of one plugin, opened with its id as the extra PLUGIN_ID_TAG: its icon, title,
 * size, and a button that tells its state and takes it to the next one.
 */
public class PluginInfo extends FragmentActivity {

	public static final String PLUGIN_ID_TAG = "PLUGIN_ID_TAG";

	/** the state button of the open screen; its tag is the plugin's data */
	static View currentView = null;

	PluginInfoData data;
	String installType;
	PluginDownloadTask downloadTask;
	long lastClickTime;

	private PluginPackageReceiver packageReceiver;
	private PluginUnzipReceiver unzipReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AbsPluginBuilder builder = AbsPluginBuilder.of(getIntent().getStringExtra(PLUGIN_ID_TAG));
		// An unknown or missing id closes the screen before any receiver is registered, which is
		// why onDestroy checks data.
		if (builder == null) {
			finish();
			return;
		}
		data = builder.build();
		setContentView(R.layout.plugin_info);
		((TextView) findViewById(R.id.plugin_title)).setText(data.titleResId);
		((TextView) findViewById(R.id.plugin_size)).setText(getString(R.string.plug_in_size, data.size));
		currentView = findViewById(R.id.plugin_button);
		currentView.setTag(data);
		currentView.setOnClickListener(new PluginButtonListener(this));
		// Runs after the tag is set, because updateState reads the data from currentView.
		updateState(data.state);

		packageReceiver = new PluginPackageReceiver(this);
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI, so without this scheme the filter would match
		// none of them.
		packageFilter.addDataScheme("package");
		registerReceiver(packageReceiver, packageFilter);
		unzipReceiver = new PluginUnzipReceiver(this);
		registerReceiver(unzipReceiver, new IntentFilter("PLUGIN_UNZIP_COMPLETEDcom.galratia.client"));
	}

	@Override
	protected void onDestroy() {
		if (data != null) {
			unregisterReceiver(packageReceiver);
			unregisterReceiver(unzipReceiver);
			pauseDownload();
			// Clears the button only if it still belongs to this screen, since a newer screen may
			// already have replaced it.
			if (currentView != null && currentView.getTag() == data) {
				currentView = null;
			}
		}
		super.onDestroy();
	}

	/**
	 * Sets the shown plugin's state, its button's text, and its icon: the disabled one unless
	 * the plugin is there to use.
	 */
	static void updateState(PluginState state) {
		// With no screen open, the new state is dropped.
		if (currentView == null) {
			return;
		}
		PluginInfoData shown = (PluginInfoData) currentView.getTag();
		// The button text is picked by the state's ordinal, so the array's order must match
		// PluginState; for example, DOWNLOADING picks the third text.
		shown.state = state;
		((Button) currentView).setText(currentView.getResources().getStringArray(R.array.plug_in_states)[state.ordinal()]);
		boolean usable = state == PluginState.CAN_USE || state == PluginState.USING;
		((ImageView) currentView.getRootView().findViewById(R.id.plugin_icon))
				.setImageResource(usable ? shown.iconResId : shown.disabledIconResId);
	}

	void createDownloadTask() {
		downloadTask = new PluginDownloadTask(this);
	}

	void startDownload() {
		downloadTask.start();
	}

	void pauseDownload() {
		if (downloadTask != null) {
			downloadTask.pause();
		}
	}

	/**
	 * Hands the APK file to the system installer.
	 */
	void installOffice(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
