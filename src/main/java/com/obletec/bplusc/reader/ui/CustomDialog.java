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
	 * @param buttonCount how many buttons the caller's view holds
	 */
	public CustomDialog(Context context, int theme, int buttonCount) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setDialogView(View view) {
		setContentView(view);
	}
}
