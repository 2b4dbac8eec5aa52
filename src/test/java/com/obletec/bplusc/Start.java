/*
 * Launches the plugin screen headless for one plugin id and prints its title, size and button
 * texts, one per line; without a -Dplugin property the id is 0203.
 */
package com.obletec.bplusc;

import android.content.Intent;
import android.widget.TextView;

import com.obletec.bplusc.plugin.PluginInfo;
import com.galratia.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: Robolectric, the host here, starts the app from its manifest
 * and opens the plugin screen for the id given as -Dplugin, then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Intent intent = new Intent().putExtra(PluginInfo.PLUGIN_ID_TAG, System.getProperty("plugin", "0203"));
		PluginInfo screen = Robolectric.buildActivity(PluginInfo.class, intent).setup().get();
		// Each of the three ids is cast to TextView, so the printed lines always come in this
		// fixed order.
		for (int id : new int[] { R.id.plugin_title, R.id.plugin_size, R.id.plugin_button }) {
			System.out.println(((TextView) screen.findViewById(id)).getText());
		}
	}
}
