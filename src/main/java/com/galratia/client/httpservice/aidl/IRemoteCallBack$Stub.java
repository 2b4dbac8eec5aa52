/*
 * Receiving side of the IRemoteCallBack Binder interface: a subclass supplies onResponse, and
 * onTransact unpacks transaction code 1 into that call. The static asInterface turns an IBinder
 * into a callable object, returning the same-process implementation when one is registered and
 * otherwise a RemoteCallBackProxy.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IRemoteCallBack$Stub extends Binder
  implements IRemoteCallBack
{
  public IRemoteCallBack$Stub()
  {
    // Registering under the descriptor lets queryLocalInterface in asInterface find this object
    // within the same process.
    attachInterface(this, "com.galratia.client.httpservice.aidl.IRemoteCallBack");
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  public static IRemoteCallBack asInterface(IBinder binder)
  {
    IRemoteCallBack callBack;
    if (binder == null)
      callBack = null;
    else
    {
      IInterface local = binder.queryLocalInterface("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      // use the local object directly when in the same process, otherwise wrap the binder
      if (local instanceof IRemoteCallBack)
        callBack = (IRemoteCallBack)local;
      else
        callBack = new RemoteCallBackProxy(binder);
    }
    return callBack;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled;
    switch (code)
    {
    case 1:
    {
      data.enforceInterface("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      // A leading int says whether a BlockParcel follows, and zero yields null; the block is read
      // before the name string because the parcel is consumed in order.
      BlockParcel block = data.readInt() != 0 ? (BlockParcel)BlockParcel.CREATOR.createFromParcel(data) : null;
      onResponse(block, data.readString());
      reply.writeNoException();
      handled = true;
      break;
    }
    // Answers the framework's descriptor query with the same string the constructor registers.
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      handled = true;
      break;
    default:
      // Codes other than 1 and INTERFACE_TRANSACTION fall through to Binder's default handling,
      // and its result is returned.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }

}
