/*
 * Sending side of IRemoteLoginCallBack: each method packs its arguments into a Parcel and sends
 * the transaction code that the receiving onTransact expects. It waits for the reply and rethrows
 * any exception reported from the other side.
 */
package com.galratia.client.httpservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LoginCallBackProxy
  implements IRemoteLoginCallBack
{
  /**
   * The binder of the other process; asBinder returns it, and every call goes through it.
   */
  private IBinder remote;

  LoginCallBackProxy(IBinder remote)
  {
    this.remote = remote;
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
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The interface token must come first, or the receiver's enforceInterface rejects the
      // transaction.
      data.writeInterfaceToken("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      data.writeInt(paramBoolean ? 1 : 0);
      data.writeInt(paramInt);
      // Flag 0 makes a blocking call that waits for the reply parcel to be filled.
      this.remote.transact(1, data, reply, 0);
      // Rethrows an exception the receiving side wrote into the reply, after its writeNoException,
      // so failures reach the caller.
      reply.readException();
    }
    finally
    {
      // Both parcels go back to the pool even when transact or readException throws.
      reply.recycle();
      data.recycle();
    }
    
  }

  @Override
  public void onLoginResult(String paramString1, String paramString2, boolean paramBoolean, String paramString3)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      data.writeString(paramString1);
      data.writeString(paramString2);
      // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
      data.writeInt(paramBoolean ? 1 : 0);
      data.writeString(paramString3);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
   
  }
}
