/*
 * Builds the removal prompt for the PluginInfo screen that hosts it. Confirming deletes the
 * plugin's directory and moves the shown button back to CAN_DOWNLOAD.
 */
package com.obletec.bplusc.plugin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.obletec.bplusc.util.LogFileUtil;
import com.galratia.client.R;

import java.io.File;

/**
 * Offers to remove an installed ZIP plugin of the plugin screen, or to cancel.
 */
public class PluginChoiceDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// The host must be a PluginInfo, since the remove button changes its data.
		final PluginInfo owner = (PluginInfo) getActivity();
		return new AlertDialog.Builder(owner)
				.setMessage(R.string.plug_in_remove_hint)
				.setPositiveButton(R.string.plug_in_remove, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						LogFileUtil.deleteRecursively(new File(owner.data.directory));
						// Kept in step with the deleted directory, which is what build checks for
						// a ZIP plugin.
						owner.data.installed = false;
						PluginInfo.updateState(PluginState.CAN_DOWNLOAD);
					}
				})
				.setNegativeButton(R.string.plug_in_cancel, null)
				.create();
	}
}
