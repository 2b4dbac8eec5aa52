/*
 * Recreates RemoteRequest objects from a Parcel for the Parcelable.Creator contract, filling a
 * fresh instance with a name string and then a bundle.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class RemoteRequestCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readFromParcel(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return allocArray(size);
  }

  public RemoteRequest[] allocArray(int size)
  {
    return new RemoteRequest[size];
  }

  public RemoteRequest readFromParcel(Parcel source)
  {
    // The fields are set after the no-arg constructor, reading the string and then the bundle in
    // the order the data was written.
    RemoteRequest request = new RemoteRequest();
    request.name = source.readString();
    request.bundle = source.readBundle();
    return request;
  }
}
