/*
 * Describes the font plugin 0301, stored in a Fonts directory on external storage. Its package
 * name holds the font's name, and isDefault compares that name with the font currently chosen in
 * AppSettings. The font therefore counts as default only while it is the one selected.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.settings.AppSettings;
import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0301 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0301";
	}

	@Override
	protected String getPackageName() {
		// This text must exactly equal the name AppSettings returns for the selected font, suffix
		// included, or isDefault stays false.
		return "\u6c49\u4eea\u4e66\u5b8b\u4e8cK Regular";
	}

	@Override
	protected String getDirectory() {
		return "/sdcard/com.galratia.client/Fonts/song0301/";
	}

	@Override
	protected String getSize() {
		return "6.69M";
	}

	@Override
	protected int getIconResId() {
		return R.drawable.font_fangsong_example;
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_0301_song;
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
