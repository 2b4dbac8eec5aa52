/*
 * Rebuilds BlockParcel objects from a Parcel for the Parcelable.Creator contract, with both
 * interface methods delegating to typed helpers.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class BlockParcelCreator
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

  public BlockParcel[] allocArray(int size)
  {
    return new BlockParcel[size];
  }

  public BlockParcel readFromParcel(Parcel source)
  {
    // Parcel reads are sequential, so the string must come before the bundle, in the order they
    // were written.
    BlockParcel block = new BlockParcel(source.readString());
    block.bundle = source.readBundle();
    return block;
  }
}
