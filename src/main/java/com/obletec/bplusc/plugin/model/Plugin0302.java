/*
 * Describes the font plugin 0302, stored in its own Fonts directory on external storage. The
 * package name carries the font's name, and isDefault reports true only while AppSettings names
 * this font as the current one.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.settings.AppSettings;
import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0302 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0302";
	}

	@Override
	protected String getPackageName() {
		// isDefault compares this text exactly, suffix included, with the current font name, so
		// any change here must match AppSettings.
		return "\u6c49\u4eea\u6977\u4f53K Regular";
	}

	@Override
	protected String getDirectory() {
		return "/sdcard/com.galratia.client/Fonts/kai0302/";
	}

	@Override
	protected String getSize() {
		return "9.32M";
	}

	@Override
	protected int getIconResId() {
		return R.drawable.font_kaiti_example;
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_0302_kaiti;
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
