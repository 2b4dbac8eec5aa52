/*
 * Declares a single callback that takes a string, a BlockParcel and a Bundle.
 */
package com.galratia.client.httpservice.aidl;

import android.os.Bundle;

public interface ICallBack
{
  void onCallback(String paramString, BlockParcel paramBlockParcel, Bundle paramBundle);
}
