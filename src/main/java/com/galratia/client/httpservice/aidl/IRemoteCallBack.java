package com.galratia.client.httpservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IRemoteCallBack extends IInterface
{
  /**
   * Reached through transaction code 1 in the stub. The BlockParcel argument may arrive null.
   */
  public abstract void onResponse(BlockParcel paramBlockParcel, String paramString)
    throws RemoteException;
}
