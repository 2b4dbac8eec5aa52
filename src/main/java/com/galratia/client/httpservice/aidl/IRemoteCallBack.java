/*
 * Declares a one-method Binder callback that delivers a BlockParcel and a name.
 */
package com.galratia.client.httpservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCallBack extends IInterface
{
  void onResponse(BlockParcel block, String name)
    throws RemoteException;
}
