package com.galratia.client.httpservice.aidl;

import com.obletec.bplusc.presenter.nativerequest.NativeRequest;

/**
 * Not binder-backed. sendRequest and sendRequestAsync take identical arguments.
 */
public abstract interface NativeService
{
  public abstract void sendRequest(NativeRequest paramNativeRequest, ICallBack paramICallBack);

  public abstract void sendRequestAsync(NativeRequest paramNativeRequest, ICallBack paramICallBack);

  public abstract boolean isAvailable();

  public abstract void disconnect(); 

}
