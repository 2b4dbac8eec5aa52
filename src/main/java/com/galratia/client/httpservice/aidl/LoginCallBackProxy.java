package com.galratia.client.httpservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IRemoteLoginCallBack, which turns each call into a transaction on the wrapped
 * binder.
 */
class LoginCallBackProxy
  implements IRemoteLoginCallBack
{
  private IBinder remote;

  LoginCallBackProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public void onLoginStatus(boolean paramBoolean, int paramInt)
    throws RemoteException
  {
    int i = 1;
    
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      // Writes 1 for true and 0 for false, which the stub reads back as nonzero.
      localParcel1.writeInt(!paramBoolean ? 0 : i);
      localParcel1.writeInt(paramInt);
      // Flag 0 makes this a two-way call that waits for the reply.
      this.remote.transact(1, localParcel1, localParcel2, 0);
      // Rethrows any exception the remote side wrote into the reply.
      localParcel2.readException();
    }
    finally
    {
      // Runs even when transact throws, so both obtained parcels are always recycled.
      localParcel2.recycle();
      localParcel1.recycle();
    }
    
  }

  @Override
  public void onLoginResult(String paramString1, String paramString2, boolean paramBoolean, String paramString3)
    throws RemoteException
  {
    int i = 0;
    
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      if (paramBoolean)
        i = 1;
        localParcel1.writeInt(i);
        localParcel1.writeString(paramString3);
        // Code 2 routes to onLoginResult in the stub.
        this.remote.transact(2, localParcel1, localParcel2, 0);
        localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
   
  }
}
