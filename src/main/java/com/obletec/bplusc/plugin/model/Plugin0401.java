/*
 * Describes the male voice plugin 0401: a ZIP package unpacked to a TTS directory on external
 * storage, with an empty package name. isDefault is true while AppSettings reports voice 0.
 * Because 0402 checks voice 1 against the same setting, the two are never default at the same
 * time.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.settings.AppSettings;
import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0401 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0401";
	}

	@Override
	protected String getPackageName() {
		return "";
	}

	@Override
	protected String getDirectory() {
		return "/sdcard/com.galratia.client/TTS/male/";
	}

	@Override
	protected String getSize() {
		return "3.36M";
	}

	@Override
	protected int getIconResId() {
		return R.drawable.tts_male_icon;
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_0401_male;
	}

	@Override
	protected PluginType getType() {
		return PluginType.ZIP_PLUG_IN;
	}

	@Override
	protected boolean isDefault() {
		return AppSettings.getTtsVoice() == 0;
	}

}
