/*
 * Describes the video plugin 0202 to AbsPluginBuilder: a ZIP plugin with no package name that is
 * unpacked into the app's private Plugins/video directory. It has normal and disabled icons and a
 * fixed size label, and isDefault always returns true.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0202 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0202";
	}

	@Override
	protected String getPackageName() {
		// ZIP plugins carry no package name; PluginButtonListener uses packageName only to launch
		// APK plugins.
		return null;
	}

	@Override
	protected String getDirectory() {
		return "/data/data/com.galratia.client/Plugins/video/";
	}

	@Override
	protected String getSize() {
		return "5.35M";
	}

	@Override
	protected int getIconResId() {
		return R.drawable.setting_plugin_icon_video;
	}

	@Override
	protected int getDisabledIconResId() {
		return R.drawable.setting_plugin_icon_video_d;
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_video;
	}

	@Override
	protected PluginType getType() {
		return PluginType.ZIP_PLUG_IN;
	}

	@Override
	protected boolean isDefault() {
		return true;
	}

}
