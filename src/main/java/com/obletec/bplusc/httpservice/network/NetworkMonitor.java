/*
 * Reports whether the device has a connected active network. It uses one lazily created instance,
 * which reads ServiceHelper's context.
 */
package com.obletec.bplusc.httpservice.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obletec.bplusc.httpservice.helper.ServiceHelper;

public class NetworkMonitor {

	private static NetworkMonitor instance = null;

	private NetworkMonitor() {
	}

	public static NetworkMonitor getInstance() {
		if (instance == null) {
			instance = new NetworkMonitor();
		}
		return instance;
	}

	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) ServiceHelper.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}
}
