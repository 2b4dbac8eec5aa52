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
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    // Starts true, so every handled code reports success. Only the default branch can change it.
    boolean bool1 = true;
    switch (paramInt1)
    {
    case 1:
    {
      paramParcel1.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      // A leading int of 0 means a null request was sent.
      RemoteRequest localRemoteRequest = paramParcel1.readInt() != 0 ? (RemoteRequest)RemoteRequest.CREATOR.createFromParcel(paramParcel1) : null;
      // A same-process callback is used directly, while a remote one is wrapped. A null binder
      // gives null.
      IRemoteCallBack localIRemoteCallBack = IRemoteCallBack$Stub.asInterface(paramParcel1.readStrongBinder());
      sendRequest(localRemoteRequest, localIRemoteCallBack);
      paramParcel2.writeNoException();
      break;
    }
    case 2:
    {
      paramParcel1.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      boolean bool2 = isConnected();
      paramParcel2.writeNoException();
      // The reply carries the exception header first, then the result as 1 or 0.
      paramParcel2.writeInt(bool2 ? 1 : 0);
      break;
    }
    case 3:
    {
      paramParcel1.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      // Java evaluates arguments left to right, so the first string read becomes paramString1.
      String str2 = execute(paramParcel1.readString(), paramParcel1.readString());
      paramParcel2.writeNoException();
      paramParcel2.writeString(str2);
      break;
    }
    case 4:
    {
      paramParcel1.enforceInterface("com.galratia.client.httpservice.aidl.RemoteService");
      // A null binder registers null.
      boolean bool3 = registerLoginCallback(IRemoteLoginCallBack$Stub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      paramParcel2.writeInt(bool3 ? 1 : 0);
      break;
    }
    case IBinder.INTERFACE_TRANSACTION:
      paramParcel2.writeString("com.galratia.client.httpservice.aidl.RemoteService");
      break;
    default:
      bool1 = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool1;
  }

 
}
