/*
 * Opens the plugin screen for each plugin id and checks what it shows: title, size label, icon,
 * type, state and button label. State comes from what exists on disk and what the settings choose.
 * A plugin.dat file in a plugin's folder counts as installed, and fonts and voices also need their
 * preference set before they count as in use. The static helpers here are also used by the
 * download and install tests.
 */
package com.obletec.bplusc.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obletec.bplusc.TestSupport;
import com.obletec.bplusc.httpservice.helper.ServiceHelper;
import com.obletec.bplusc.settings.AppSettings;
import com.galratia.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PluginInfoTest {

	/**
	 * setup() takes the activity through create, start and resume, so the views are filled when it
	 * returns.
	 */
	static PluginInfo open(String id) {
		return Robolectric.buildActivity(PluginInfo.class, new Intent().putExtra(PluginInfo.PLUGIN_ID_TAG, id)).setup().get();
	}

	static String text(PluginInfo screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int icon(PluginInfo screen) {
		ImageView view = (ImageView) screen.findViewById(R.id.plugin_icon);
		// Returns 0 when no drawable is set, otherwise the resource id the drawable was made from,
		// for comparison with R.drawable values.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Creates the folder and an empty plugin.dat, which these tests treat as an installed plugin.
	 */
	static void install(String directory) throws Exception {
		new File(directory).mkdirs();
		new File(directory, "plugin.dat").createNewFile();
	}

	@After
	public void tearDown() {
		TestSupport.delete("/data/data/com.galratia.client/Plugins", "/sdcard/com.galratia.client");
	}

	@Test
	public void appStartWiresTheParts() {
		Application app = RuntimeEnvironment.getApplication();
		assertSame(app, ServiceHelper.getContext());
		assertNotNull(AppSettings.getInstance());
		PluginInfo screen = open("0203");
		// currentView is static and points at the last opened screen's button, whose tag is that
		// screen's data object.
		assertSame(screen.findViewById(R.id.plugin_button), PluginInfo.currentView);
		assertSame(screen.data, PluginInfo.currentView.getTag());
	}

	@Test
	public void eachModelGivesTheScreenItsData() {
		// Columns: id, title string, size text, icon resource (0 for no icon), type; every model
		// starts downloadable.
		Object[][] models = {
				{ "0202", R.string.plug_in_name_video, "5.35M", R.drawable.setting_plugin_icon_video_d, PluginType.ZIP_PLUG_IN },
				{ "0203", R.string.plug_in_name_pdf, "2.84M", 0, PluginType.ZIP_PLUG_IN },
				{ "0204", R.string.plug_in_name_office, "7.23M", R.drawable.setting_plugin_icon_office_d, PluginType.APK_PLUG_IN },
				{ "0301", R.string.plug_in_name_0301_song, "6.69M", R.drawable.font_fangsong_example, PluginType.FONT },
				{ "0302", R.string.plug_in_name_0302_kaiti, "9.32M", R.drawable.font_kaiti_example, PluginType.FONT },
				{ "0303", R.string.plug_in_name_0303_yuanti, "4.00M", R.drawable.font_yuanti_example, PluginType.FONT },
				{ "0304", R.string.plug_in_name_0304_hei, "6.25M", R.drawable.font_hei_example, PluginType.FONT },
				{ "0401", R.string.plug_in_name_0401_male, "3.36M", R.drawable.tts_male_icon, PluginType.ZIP_PLUG_IN },
				{ "0402", R.string.plug_in_name_0402_female, "4.22M", R.drawable.tts_female_icon, PluginType.ZIP_PLUG_IN } };
		Context context = RuntimeEnvironment.getApplication();
		for (Object[] model : models) {
			PluginInfo screen = open((String) model[0]);
			assertEquals(context.getString((Integer) model[1]), text(screen, R.id.plugin_title));
			assertEquals("大小：" + model[2], text(screen, R.id.plugin_size));
			assertEquals(model[3], icon(screen));
			assertEquals(model[4], screen.data.type);
			assertEquals(PluginState.CAN_DOWNLOAD, screen.data.state);
			assertEquals("下载", text(screen, R.id.plugin_button));
		}
	}

	@Test
	public void installedZipPluginIsInUse() throws Exception {
		install("/data/data/com.galratia.client/Plugins/pdf/");
		install("/data/data/com.galratia.client/Plugins/video/");
		PluginInfo screen = open("0203");
		assertEquals(PluginState.USING, screen.data.state);
		assertEquals("使用中", text(screen, R.id.plugin_button));
		// With the video folder present, 0202 shows the icon without the _d suffix.
		assertEquals(R.drawable.setting_plugin_icon_video, icon(open("0202")));
	}

	@Test
	public void installedFontOrVoiceIsInUseOnlyWhenChosen() throws Exception {
		install("/sdcard/com.galratia.client/Fonts/kai0302/");
		install("/sdcard/com.galratia.client/TTS/female/");
		// Installed but not chosen in settings, the font and the voice are only usable.
		assertEquals(PluginState.CAN_USE, open("0302").data.state);
		assertEquals(PluginState.CAN_USE, open("0402").data.state);
		// Chooses the 0302 font by name and voice 1 in the settings preferences; 0401 has no
		// folder, so it stays downloadable.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("font_name", "\u6c49\u4eea\u6977\u4f53K Regular").putInt("tts_voice", 1).commit();
		assertEquals(PluginState.USING, open("0302").data.state);
		assertEquals(PluginState.USING, open("0402").data.state);
		assertEquals(PluginState.CAN_DOWNLOAD, open("0401").data.state);
	}
}
