/*
 * Sends a BlockParcel and a name to a callback in another process. It writes them into a Parcel
 * and makes transaction 1 on the wrapped binder, and the stub side unpacks them in the same order.
 */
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

  RemoteCallBackProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public void onResponse(BlockParcel block, String name)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token must match the stub's descriptor, or the other side rejects the call.
      data.writeInterfaceToken("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      // 0 marks a null parcel, 1 that the parcel follows, as the stub reads it.
      if (block != null)
      {
        data.writeInt(1);
        block.writeToParcel(data, 0);
      }
      else
        data.writeInt(0);
      data.writeString(name);
      this.remote.transact(1, data, reply, 0);
      // Rethrows here any exception that the callback wrote into the reply.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
