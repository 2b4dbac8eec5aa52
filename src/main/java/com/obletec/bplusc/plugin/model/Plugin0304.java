/*
 * Describes the font plugin 0304, stored in its own Fonts directory on external storage. The
 * package name carries the font's name, and isDefault is true only while AppSettings reports this
 * font as the current one.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.settings.AppSettings;
import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0304 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0304";
	}

	@Override
	protected String getPackageName() {
		// isDefault compares this full text exactly, weight suffix included, with the current font
		// name from AppSettings.
		return "\u6c49\u4eea\u65d7\u9ed1-40K UltraLight";
	}

	@Override
	protected String getDirectory() {
		return "/sdcard/com.galratia.client/Fonts/hei0304/";
	}

	@Override
	protected String getSize() {
		return "6.25M";
	}

	@Override
	protected int getIconResId() {
		return R.drawable.font_hei_example;
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_0304_hei;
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
