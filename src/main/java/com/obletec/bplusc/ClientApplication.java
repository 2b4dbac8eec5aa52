/*
 * Sets up the process-wide helpers when the app starts: the shared context that ServiceHelper
 * hands to other classes, the settings store, and the storage media receiver, which onTerminate
 * unregisters.
 */
package com.obletec.bplusc;

import android.app.Application;

import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.obletec.bplusc.settings.AppSettings;
import com.obletec.bplusc.util.StorageUtil;

public class ClientApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ServiceHelper.setContext(this);
		AppSettings.init(this);
		StorageUtil.registerMediaReceiver(this);
	}

	/**
	 * Called only where the process is emulated, as under Robolectric, the host here.
	 */
	@Override
	public void onTerminate() {
		StorageUtil.unregisterMediaReceiver(this);
		super.onTerminate();
	}
}
