/*
 * Declares the Binder service whose four methods RemoteService$Stub maps to transaction codes 1
 * through 4.
 */
package com.galratia.client.httpservice.aidl;

import android.os.IInterface;

public interface RemoteService extends IInterface
{
  void sendRequest(RemoteRequest request, IRemoteCallBack callBack);

  boolean isConnected();

  String execute(String name, String query);

  boolean registerLoginCallback(IRemoteLoginCallBack callBack);
}
