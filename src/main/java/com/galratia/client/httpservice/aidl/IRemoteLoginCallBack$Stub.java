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

  public static IRemoteLoginCallBack asInterface(IBinder paramIBinder)
  {
    Object localObject;
    if (paramIBinder == null)
      localObject = null;
    else
    {
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      // use the local object directly when in the same process, otherwise wrap the binder
      if ((localIInterface != null) && ((localIInterface instanceof IRemoteLoginCallBack)))
        localObject = (IRemoteLoginCallBack)localIInterface;
      else
        localObject = new LoginCallBackProxy(paramIBinder);
    }
    return (IRemoteLoginCallBack)localObject;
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
      paramParcel1.enforceInterface("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      // Booleans travel as ints, and any nonzero value reads as true.
      boolean bool2 = paramParcel1.readInt() != 0;
      // The flag is read before the int, the same order LoginCallBackProxy writes them.
      onLoginStatus(bool2, paramParcel1.readInt());
      paramParcel2.writeNoException();
      break;
    }
    case 2:
    {
      paramParcel1.enforceInterface("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      // Reads string, string, flag, string, which is exactly the order LoginCallBackProxy writes.
      // Swapping any read misassigns every later field.
      String str1 = paramParcel1.readString();
      String str2 = paramParcel1.readString();
      boolean bool3 = paramParcel1.readInt() != 0;
      onLoginResult(str1, str2, bool3, paramParcel1.readString());
      paramParcel2.writeNoException();
      break;
    }
    case IBinder.INTERFACE_TRANSACTION:
      paramParcel2.writeString("com.galratia.client.httpservice.aidl.IRemoteLoginCallBack");
      break;
    default:
      // Codes other than 1, 2 and the descriptor query go to Binder's default handling.
      bool1 = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool1;
  }
}
