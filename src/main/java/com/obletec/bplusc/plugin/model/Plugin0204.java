/*
 * Describes the office plugin 0204, the only APK plugin here. It is identified by its package name
 * and has no directory. PluginButtonListener launches it by that name, and PluginPackageReceiver
 * matches the name against install and removal broadcasts.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0204 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0204";
	}

	@Override
	protected String getPackageName() {
		return "com.ophone.reader.office";
	}

	@Override
	protected String getDirectory() {
		return null;
	}

	@Override
	protected String getSize() {
		return "7.23M";
	}

	@Override
	protected int getIconResId() {
		return R.drawable.setting_plugin_icon_office;
	}

	@Override
	protected int getDisabledIconResId() {
		return R.drawable.setting_plugin_icon_office_d;
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_office;
	}

	@Override
	protected PluginType getType() {
		return PluginType.APK_PLUG_IN;
	}

	@Override
	protected boolean isDefault() {
		return true;
	}

}
