/*
 * A mutable record of one plugin. AbsPluginBuilder.build fills it, and the screen, the download
 * task and the removal dialog then change it in place.
 */
package com.obletec.bplusc.plugin.model;

import com.obletec.bplusc.plugin.PluginState;
import com.obletec.bplusc.plugin.PluginType;

/**
 * What the plugin screen shows and changes of one plugin.
 */
public class PluginInfoData {
	public String id;
	public PluginType type;
	/**
	 * Set again by PluginInfo.updateState each time the button changes.
	 */
	public PluginState state;
	public String packageName;
	public String directory;
	public String size;
	public int titleResId;
	public int iconResId;
	public int disabledIconResId;
	/** where the plugin is downloaded from */
	public String url;
	/** where the download is written */
	public String downloadPath;
	/** the downloaded file, once it is there */
	public String filePath;
	public String version;
	public boolean installed;
}
