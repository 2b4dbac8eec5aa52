package com.obletec.bplusc.presenter.nativerequest;

/**
 * A request to the native service. The code here only passes it on.
 */
public class NativeRequest {
}
