/*
 * Drives the audio-routing screen against the device inherited from DeviceTest and reads each
 * row's highlight from the Robolectric shadow of its button backgrounds. openAudio goes from the
 * connected main menu through settings to the audio screen and waits for the first status to be
 * drawn. The tests then compare three views of the same routing: the highlighted buttons, the
 * device's audio1 to audio3 fields, and the record saved through MyDpManager. The device's fields
 * are read and written only while holding its monitor, because the device answers the app's socket
 * on another thread.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AudioActivityTest extends DeviceTest {

	/** The buttons of each row, indexed by the source value AudioSetting sends (0 ext ... 7 V1). */
	private static final int[][] ROWS = {
			{R.id.audio_tv_ext_ad1, R.id.audio_tv_dvi2_ad1, R.id.audio_tv_dvi1_ad1, R.id.audio_tv_hdmi2_ad1,
					R.id.audio_tv_hdmi1_ad1, R.id.audio_tv_vga_ad1, R.id.audio_tv_v2_ad1, R.id.audio_tv_v1_ad1},
			{R.id.audio_tv_ext_ad2, R.id.audio_tv_dvi2_ad2, R.id.audio_tv_dvi1_ad2, R.id.audio_tv_hdmi2_ad2,
					R.id.audio_tv_hdmi1_ad2, R.id.audio_tv_vga_ad2, R.id.audio_tv_v2_ad2, R.id.audio_tv_v1_ad2},
			{R.id.audio_tv_ext_ad3, R.id.audio_tv_dvi2_ad3, R.id.audio_tv_dvi1_ad3, R.id.audio_tv_hdmi2_ad3,
					R.id.audio_tv_hdmi1_ad3, R.id.audio_tv_vga_ad3, R.id.audio_tv_v2_ad3, R.id.audio_tv_v1_ad3}};

	/** The highlighted source of each row, -1 where none is. */
	private static int[] highlighted(Activity audio) {
		// Every row starts at -1, so a row with no highlighted button keeps -1; the screen opened
		// without a status relies on this.
		int[] on = {-1, -1, -1};
		for (int row = 0; row < 3; row++) {
			for (int source = 0; source < 8; source++) {
				Drawable bg = audio.findViewById(ROWS[row][source]).getBackground();
				// A button counts as lit when its background was inflated from a resource, that
				// is, when the resource id is non-zero; if two buttons in a row qualify, the
				// higher index wins because later iterations overwrite.
				if (bg != null && shadowOf(bg).getCreatedFromResId() != 0) {
					on[row] = source;
				}
			}
		}
		return on;
	}

	private int[] deviceAudio() {
		// All three fields are copied under one lock, so the result can never mix values from
		// before and after a device update.
		synchronized (device) {
			return new int[] {device.audio1, device.audio2, device.audio3};
		}
	}

	/** Main menu, settings, audio row; returns once the device's status is shown. */
	private static AudioActivity openAudio() {
		GuideActivity guide = connectFromMainMenu();
		click(guide.findViewById(R.id.guide_settings));
		// Robolectric only records a started activity, so the test builds the next screen itself
		// from the intent that the guide recorded.
		Activity settings = Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(guide).getNextStartedActivity()).setup().get();
		// A real-time pause gives the socket threads time to run, which advancing the main looper
		// alone does not do.
		sleep(500);
		settle();
		click(settings.findViewById(R.id.settings_audio));
		AudioActivity audio = Robolectric.buildActivity(AudioActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		// A highlight in row 0 shows that a status reply has arrived and been drawn.
		await(() -> highlighted(audio)[0] != -1);
		return audio;
	}

	@Test
	public void aTapSendsTheThreeRowsAndTheHighlightFollowsTheDevice() {
		// A record that differs from the device: the screen must show what the reply stored.
		LVPData stale = MyDpManager.query();
		stale.setAd1Config(0);
		stale.setAd2Config(1);
		stale.setAd3Config(3);
		MyDpManager.insert(stale);
		AudioActivity audio = openAudio();
		// The device starts at DVI 1, VGA and V1 (indexes 2, 5 and 7), not at the stale 0, 1 and
		// 3, so the screen took its values from the reply.
		assertArrayEquals(new int[] {2, 5, 7}, highlighted(audio));
		TextView dvi1 = audio.findViewById(R.id.audio_tv_dvi1_ad1);
		assertEquals(R.drawable.text_settings_btn_center_pressed, shadowOf(dvi1.getBackground()).getCreatedFromResId());
		assertEquals(audio.getResources().getColor(R.color.white), dvi1.getCurrentTextColor());

		// HDMI 1 has index 4, so row 1 should move from 2 to 4 while rows 2 and 3 stay unchanged.
		click(audio.findViewById(R.id.audio_tv_hdmi1_ad1));
		assertArrayEquals(new int[] {4, 5, 7}, highlighted(audio));
		assertEquals(4, MyDpManager.query().getAd1Config());
		sleep(500);
		// The sleep gives the frame time to reach the device before its fields are checked.
		assertArrayEquals(new int[] {4, 5, 7}, deviceAudio());

		// The device changes row 3 itself; the status read 100 ms after the tap shows it.
		synchronized (device) {
			device.audio3 = 6;
		}
		// Advancing the main looper by 100 ms runs the delayed status query that the tap
		// scheduled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		await(() -> highlighted(audio)[2] == 6);
		assertArrayEquals(new int[] {4, 5, 6}, highlighted(audio));
		assertEquals(6, MyDpManager.query().getAd3Config());
	}

	@Test
	public void aTapGivingTwoRowsOneSourceOrExtWithoutTheBoardIsRefused() {
		// inputModel 0 means the device has no EXT board, so the EXT tap below is refused.
		synchronized (device) {
			device.inputModel = 0;
		}
		AudioActivity audio = openAudio();

		click(audio.findViewById(R.id.audio_tv_dvi1_ad2));   // row 1's source
		click(audio.findViewById(R.id.audio_tv_vga_ad3));    // row 2's source
		click(audio.findViewById(R.id.audio_tv_ext_ad1));    // no EXT board
		// Only the last refusal leaves a dialog to inspect, because getLatestDialog returns the
		// most recent one.
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertNotNull(prompt);
		assertEquals(audio.getString(R.string.msg_control_ext_isnull),
				((TextView) prompt.findViewById(R.id.dialog_content)).getText().toString());
		click(prompt.findViewById(R.id.dialog_ok));
		assertFalse(prompt.isShowing());

		// After a real wait and a looper advance, the screen, the device and the saved record all
		// still hold 2, 5 and 7, so none of the three taps got through.
		sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertArrayEquals(new int[] {2, 5, 7}, highlighted(audio));
		assertArrayEquals(new int[] {2, 5, 7}, deviceAudio());
		LVPData saved = MyDpManager.query();
		assertArrayEquals(new int[] {2, 5, 7}, new int[] {saved.getAd1Config(), saved.getAd2Config(), saved.getAd3Config()});
	}

	@Test
	public void withoutAStatusReplyNoRowIsShownAndTapsAreRefused() {
		// This screen is built without a connection, so no status ever arrives and the tap finds
		// no rows to act on.
		Activity audio = Robolectric.buildActivity(AudioActivity.class).setup().get();
		click(audio.findViewById(R.id.audio_tv_v1_ad1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertArrayEquals(new int[] {-1, -1, -1}, highlighted(audio));
	}
}
