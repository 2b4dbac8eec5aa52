/*
 * Declares two ways to send a NativeRequest with an ICallBack, plus an availability check and a
 * disconnect.
 */
package com.galratia.client.httpservice.aidl;

import com.obletec.bplusc.presenter.nativerequest.NativeRequest;

public interface NativeService
{
  void sendRequest(NativeRequest request, ICallBack callBack);

  void sendRequestAsync(NativeRequest request, ICallBack callBack);

  boolean isAvailable();

  void disconnect(); 

}
