/*
 * Answers binder calls from clients by fetching pages from the configured server. sendRequest runs
 * the fetch on a new thread and reports the body through the client's callback. execute fetches on
 * the calling binder thread and returns the body. Both go through get, which joins the server
 * address, the page name and the query.
 */
package com.obletec.bplusc.httpservice;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.galratia.client.httpservice.aidl.BlockParcel;
import com.galratia.client.httpservice.aidl.IRemoteCallBack;
import com.galratia.client.httpservice.aidl.IRemoteLoginCallBack;
import com.galratia.client.httpservice.aidl.RemoteRequest;
import com.galratia.client.httpservice.aidl.RemoteService$Stub;
import com.obletec.bplusc.httpservice.config.HttpConfig;
import com.obletec.bplusc.httpservice.network.NetworkMonitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The HTTP service that clients bind to: it fetches pages from the server that HttpConfig names.
 */
public class HttpService extends Service {

	/**
	 * Holds the login callbacks, keyed by their binders.
	 */
	private final RemoteCallbackList<IRemoteLoginCallBack> loginCallbacks = new RemoteCallbackList<IRemoteLoginCallBack>();

	private final RemoteService$Stub binder = new RemoteService$Stub() {

		@Override
		public void sendRequest(final RemoteRequest request, final IRemoteCallBack callBack) {
			// The reply comes back through callBack, so the binder call returns at once and the
			// network read stays off the caller's thread.
			new Thread() {
				@Override
				public void run() {
					String body = get(request.name, buildQuery(request.bundle));
					try {
						// A failed fetch reaches the client as a null block that still carries the
						// request's name.
						callBack.onResponse(body == null ? null : new BlockParcel(body), request.name);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

		@Override
		public boolean isConnected() {
			return NetworkMonitor.getInstance().isConnected();
		}

		@Override
		public String execute(String name, String query) {
			return get(name, query);
		}

		@Override
		public boolean registerLoginCallback(IRemoteLoginCallBack callBack) {
			return loginCallbacks.register(callBack);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * The body of the server's page, null when the request fails.
	 */
	private static String get(String name, String query) {
		String url = HttpConfig.serverUrl + name;
		if (query != null && query.length() > 0) {
			url += "?" + query;
		}
		try {
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				// All the bytes are read before they are decoded once, so a multi-byte UTF-8
				// character is never split at a buffer edge.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Any I/O failure gives null, and so does a page the server does not have.
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	private static String buildQuery(Bundle bundle) {
		Uri.Builder builder = new Uri.Builder();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				builder.appendQueryParameter(key, String.valueOf(bundle.get(key)));
			}
		}
		// Values are encoded, so "a b" becomes q=a%20b. With no parameters the encoded query is
		// null, and get then adds no '?'.
		return builder.build().getEncodedQuery();
	}
}
