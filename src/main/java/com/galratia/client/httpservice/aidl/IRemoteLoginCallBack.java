/*
 * Declares two login callbacks carried over Binder: onLoginStatus, sent as transaction 1, and
 * onLoginResult, sent as transaction 2.
 */
package com.galratia.client.httpservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteLoginCallBack extends IInterface
{
  void onLoginResult(String paramString1, String paramString2, boolean paramBoolean, String paramString3)
    throws RemoteException;

  void onLoginStatus(boolean paramBoolean, int paramInt)
    throws RemoteException;
}
