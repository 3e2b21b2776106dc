/*
 * Drives the settings screens under Robolectric against a device object, checking what each screen
 * shows from the device's status replies and what it sends and stores when the user acts. A
 * connected test first calls openSettings, which seeds the stored copy and the device, connects
 * through the guide screen and waits for the hotplug switch to reflect the reply. open and back
 * then put a child screen in front of settings and return, stepping settingsCtl through pause,
 * stop, restart and resume. The device's fields are also touched by its serving thread, so every
 * read and write here happens inside synchronized (device), directly or through onDevice. The
 * offline tests build a screen on its own and check that values reach MyDpManager while the device
 * keeps its own values.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.views.PickerView;

import java.time.Duration;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 to 5 of the settings screens, run from the main menu against the stand-in. */
public class SettingsScreensTest extends DeviceTest {

	/**
	 * Controller of the settings screen that openSettings builds; open and back step it through
	 * its lifecycle, so both need openSettings to have run first in the same test.
	 */
	private ActivityController<SettingsActivity> settingsCtl;

	/**
	 * Connects from the main menu and opens settings with the device's DVI hotplug on and the
	 * stored copy off; returns once the status 0 reply has turned the switch on.
	 */
	private SettingsActivity openSettings() {
		// The stored hotplug is set to 0 while the device's is 1, so an open switch seen below can
		// only come from the status reply and not from the saved copy.
		LVPData data = MyDpManager.query();
		data.setDviHotplug(0);
		MyDpManager.insert(data);
		synchronized (device) {
			device.dviHotplug = 1;
		}
		GuideActivity guide = connectFromMainMenu();
		click(guide.findViewById(R.id.guide_settings));
		// Settings is built from the very intent the guide started, so whatever that intent
		// carries reaches SettingsActivity as it would on a device.
		settingsCtl = Robolectric.buildActivity(SettingsActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
		View hotplug = settingsCtl.get().findViewById(R.id.settings_dvihotplug_tvbtn);
		// Waits until the switch's background is the open drawable, which is how the reply's
		// hotplug 1 shows on screen.
		await(() -> background(hotplug) == R.drawable.control_btn_open);
		sleep(500);
		return settingsCtl.get();
	}

	/** Presses a settings row and starts the screen it asks for, settings going to the back. */
	private <T extends Activity> T open(int row, Class<T> type) {
		// The target class of the started intent is checked before anything is built, so a row
		// wired to the wrong screen fails here rather than quietly building another one.
		click(settingsCtl.get().findViewById(row));
		Intent intent = shadowOf(settingsCtl.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Settings is paused and stopped as it would be when covered by a child; back later
		// restarts it, and the first test relies on restart and resume bringing fresh device
		// values onto the screen.
		settingsCtl.pause().stop();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Back from a child screen by its header arrow: settings comes to the front again. */
	private void back(Activity child) {
		click(child.findViewById(R.id.head_left_layout));
		// The header arrow must finish the child; settings is then restarted and resumed as the
		// system would bring it back to the front.
		assertTrue(child.isFinishing());
		settingsCtl.restart().resume();
	}

	/**
	 * Resource id the view's background drawable was created from, read through Robolectric's
	 * shadow; switch states are compared by this id.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a single touch event stamped with the current uptime and no meta state, delivers it
	 * to the view, then returns it to the event pool.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger put down on the bar at `value` and lifted there. */
	private static void release(SeekBar bar, int value) {
		// Maps a value to an x inside the bar's padding, e.g. width 500, padding 16 on each side,
		// max 100 and value 75 give 16 + 468 * 75 / 100 = 367.
		float x = bar.getPaddingLeft()
				+ (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
		touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
		touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
		// Down and up at the same spot must leave the bar at exactly this value, so a rounding
		// miss in the mapping fails here.
		assertEquals(value, bar.getProgress());
	}

	/** Drags the picker by `rows` rows (negative: up, to later items) and lets it go. */
	private static void drag(PickerView picker, float rows) {
		// The finger moves by rows times one row height, passing through the half-way point so the
		// picker sees motion before the lift; rows -2 ends two row heights above y 300.
		float step = picker.getResources().getDimension(R.dimen.picker_row_height);
		touch(picker, MotionEvent.ACTION_DOWN, 10, 300);
		touch(picker, MotionEvent.ACTION_MOVE, 10, 300 + rows * step / 2);
		touch(picker, MotionEvent.ACTION_UP, 10, 300 + rows * step);
	}

	/**
	 * Reads a single device field under the device's lock, so a value the serving thread writes is
	 * seen whole and current.
	 */
	private int onDevice(IntSupplier field) {
		synchronized (device) {
			return field.getAsInt();
		}
	}

	private void awaitDevice(int expected, IntSupplier field) {
		await(() -> onDevice(field) == expected);
	}

	/**
	 * Changes only the saved resolution index and keeps every other stored field as it was read.
	 */
	private static void saveResolution(int index) {
		LVPData data = MyDpManager.query();
		data.setResolution(index);
		MyDpManager.insert(data);
	}

	/**
	 * Device code 6 shows as entry 5 of resolution_pv; the hotplug switch is then flipped twice,
	 * each change reaching the device, each settings row is checked to start its own screen, and
	 * after a stop the device's values change and the restarted screen must show them.
	 */
	@Test
	public void settingsShowsTheStatusFlipsHotplugOpensEachRowAndReadsAgainOnReturn() {
		synchronized (device) {
			device.resolutionCode = 6;
		}
		SettingsActivity settings = openSettings();
		String[] resolutions = settings.getResources().getStringArray(R.array.resolution_pv);
		String right = settings.getString(R.string.control_tv_right);
		assertEquals(resolutions[5] + right, text(settings, R.id.settings_resolution_tv));

		View hotplug = settings.findViewById(R.id.settings_dvihotplug_tvbtn);
		click(hotplug);
		// The drawable changes at once on click, before the device has the new value; the command
		// is only awaited on the device afterwards.
		assertEquals(R.drawable.control_btn_close, background(hotplug));
		awaitDevice(0, () -> device.dviHotplug);
		sleep(500);
		click(hotplug);
		assertEquals(R.drawable.control_btn_open, background(hotplug));
		awaitDevice(1, () -> device.dviHotplug);

		int[] rows = {R.id.settings_resolution, R.id.settings_reset, R.id.settings_color, R.id.settings_audio,
				R.id.settings_output_brightness, R.id.settings_communication, R.id.settings_language};
		Class<?>[] screens = {ResolutionActivity.class, ResetActivity.class, ColorActivity.class,
				AudioActivity.class, OutputBrightnessActivity.class, CommunicationActivity.class,
				LanguageActivity.class};
		// Each click only starts an intent and no child is built, so settings stays in front for
		// the next row.
		for (int i = 0; i < rows.length; i++) {
			click(settings.findViewById(rows[i]));
			assertEquals(screens[i].getName(),
					shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}

		sleep(500);
		// The device values change while settings is stopped, so only its restart and resume can
		// bring them onto the screen.
		settingsCtl.pause().stop();
		synchronized (device) {
			device.resolutionCode = 0;
			device.dviHotplug = 0;
		}
		settingsCtl.restart().resume();
		await(() -> text(settings, R.id.settings_resolution_tv).equals(resolutions[0] + right));
		assertEquals(R.drawable.control_btn_close, background(hotplug));
		// The hotplug value from that reply is also saved, not only shown.
		assertEquals(0, MyDpManager.query().getDviHotplug());
	}

	/**
	 * From saved index 2, a drag of two rows up picks index 4, which reaches the device as code 5,
	 * so list index and device code differ here; the prompt closes by itself, and settings shows
	 * entry 4 on return.
	 */
	@Test
	public void resolutionSetSendsTheCodeSavesAndSettingsShowsIt() {
		synchronized (device) {
			device.resolutionCode = 2;
		}
		saveResolution(2);
		SettingsActivity settings = openSettings();
		ResolutionActivity screen = open(R.id.settings_resolution, ResolutionActivity.class);
		drag(screen.findViewById(R.id.resolution_pv), -2);
		click(screen.findViewById(R.id.resolution_setting));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// The prompt is checked open right after the click, and the device is read only once it
		// has closed.
		await(() -> !prompt.isShowing());
		assertEquals(5, onDevice(() -> device.resolutionCode));
		assertEquals(4, MyDpManager.query().getResolution());

		sleep(500);
		back(screen);
		String shown = settings.getResources().getStringArray(R.array.resolution_pv)[4]
				+ settings.getString(R.string.control_tv_right);
		await(() -> text(settings, R.id.settings_resolution_tv).equals(shown));
	}

	@Test
	public void pickerSettlesOnTheNearestRowWithinTheList() {
		saveResolution(1);
		// Built with no intent and no connection, so the picker starts from the saved index 1.
		ResolutionActivity screen = Robolectric.buildActivity(ResolutionActivity.class).setup().get();
		PickerView picker = screen.findViewById(R.id.resolution_pv);
		View set = screen.findViewById(R.id.resolution_setting);
		drag(picker, -0.4f);
		click(set);
		assertEquals(1, MyDpManager.query().getResolution());
		drag(picker, -0.6f);
		click(set);
		assertEquals(2, MyDpManager.query().getResolution());
		drag(picker, -9);
		click(set);
		assertEquals(5, MyDpManager.query().getResolution());
		drag(picker, 9);
		click(set);
		assertEquals(0, MyDpManager.query().getResolution());
		// Offline the choice is saved but nothing is sent.
		assertEquals(1, onDevice(() -> device.resolutionCode));
	}

	/**
	 * The device is moved off its defaults and hotplug is 1 from openSettings; after the reset
	 * prompt closes it must hold resolution 1, colour 50, output brightness 16 and hotplug 0.
	 */
	@Test
	public void resetBringsTheDeviceBackToItsDefaults() {
		synchronized (device) {
			device.resolutionCode = 3;
			device.v1Color = 10;
			device.outputBrightness = 30;
		}
		openSettings();
		ResetActivity screen = open(R.id.settings_reset, ResetActivity.class);
		click(screen.findViewById(R.id.reset_setting));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		sleep(500);
		// Advances the main looper's clock by 100 ms, so tasks posted with that delay run before
		// the wait for the prompt to close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		await(() -> !prompt.isShowing());
		synchronized (device) {
			assertEquals(1, device.resolutionCode);
			assertEquals(50, device.v1Color);
			assertEquals(16, device.outputBrightness);
			assertEquals(0, device.dviHotplug);
		}
	}

	@Test
	public void colourReadsStatus8AndSendsAReleasedBarAndAReset() {
		synchronized (device) {
			device.v1Color = 30;
			device.contrast = 40;
			device.brightness = 60;
		}
		openSettings();
		ColorActivity screen = open(R.id.settings_color, ColorActivity.class);
		SeekBar v1 = screen.findViewById(R.id.color_v1_seekbar);
		SeekBar bias = screen.findViewById(R.id.color_bias_seekbar);
		SeekBar brightness = screen.findViewById(R.id.color_brightness_seekbar);
		// Waits on one bar for the reply, then checks the others, which are filled from that same
		// reply.
		await(() -> v1.getProgress() == 30);
		assertEquals(40, bias.getProgress());
		assertEquals(60, brightness.getProgress());
		assertEquals("30 40 60", text(screen, R.id.color_v1_seekbar_num) + " "
				+ text(screen, R.id.color_bias_seekbar_num) + " " + text(screen, R.id.color_brightness_seekbar_num));

		release(v1, 75);
		awaitDevice(75, () -> device.v1Color);
		assertEquals(75, MyDpManager.query().getV1Color());
		sleep(500);
		click(screen.findViewById(R.id.color_bias_tvbtn));
		assertEquals(50, bias.getProgress());
		assertEquals("50", text(screen, R.id.color_bias_seekbar_num));
		awaitDevice(50, () -> device.contrast);
		assertEquals(50, MyDpManager.query().getBias());
	}

	@Test
	public void eachColourBarAndResetButtonSetsItsOwnValue() {
		synchronized (device) {
			device.v1Color = 10;
			device.contrast = 10;
			device.brightness = 10;
		}
		openSettings();
		ColorActivity screen = open(R.id.settings_color, ColorActivity.class);
		SeekBar brightness = screen.findViewById(R.id.color_brightness_seekbar);
		await(() -> brightness.getProgress() == 10);

		release(screen.findViewById(R.id.color_bias_seekbar), 20);
		awaitDevice(20, () -> device.contrast);
		sleep(500);
		release(brightness, 90);
		awaitDevice(90, () -> device.brightness);
		sleep(500);
		click(screen.findViewById(R.id.color_v1_tvbtn));
		awaitDevice(50, () -> device.v1Color);
		sleep(500);
		click(screen.findViewById(R.id.color_brightness_tvbtn));
		awaitDevice(50, () -> device.brightness);
		LVPData saved = MyDpManager.query();
		assertEquals("50 20 50", saved.getV1Color() + " " + saved.getBias() + " " + saved.getBrightness());
		assertEquals(20, onDevice(() -> device.contrast));
	}

	@Test
	public void outputBrightnessReadsByte7AndSendsTheReleasedBarAndTheMaximum() {
		synchronized (device) {
			device.outputBrightness = 20;
			device.v1Color = 70;
		}
		// The saved values are made to differ from the device's, so the assertions below show
		// which source was stored.
		LVPData older = MyDpManager.query();
		older.setV1Color(10);
		older.setOutputbrightness(0);
		MyDpManager.insert(older);
		openSettings();
		OutputBrightnessActivity screen = open(R.id.settings_output_brightness, OutputBrightnessActivity.class);
		SeekBar bar = screen.findViewById(R.id.color_brightness_seekbar2);
		await(() -> bar.getProgress() == 20);
		assertEquals(32, bar.getMax());
		assertEquals("20", text(screen, R.id.color_brightness_seekbar_num2));
		// The reply's colour values stay stored, not the screen's older copy.
		assertEquals(70, MyDpManager.query().getV1Color());
		assertEquals(20, MyDpManager.query().getOutputbrightness());

		release(bar, 8);
		awaitDevice(8, () -> device.outputBrightness);
		assertEquals(8, MyDpManager.query().getOutputbrightness());
		sleep(500);
		click(screen.findViewById(R.id.color_brightness_tvbtn2));
		assertEquals(32, bar.getProgress());
		awaitDevice(32, () -> device.outputBrightness);
		assertEquals(32, MyDpManager.query().getOutputbrightness());
	}

	@Test
	public void offlineTheBarsSaveButSendNothing() {
		ColorActivity color = Robolectric.buildActivity(ColorActivity.class).setup().get();
		release(color.findViewById(R.id.color_v1_seekbar), 20);
		assertEquals(20, MyDpManager.query().getV1Color());
		OutputBrightnessActivity output = Robolectric.buildActivity(OutputBrightnessActivity.class).setup().get();
		click(output.findViewById(R.id.color_brightness_tvbtn2));
		assertEquals(32, MyDpManager.query().getOutputbrightness());
		synchronized (device) {
			assertEquals(50, device.v1Color);
			assertEquals(16, device.outputBrightness);
		}
	}
}
