/*
 * Filters the storage media broadcasts it is registered for.
 */
package com.obletec.bplusc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a card that is ejected, removed or shared to StorageUtil; a mounted card changes nothing.
 */
class MediaEjectReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than a mount counts as a change.
		if (!Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
			StorageUtil.onSdcardChanged();
		}
	}
}
