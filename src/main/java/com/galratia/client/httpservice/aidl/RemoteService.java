package com.galratia.client.httpservice.aidl;

import android.os.IInterface;

/**
 * Stub transaction codes are sendRequest 1, isConnected 2, execute 3 and registerLoginCallback 4.
 */
public abstract interface RemoteService extends IInterface
{
  public abstract void sendRequest(RemoteRequest paramRemoteRequest, IRemoteCallBack paramIRemoteCallBack);

  public abstract boolean isConnected();

  public abstract String execute(String paramString1, String paramString2);

  public abstract boolean registerLoginCallback(IRemoteLoginCallBack paramIRemoteLoginCallBack);
}
