package com.galratia.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class RemoteRequestCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return readFromParcel(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return allocArray(paramInt);
  }

  /**
   * Every slot starts null.
   */
  public RemoteRequest[] allocArray(int paramInt)
  {
    return new RemoteRequest[paramInt];
  }

  /**
   * Reads name and then bundle. A writer must keep this order, or the bundle read starts at the
   * wrong position.
   */
  public RemoteRequest readFromParcel(Parcel paramParcel)
  {
    RemoteRequest localRemoteRequest = new RemoteRequest();
    localRemoteRequest.name = paramParcel.readString();
    localRemoteRequest.bundle = paramParcel.readBundle();
    return localRemoteRequest;
  }
}
