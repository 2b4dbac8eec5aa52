/*
 * Receiving side of RemoteService: onTransact matches transaction codes 1 to 4 to sendRequest,
 * isConnected, execute and registerLoginCallback, which a subclass implements. Incoming callback
 * binders are wrapped through the callback stubs' asInterface. Results are written after
 * writeNoException so callers can check for errors before reading a value.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteService$Stub extends Binder
  implements RemoteService
{
  public RemoteService$Stub()
  {
    attachInterface(this, "com.galratia.client.httpservice.aidl.RemoteService");
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Starts as true; only the default branch replaces it, with Binder's own result.
    boolean handled = true;
    switch (code)
    {
    case 1:
    {
      data.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      // A zero marker int means no request was sent, so sendRequest receives null.
      RemoteRequest request = data.readInt() != 0 ? (RemoteRequest)RemoteRequest.CREATOR.createFromParcel(data) : null;
      // The callback arrives as a raw binder and becomes the local object or a
      // RemoteCallBackProxy; a null binder gives a null callback.
      IRemoteCallBack callBack = IRemoteCallBack$Stub.asInterface(data.readStrongBinder());
      sendRequest(request, callBack);
      reply.writeNoException();
      break;
    }
    case 2:
    {
      data.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      boolean connected = isConnected();
      reply.writeNoException();
      // The boolean goes out as 1 or 0 after the no-exception marker, so the caller reads both in
      // that order.
      reply.writeInt(connected ? 1 : 0);
      break;
    }
    case 3:
    {
      data.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      // Java evaluates arguments left to right, so the first string read becomes the name.
      String response = execute(data.readString(), data.readString());
      reply.writeNoException();
      reply.writeString(response);
      break;
    }
    case 4:
    {
      data.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      // Wraps the login callback binder the same way before registering it, and returns whether
      // registration succeeded as an int.
      boolean registered = registerLoginCallback(IRemoteLoginCallBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      reply.writeInt(registered ? 1 : 0);
      break;
    }
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.galratia.client.httpservice.aidl.RemoteService");
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }

 
}
