/*
 * Holds the SystemUtil, the context and the dialog until the click.
 */
package com.obletec.bplusc.util;

import android.content.Context;
import android.view.View;

import com.obletec.bplusc.reader.ui.CustomDialog;

/**
 * The OK button of the MIUI hint: closes the dialog and opens the app's settings page.
 */
class DialogOkListener implements View.OnClickListener {

	final SystemUtil owner;
	final Context context;
	final CustomDialog dialog;

	DialogOkListener(final SystemUtil owner, final Context context, final CustomDialog dialog) {
		this.owner = owner;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
		// The package name comes from the same context, so the settings page is this app's.
		owner.openAppSettings(context, context.getPackageName());
	}
}
