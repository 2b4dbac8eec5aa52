package com.galratia.client.httpservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IRemoteCallBack, which turns each call into a transaction on the wrapped
 * binder.
 */
class RemoteCallBackProxy
  implements IRemoteCallBack
{
  private IBinder remote;

  RemoteCallBackProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public void onResponse(BlockParcel paramBlockParcel, String paramString)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      // 0 marks a null parcel, 1 that the parcel follows, as the stub reads it.
      if (paramBlockParcel != null)
      {
        localParcel1.writeInt(1);
        paramBlockParcel.writeToParcel(localParcel1, 0);
      }
      else
        localParcel1.writeInt(0);
      localParcel1.writeString(paramString);
      this.remote.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
