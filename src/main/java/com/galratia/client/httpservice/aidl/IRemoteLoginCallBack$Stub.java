/*
 * Receiving side of IRemoteLoginCallBack: onTransact turns transaction code 1 into onLoginStatus
 * and code 2 into onLoginResult, both implemented by a subclass. asInterface hands callers either
 * the local implementation or a LoginCallBackProxy that sends those same codes over Binder.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IRemoteLoginCallBack$Stub extends Binder
  implements IRemoteLoginCallBack
{
  public IRemoteLoginCallBack$Stub()
  {
    attachInterface(this, "com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  public static IRemoteLoginCallBack asInterface(IBinder binder)
  {
    IRemoteLoginCallBack callBack;
    if (binder == null)
      callBack = null;
    else
    {
      IInterface local = binder.queryLocalInterface("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      // use the local object directly when in the same process, otherwise wrap the binder
      if (local instanceof IRemoteLoginCallBack)
        callBack = (IRemoteLoginCallBack)local;
      else
        callBack = new LoginCallBackProxy(binder);
    }
    return callBack;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Starts as true; only the default branch can change it, by taking Binder's own answer.
    boolean handled = true;
    switch (code)
    {
    case 1:
    {
      data.enforceInterface("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      // Booleans travel as ints, and any nonzero value reads as true.
      // The flag is read before the int, the same order LoginCallBackProxy writes them.
      onLoginStatus(data.readInt() != 0, data.readInt());
      reply.writeNoException();
      break;
    }
    case 2:
    {
      data.enforceInterface("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      // Arguments are evaluated left to right, reading two strings, an int flag where nonzero
      // means true, then a string, which matches the order LoginCallBackProxy.onLoginResult writes
      // them.
      onLoginResult(data.readString(), data.readString(), data.readInt() != 0, data.readString());
      reply.writeNoException();
      break;
    }
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
