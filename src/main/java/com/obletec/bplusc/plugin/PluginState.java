/*
 * Lists the states a plugin's button moves through, from download to use.
 */
package com.obletec.bplusc.plugin;

/**
 * The order is that of the button texts in the array plug_in_states.
 */
public enum PluginState {
	CAN_DOWNLOAD, CAN_UPDATE, DOWNLOADING, PAUSE, WAITING, CAN_INSTALL, INSTALLING, CAN_USE, USING
}
