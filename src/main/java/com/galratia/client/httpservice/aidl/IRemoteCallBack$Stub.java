package com.galratia.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IRemoteCallBack, which turns incoming transactions into onResponse calls.
 */
public abstract class IRemoteCallBack$Stub extends Binder
  implements IRemoteCallBack
{
  public IRemoteCallBack$Stub()
  {
    attachInterface(this, "com.galratia.client.httpservice.aidl.IRemoteCallBack");
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  /**
   * A null binder yields null.
   */
  public static IRemoteCallBack asInterface(IBinder paramIBinder)
  {
    Object localObject;
    if (paramIBinder == null)
      localObject = null;
    else
    {
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      // use the local object directly when in the same process, otherwise wrap the binder
      if ((localIInterface != null) && ((localIInterface instanceof IRemoteCallBack)))
        localObject = (IRemoteCallBack)localIInterface;
      else
        localObject = new RemoteCallBackProxy(paramIBinder);
    }
    return (IRemoteCallBack)localObject;
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    boolean bool;
    switch (paramInt1)
    {
    case 1:
    {
      // Rejects a call whose interface token does not match this descriptor.
      paramParcel1.enforceInterface("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      // A leading int of 0 marks a null parcel. Any other value means the BlockParcel follows.
      BlockParcel localBlockParcel = paramParcel1.readInt() != 0 ? (BlockParcel)BlockParcel.CREATOR.createFromParcel(paramParcel1) : null;
      // The parcel is read before the string, matching the order the caller writes them.
      onResponse(localBlockParcel, paramParcel1.readString());
      paramParcel2.writeNoException();
      bool = true;
      break;
    }
    case IBinder.INTERFACE_TRANSACTION:
      paramParcel2.writeString("com.galratia.client.httpservice.aidl.IRemoteCallBack");
      bool = true;
      break;
    // Unknown codes fall through to Binder's default handling.
    default:
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool;
  }

}
