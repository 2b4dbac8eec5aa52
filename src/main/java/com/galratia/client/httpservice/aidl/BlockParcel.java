/*
 * Carries one response body between processes: writeToParcel flattens content and then bundle, and
 * CREATOR rebuilds the object on the receiving side in that same order.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A block of response text, with a bundle of extras.
 */
public class BlockParcel
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new BlockParcelCreator();

  public String content;

  /**
   * Left null by the constructor and written as it is, null included.
   */
  public Bundle bundle;

  public BlockParcel(String content)
  {
    this.content = content;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Writes the string and then the bundle, the order BlockParcelCreator reads.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.content);
    dest.writeBundle(this.bundle);
  }
}
