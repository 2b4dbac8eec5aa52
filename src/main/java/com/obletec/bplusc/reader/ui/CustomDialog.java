/*
 * Wraps Dialog so that callers can supply their own content view, shown without a title bar.
 */
package com.obletec.bplusc.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows a view of the caller's, with no title bar of its own.
 */
public class CustomDialog extends Dialog {

	/**
	 * @param theme the dialog's theme, 0 for the default one
	 * @param type the caller's kind of dialog; the view it sets holds all that shows
	 */
	public CustomDialog(Context context, int theme, int type) {
		super(context, theme);
		// Window features must be requested before any content is set, so this runs in the
		// constructor ahead of setDialogView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setDialogView(View view) {
		setContentView(view);
	}
}
