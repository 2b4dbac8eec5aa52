package com.galratia.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class BlockParcelCreator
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
  public BlockParcel[] allocArray(int paramInt)
  {
    return new BlockParcel[paramInt];
  }

  /**
   * Reads the string and then the bundle. A writer must use this same order or the fields get
   * misread.
   */
  public BlockParcel readFromParcel(Parcel paramParcel)
  {
    String str = paramParcel.readString();
    BlockParcel localBlockParcel = new BlockParcel(str);
    localBlockParcel.bundle = paramParcel.readBundle();
    return localBlockParcel;
  }
}
