/*
 * Describes the font plugin 0303, kept in a Fonts directory on external storage. The package name
 * is the font's name, and isDefault holds only while AppSettings reports this font as the one in
 * use.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.settings.AppSettings;
import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0303 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0303";
	}

	@Override
	protected String getPackageName() {
		// isDefault compares this text exactly, suffix included, with the current font name, so
		// any change here must match AppSettings.
		return "\u7fbf\u521b\u4f18\u5706K Regular";
	}

	@Override
	protected String getDirectory() {
		return "/sdcard/com.galratia.client/Fonts/yuan0303/";
	}

	@Override
	protected String getSize() {
		return "4.00M";
	}

	@Override
	protected int getIconResId() {
		return R.drawable.font_yuanti_example;
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_0303_yuanti;
	}

	@Override
	protected PluginType getType() {
		return PluginType.FONT;
	}

	@Override
	protected boolean isDefault() {
		return AppSettings.getCurrentFontName().equals(getPackageName());
	}

}
