/*
 * Tests the HTTP service and the callback classes under Robolectric by writing raw binder
 * transactions. The tests check both the replies and the requests that reach a local file server.
 * Before each test, bind sets up a fresh server and binds the service; tearDown stops the server.
 */
package com.galratia.client.httpservice.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.obletec.bplusc.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

	/**
	 * Serves both as the bind action and as the interface token of each transaction.
	 */
	static final String SERVICE = "com.galratia.client.httpservice.aidl.RemoteService";

	private TestSupport.FileServer server;
	private IBinder service;
	/**
	 * callBack fills this queue, possibly from the service's own thread, so the tests wait on it
	 * with poll.
	 */
	private final BlockingQueue<Object[]> responses = new LinkedBlockingQueue<Object[]>();
	private final IRemoteCallBack$Stub callBack = new IRemoteCallBack$Stub() {
		@Override
		public void onResponse(BlockParcel block, String name) {
			responses.add(new Object[] { block, name });
		}
	};

	@Before
	public void bind() throws Exception {
		server = new TestSupport.FileServer();
		// The page body the service should fetch for book/list; book/missing is never put, so
		// fetching it fails.
		server.files.put("book/list", "三体".getBytes("UTF-8"));
		Application app = RuntimeEnvironment.getApplication();
		app.bindService(new Intent(SERVICE).setPackage(app.getPackageName()), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = binder;
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// Runs the main looper so that onServiceConnected has set service before a test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Writes the arguments in the stub's order: a RemoteRequest after a 1 that marks it present, a
	 * binder as a strong binder, and anything else as a string, null included.
	 */
	private Parcel call(int code, Object... args) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		data.writeInterfaceToken(SERVICE);
		for (Object arg : args) {
			if (arg instanceof RemoteRequest) {
				data.writeInt(1);
				((RemoteRequest) arg).writeToParcel(data, 0);
			} else if (arg instanceof IBinder) {
				data.writeStrongBinder((IBinder) arg);
			} else {
				data.writeString((String) arg);
			}
		}
		assertTrue(service.transact(code, data, reply, 0));
		// Rewinds the reply so that readException reads the stub's status first.
		reply.setDataPosition(0);
		reply.readException();
		return reply;
	}

	private Object[] request(String name, Bundle bundle) throws Exception {
		RemoteRequest request = new RemoteRequest();
		request.name = name;
		request.bundle = bundle;
		// Transaction 1 is sendRequest, whose answer arrives later through callBack.
		call(1, request, callBack);
		// Waits up to 10 seconds for the service's thread; a timeout gives null.
		return responses.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void sendRequestAnswersThroughTheCallback() throws Exception {
		Bundle bundle = new Bundle();
		bundle.putString("q", "a b");
		Object[] response = request("book/list", bundle);
		assertEquals("三体", ((BlockParcel) response[0]).content);
		assertEquals("book/list", response[1]);
		// The space in "a b" reaches the server as %20.
		assertEquals("/book/list?q=a%20b", server.requests.get(0));

		response = request("book/missing", null);
		// The missing page arrives as a null block that still carries its name.
		assertNull(response[0]);
		assertEquals("book/missing", response[1]);
	}

	@Test
	public void isConnectedExecuteAndLoginCallback() throws Exception {
		// Code 2 is isConnected, and the boolean comes back as an int, 1 for true.
		assertEquals(1, call(2).readInt());
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network the answer becomes 0.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals(0, call(2).readInt());

		assertEquals("三体", call(3, "book/list", "id=1").readString());
		// Index 0 holds here because each test starts its own server.
		assertEquals("/book/list?id=1", server.requests.get(0));
		// A null query adds no '?', and the missing page gives a null string.
		assertNull(call(3, "book/missing", null).readString());

		// Code 4 registers a login callback, and 1 means it was added.
		assertEquals(1, call(4, new LoginCallBack()).readInt());
	}

	@Test
	public void callbacksArriveWholeThroughProxyAndStub() throws Exception {
		BlockParcel block = new BlockParcel("body");
		block.bundle = new Bundle();
		block.bundle.putInt("page", 2);
		// A transact on a local stub runs onTransact on this thread, so the response is queued
		// before poll.
		new RemoteCallBackProxy(callBack).onResponse(block, "book/list");
		Object[] response = responses.poll();
		assertEquals("body", ((BlockParcel) response[0]).content);
		assertEquals(2, ((BlockParcel) response[0]).bundle.getInt("page"));
		assertEquals("book/list", response[1]);
		new RemoteCallBackProxy(callBack).onResponse(null, "none");
		assertNull(responses.poll()[0]);

		LoginCallBack login = new LoginCallBack();
		IRemoteLoginCallBack proxy = new LoginCallBackProxy(login);
		proxy.onLoginStatus(true, 7);
		proxy.onLoginResult("user", "token", false, "ok");
		assertEquals("true 7|user token false ok", login.calls.toString());
	}

	static class LoginCallBack extends IRemoteLoginCallBack$Stub {
		/**
		 * Records the calls as text: status and code followed by '|', then the four values of the
		 * login result separated by spaces.
		 */
		final StringBuilder calls = new StringBuilder();

		@Override
		public void onLoginStatus(boolean status, int code) {
			calls.append(status + " " + code + "|");
		}

		@Override
		public void onLoginResult(String user, String token, boolean flag, String message) {
			calls.append(user + " " + token + " " + flag + " " + message);
		}
	}
}
