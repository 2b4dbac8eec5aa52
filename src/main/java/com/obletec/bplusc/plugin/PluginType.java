/*
 * Kinds of plugin; build downloads APK_PLUG_IN as .apk and the others as .zip.
 */
package com.obletec.bplusc.plugin;

public enum PluginType {
	APK_PLUG_IN, ZIP_PLUG_IN, FONT
}
