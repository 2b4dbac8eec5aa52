/*
 * Packs a request's page name and parameter bundle into a Parcel for the binder call to the HTTP
 * service, and CREATOR unpacks them again.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to the HTTP service: the page's name on the server and its parameters.
 */
public class RemoteRequest
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new RemoteRequestCreator();

  public String name;

  /**
   * HttpService turns these parameters into the query string; the bundle may be null.
   */
  public Bundle bundle;

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Writes name and then bundle, the order RemoteRequestCreator reads.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.name);
    dest.writeBundle(this.bundle);
  }
}
