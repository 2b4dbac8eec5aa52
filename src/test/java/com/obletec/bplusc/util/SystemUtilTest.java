/*
 * Checks SystemUtil's MIUI detection from system properties and the dialog it shows on MIUI, whose
 * OK button opens this app's details page in the system settings.
 */
package com.obletec.bplusc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.galratia.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

	static boolean isMiui(String properties) throws Exception {
		// Writes the property lines to the file named by the GETPROP_FILE environment variable,
		// from which isMiui is expected to read them.
		Files.write(new File(System.getenv("GETPROP_FILE")).toPath(), properties.getBytes());
		return SystemUtil.getInstance().isMiui();
	}

	@Test
	public void miuiIsToldByItsProperties() throws Exception {
		// Version name V5 counts with SDK 19 but not with 18 or no SDK line; V6 counts without an
		// SDK line; no version name does not count.
		assertTrue(isMiui("ro.miui.ui.version.name=V5\nro.build.version.sdk=19\n"));
		assertFalse(isMiui("ro.miui.ui.version.name=V5\nro.build.version.sdk=18\n"));
		assertTrue(isMiui("ro.miui.ui.version.name=V6\n"));
		assertFalse(isMiui("ro.miui.ui.version.name=V5\n"));
		assertFalse(isMiui("ro.build.version.sdk=21\n"));
	}

	@Test
	public void miuiDialogOkOpensTheAppSettings() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SystemUtil.getInstance().showMiuiDialog(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's layout has a title, a message text, a divider layout and a single OK
		// button.
		assertEquals(activity.getString(R.string.miui_windowmanager_dialog_title), ((TextView) dialog.findViewById(R.id.TitleText)).getText().toString());
		TextView hint = (TextView) dialog.findViewById(R.id.DialogText);
		assertEquals(activity.getString(R.string.miui_windowmanager_hint_info), hint.getText().toString());
		assertEquals(activity.getResources().getColor(R.color.content_text_color), hint.getCurrentTextColor());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.line_layout).getVisibility());

		// OK dismisses the dialog and starts the application details settings for package
		// com.galratia.client.
		dialog.findViewById(R.id.single_btn_ok).performClick();
		assertFalse(dialog.isShowing());
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals(Uri.parse("package:com.galratia.client"), settings.getData());
	}
}
