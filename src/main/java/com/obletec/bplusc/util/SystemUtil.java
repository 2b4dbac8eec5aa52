/*
 * Reads Android system properties by running the getprop command and uses them to detect a MIUI
 * build. It also opens the system screen with a package's app details and shows a hint dialog
 * about MIUI window settings. The class is a lazily created single instance. getSystemProperty
 * starts one process per call and reads only the first line of its output.
 */
package com.obletec.bplusc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obletec.bplusc.reader.ui.CustomDialog;
import com.obletec.bplusc.reader.ui.ResourceUtil;
import com.galratia.client.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemUtil {

	private static SystemUtil instance = null;

	private Context context = null;

	private SystemUtil() {
	}

	public static SystemUtil getInstance() {
		if (instance == null) {
			instance = new SystemUtil();
		}
		return instance;
	}

	public boolean isMiui() {
		boolean isMiui = false;
		String version = this.getMiuiVersionName();
		String sdkVersion = this.getSdkVersion();

		// A non-empty MIUI name is required. When the SDK property is readable, any build at API
		// 19 or above counts; otherwise only the name "V6" does. For example "V5" with "19" gives
		// true and "V5" with "18" gives false. A non-numeric SDK value makes parseInt throw
		// NumberFormatException.
		if (!StringUtil.isEmpty(version)) {
			if (!StringUtil.isEmpty(sdkVersion)) {
				if (Integer.parseInt(sdkVersion) >= Build.VERSION_CODES.KITKAT) {
					isMiui = true;
				}
			} else {
				isMiui = version.equalsIgnoreCase("V6");
			}
		}
		return isMiui;
	}

	public String getMiuiVersionName() {
		return this.getSystemProperty("ro.miui.ui.version.name");
	}
	
	public String getSdkVersion() {
		return this.getSystemProperty("ro.build.version.sdk");
	}

	public String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		Process p = null;
		try {
			p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()),
			        1024);
			// readLine returns null if getprop prints nothing, and an IOException also returns
			// null. In both cases the finally block closes the reader and destroys the process.
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (p != null) {
				p.destroy();
			}
		}

		return line;
	}

	public void openAppSettings(Context context, String packageName) {
		Intent intent = new Intent();
		final int apiLevel = Build.VERSION.SDK_INT;
		// From API 9 the public details action takes the package as a "package:" URI. Older builds
		// start the settings activity by class name, with the extra's key chosen by API level.
		if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
			intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			final Uri uri = Uri.fromParts("package", packageName, null);
			intent.setData(uri);
		} else {
			// 2.2 or before
			final String appPkgName = apiLevel == Build.VERSION_CODES.FROYO ? "pkg"
			        : "com.android.settings.ApplicationPkgName";
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
			        "com.android.settings.InstalledAppDetails");
			intent.putExtra(appPkgName, packageName);
		}
		// startActivity throws ActivityNotFoundException if no activity handles the intent.
		context.startActivity(intent);
	}

	public void showMiuiDialog(Context context) {
		if (context == null) {
			return;
		}

		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View contentView = layoutInflater.inflate(
				R.layout.miui_dialog_layout, null);
		((TextView) contentView.findViewById(R.id.TitleText)).setText(R.string.miui_windowmanager_dialog_title);
		final TextView textView = (TextView) contentView
		        .findViewById(R.id.DialogText);
		textView.setTextColor(ResourceUtil.getColor(R.color.content_text_color));
		textView.setText(context.getResources().getString(
		        R.string.miui_windowmanager_hint_info));
		final LinearLayout lineLayout = (LinearLayout) contentView
		        .findViewById(R.id.line_layout);
		lineLayout.setVisibility(View.VISIBLE);

		final CustomDialog customDialog = new CustomDialog(context, 0, 2);

		customDialog.setDialogView(contentView);
		// With cancelable off, the back key does not dismiss the dialog.
		customDialog.setCancelable(false);
		customDialog.show();

		// The OK listener is attached after show and receives this instance, the context and the
		// dialog.
		contentView.findViewById(R.id.single_btn_ok)
				.setOnClickListener(new DialogOkListener(this, context, customDialog));
	}
}
