/*
 * Describes the PDF plugin 0203: a ZIP plugin without a package name, unpacked into the private
 * Plugins/pdf directory, with a fixed size label. isDefault always returns true, and it supplies 0
 * instead of an icon resource.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.plugin.PluginType;
import com.galratia.client.R;

public class Plugin0203 extends AbsPluginBuilder {

	@Override
	protected String getId() {
		return "0203";
	}

	@Override
	protected String getPackageName() {
		return null;
	}

	@Override
	protected String getDirectory() {
		return "/data/data/com.galratia.client/Plugins/pdf/";
	}

	@Override
	protected String getSize() {
		return "2.84M";
	}

	@Override
	protected int getTitleResId() {
		return R.string.plug_in_name_pdf;
	}

	@Override
	protected PluginType getType() {
		return PluginType.ZIP_PLUG_IN;
	}

	@Override
	protected boolean isDefault() {
		return true;
	}

	@Override
	protected int getIconResId() {
		return 0;
	}

}
