/*
 * Exercises the signal-control screen and its switch-mode and switch-time screens against the
 * device inherited from DeviceTest. Each test opens control from the connected main menu and then
 * keeps three clocks in step: the real socket threads through await and sent, the paused
 * Robolectric main looper through idle, and the prompt dialogs through shown. A Relay, when a test
 * builds one before connecting, records every frame the app sends, so that codes can count command
 * bytes, and it can make status replies look busy. sources turns the source buttons into a string
 * of M, P, B and -, read left to right in SOURCES order.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.Relay;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPCommand;
import com.ixlalor.android.lvp919.tcp.TCPData;
import com.ixlalor.android.lvp919.tcp.TCPclient;
import com.ixlalor.android.lvp919.utils.PromptDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;

import lvp919.device.LVP919Device;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signal control, switch mode and switch time, from the connected main menu against the device. */
public class ControlActivityTest extends DeviceTest {

	/** The source buttons by position: 0 ext, 1 DVI 2, 2 DVI 1, 3 HDMI 2, 4 HDMI 1, 5 VGA, 6 V2, 7 V1. */
	private static final int[] SOURCES = {R.id.control_tv_ext, R.id.control_tv_dvi_2, R.id.control_tv_dvi_1,
			R.id.control_tv_hdmi_2, R.id.control_tv_hdmi_1, R.id.control_tv_vga, R.id.control_tv_v2, R.id.control_tv_v1};
	/**
	 * Each position matches the device's pipMode value: m3 sets pipMode 2 and lights MODES[2].
	 */
	private static final int[] MODES = {R.id.control_pip_pbp_m1_tvbtn, R.id.control_pip_pbp_m2_tvbtn,
			R.id.control_pip_pbp_m3_tvbtn, R.id.control_pip_pbp_m4_tvbtn};

	/**
	 * The controller is kept so that the control screen can be paused and resumed around the
	 * screens it opens for a result.
	 */
	private ActivityController<ControlActivity> controller;
	private ControlActivity control;
	/**
	 * Stays null unless a test builds a relay, and closeTap checks for that.
	 */
	private Relay tap;

	@After
	public void closeTap() throws IOException {
		if (tap != null) {
			tap.close();
		}
	}

	/** From the connected main menu, opens signal control and waits until its first status is drawn. */
	private void openControl() {
		GuideActivity guide = connectFromMainMenu();
		click(guide.findViewById(R.id.guide_control));
		controller = Robolectric.buildActivity(ControlActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
		control = controller.get();
		await(() -> text(control, R.id.control_switch_time_tv).length() > 0);
	}

	private static void idle(long ms) {
		// idleFor moves Robolectric's main clock forward and runs the main-thread tasks that fall
		// due; background threads are not affected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits until the app's last frame is written; a frame sent before that would be dropped. */
	private static void sent() {
		await(() -> {
			try {
				// Reads TCPclient's private tcpThread field by reflection; a null value is taken
				// to mean that no send is in progress.
				Field thread = TCPclient.class.getDeclaredField("tcpThread");
				thread.setAccessible(true);
				return thread.get(MyApplication.tcpclient) == null;
			} catch (ReflectiveOperationException e) {
				// A failed lookup ends the test with an error instead of polling forever.
				throw new AssertionError(e);
			}
		});
	}

	/**
	 * A tap on the control screen: waits until the reply to its status query has been handled,
	 * then lets the follow-up query go out 200 ms later and waits until its reply closed the prompt.
	 */
	private void act(int id, BooleanSupplier handled) {
		click(control.findViewById(id));
		await(handled);
		followUp();
	}

	private void act(int id) {
		// By default a tap counts as handled once any prompt is showing.
		act(id, () -> shown() != null);
	}

	private static void followUp() {
		sent();
		// Advancing 250 ms is more than the 200 ms delay, so the follow-up query is due and goes
		// out.
		idle(250);
		await(() -> shown() == null);
		// Waiting for the sender a second time keeps the next step's frame from being dropped.
		sent();
	}

	/** A tap that the screen refuses with the message `msg`; the message is closed again. */
	private void refused(int id, int msg) {
		click(control.findViewById(id));
		await(() -> shown() != null);
		assertEquals(control.getString(msg), shown());
		// The prompt is closed directly, so the next shown call starts from no dialog.
		PromptDialog.closeDialog();
	}

	private int dev(ToIntFunction<LVP919Device> field) {
		synchronized (device) {
			return field.applyAsInt(device);
		}
	}

	/** Waits until the device's state field holds `value` and the frame's sender is done. */
	private void awaitDev(ToIntFunction<LVP919Device> field, int value) {
		await(() -> dev(field) == value);
		sent();
	}

	/** The message of the dialog showing, or null. */
	private static String shown() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed; in that case nothing is showing.
		if (d == null || !d.isShowing()) {
			return null;
		}
		// The dialog layout has two text areas: the text sits in msg when dialog_prompt is visible
		// and in dialog_content otherwise.
		boolean prompt = d.findViewById(R.id.dialog_prompt).getVisibility() == View.VISIBLE;
		return ((TextView) d.findViewById(prompt ? R.id.msg : R.id.dialog_content)).getText().toString();
	}

	/** The command codes of the frames the app sent through the relay. */
	private List<Integer> codes() {
		List<Integer> codes = new ArrayList<>();
		// Iterating a synchronized list needs its lock held, because the relay's threads add
		// frames at the same time.
		synchronized (tap.sent) {
			for (byte[] f : tap.sent) {
				// Byte 2 of each 13-byte frame is read as the command code and masked to the range
				// 0 to 255.
				codes.add(f[2] & 0xff);
			}
		}
		return codes;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int bg(Activity a, int id) {
		View v = a.findViewById(id);
		// Returns 0 when there is no background, so a plain button never matches a drawable id.
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** The backgrounds of the source buttons, by position. */
	private String sources() {
		StringBuilder s = new StringBuilder();
		for (int id : SOURCES) {
			int b = bg(control, id);
			// For example, "--M--P--" means DVI 1 at position 2 is main and VGA at position 5 is
			// the take or PIP source.
			s.append(b == R.drawable.control_bg_signal_main ? 'M' : b == R.drawable.control_bg_signal_takeorpip ? 'P'
					: b == R.drawable.control_bg_signal_total ? 'B' : '-');
		}
		return s.toString();
	}

	private String label(int id) {
		return control.getString(id) + control.getString(R.string.control_tv_right);
	}

	private void pullDown() {
		View layout = control.findViewById(R.id.control_refresh_view);
		// A synthetic drag on the refresh layout: down at y 10, then a move and an up at y 400,
		// all with the same timestamp and x 50.
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400},
				{MotionEvent.ACTION_UP, 400}}) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		}
	}

	@Test
	public void job1SourceButtonMakesItTheMainSource() {
		openControl();
		// The device starts with DVI 1 as main, the EXT input model, direct switching, the first
		// switch time, PIP off and mode 1 lit.
		assertEquals("--M-----", sources());
		assertEquals(control.getString(R.string.input_model_ext), text(control, R.id.control_input_model_tv));
		assertEquals(label(R.string.switch_mode_direct), text(control, R.id.control_switch_model_tv));
		assertEquals(label(R.string.switch_time_1), text(control, R.id.control_switch_time_tv));
		assertEquals(R.drawable.control_btn_close, bg(control, R.id.control_pip_pbp_tvbtn));
		assertEquals(R.drawable.control_bg_signal_main, bg(control, R.id.control_pip_pbp_m1_tvbtn));

		click(control.findViewById(R.id.control_tv_hdmi_1));
		await(() -> shown() != null);
		assertEquals(control.getString(R.string.control_signal_choice), shown());
		sent();
		// idle(0) runs tasks that are already queued without moving time forward; the prompt stays
		// until the follow-up reply closes it.
		idle(0);
		assertEquals(control.getString(R.string.control_signal_choice), shown());
		followUp();
		assertEquals(4, dev(d -> d.source));
		assertEquals("----M---", sources());
		// The new source is also stored in the local record.
		assertEquals(4, MyDpManager.query().getSingal());
	}

	@Test
	public void normalModeRefusesExtWithoutItsBoardAndAutoUnlessVgaIsMain() throws IOException {
		synchronized (device) {
			device.inputModel = 0;
		}
		// The relay is built before connecting, so the app's connection goes through it and every
		// frame it sends is recorded.
		tap = new Relay(device.getPort());
		openControl();
		assertEquals(control.getString(R.string.input_model_standard), text(control, R.id.control_input_model_tv));
		// EXT is refused because there is no board, and AUTO because VGA is not the main source;
		// the device keeps source 2.
		refused(R.id.control_tv_ext, R.string.msg_control_ext_isnull);
		refused(R.id.control_tv_auto, R.string.msg_control_auto);
		assertEquals(2, dev(d -> d.source));

		// Once VGA is main, AUTO is accepted, and the single count shows that its frame with code
		// 0x19 went out only once.
		act(R.id.control_tv_vga);
		assertEquals(5, dev(d -> d.source));
		click(control.findViewById(R.id.control_tv_auto));
		await(() -> shown() != null);
		assertEquals(control.getString(R.string.msg_control_toast_auto), shown());
		followUp();
		assertEquals(1, Collections.frequency(codes(), 0x19));
	}

	@Test
	public void takeModePicksTheTakeSourceAndTakeSwapsUnlessPipIsOn() {
		synchronized (device) {
			// switchMode 1 is take mode, the mode the switch-mode screen shows as take.
			device.switchMode = 1;
		}
		openControl();
		assertEquals(View.VISIBLE, control.findViewById(R.id.control_tv_take).getVisibility());
		assertEquals(View.GONE, control.findViewById(R.id.control_tv_auto).getVisibility());
		assertEquals("--M--P--", sources());

		// In take mode this button is refused, while V1 below becomes the take source and DVI 1
		// stays main.
		refused(R.id.control_tv_hdmi_1, R.string.control_takesignal_choice);
		act(R.id.control_tv_v1);
		assertEquals(7, dev(d -> d.takeSource));
		assertEquals(2, dev(d -> d.source));
		assertEquals("--M----P", sources());

		// Take swaps the main and take sources: 2 and 7 become 7 and 2.
		act(R.id.control_tv_take);
		assertEquals(7, dev(d -> d.source));
		assertEquals(2, dev(d -> d.takeSource));
		assertEquals("--P----M", sources());

		// With PIP on, the take button is hidden, and a tap on it is refused without touching the
		// source.
		act(R.id.control_pip_pbp_tvbtn, () -> bg(control, R.id.control_pip_pbp_tvbtn) == R.drawable.control_btn_open);
		assertEquals(View.GONE, control.findViewById(R.id.control_tv_take).getVisibility());
		refused(R.id.control_tv_take, R.string.msg_control_pip_isopen);
		assertEquals(7, dev(d -> d.source));
	}

	@Test
	public void pipSwitchTurnsPipOnLaterAndModesNeedIt() {
		openControl();
		// Mode buttons are refused while PIP is off.
		refused(R.id.control_pip_pbp_m3_tvbtn, R.string.msg_control_pip_isoff);

		click(control.findViewById(R.id.control_pip_pbp_tvbtn));
		// The processing prompt appears at once, before any reply.
		assertEquals(control.getString(R.string.control_pip_processing), shown());
		await(() -> bg(control, R.id.control_pip_pbp_tvbtn) == R.drawable.control_btn_open);
		await(() -> shown() == null);
		sent();
		// The button already shows open, yet the device is still off until the 200 ms delay runs
		// and the command goes out.
		assertEquals(0, dev(d -> d.pipOn));
		idle(200);
		awaitDev(d -> d.pipOn, 1);
		assertEquals(View.GONE, control.findViewById(R.id.control_tv_auto).getVisibility());
		assertEquals("--M--P--", sources());

		act(R.id.control_pip_pbp_m3_tvbtn);
		assertEquals(2, dev(d -> d.pipMode));
		// The chosen mode gets the main background and the first mode goes back to normal.
		assertEquals(R.drawable.control_bg_signal_main, bg(control, MODES[2]));
		assertEquals(R.drawable.control_bg_normal, bg(control, MODES[0]));

		act(R.id.control_pip_pbp_tvbtn, () -> bg(control, R.id.control_pip_pbp_tvbtn) == R.drawable.control_btn_close);
		awaitDev(d -> d.pipOn, 0);
		// With PIP off, the take marker disappears from the sources and AUTO shows again.
		assertEquals("--M-----", sources());
		assertEquals(View.VISIBLE, control.findViewById(R.id.control_tv_auto).getVisibility());
	}

	@Test
	public void pipSwitchShowsNoPromptWhileDisconnected() {
		// This screen is built without a connection.
		control = Robolectric.buildActivity(ControlActivity.class).setup().get();
		click(control.findViewById(R.id.control_pip_pbp_tvbtn));
		idle(1000);
		assertNull(shown());
	}

	@Test
	public void withPipOnSourcesPickThePipSourceByTheRuleTableAndPullDownRereads() {
		synchronized (device) {
			// The device starts with DVI 2 as main and PIP on, and it reports VGA, position 5, as
			// the PIP source.
			device.source = 1;
			device.pipOn = 1;
		}
		openControl();
		assertEquals(R.drawable.control_btn_open, bg(control, R.id.control_pip_pbp_tvbtn));
		assertEquals("-M---P--", sources());
		refused(R.id.control_tv_dvi_1, R.string.control_takesignal_choice);
		assertEquals(5, dev(d -> d.pipSource));

		synchronized (device) {
			// The device changes behind the app, so only the pull-down's reread can show VGA as
			// main and V2 as PIP.
			device.source = 5;
			device.pipSource = 6;
		}
		pullDown();
		await(() -> sources().equals("-----MP-"));
		// HDMI 2 is allowed as the PIP source; it is stored as pipSource 3 on the device and as
		// the second image's source in the record.
		act(R.id.control_tv_hdmi_2);
		assertEquals(3, dev(d -> d.pipSource));
		assertEquals("---P-M--", sources());
		assertEquals(3, MyDpManager.query().getPipImage2InputSource());
	}

	@Test
	public void aBusyReplyShowsBusyAndChangesNothing() throws IOException {
		tap = new Relay(device.getPort());
		openControl();
		// busy is set after the first status has been drawn, so only replies from here on look
		// busy.
		tap.busy = true;
		refused(R.id.control_tv_hdmi_1, R.string.msg_busy);
		sleep(500);
		idle(250);
		assertNull(shown());
		assertEquals(2, dev(d -> d.source));
		// The relay only rewrites replies, so the sent frames show what the app itself chose to
		// send after the busy status.
		assertFalse(codes().contains(0x01));
		assertEquals("--M-----", sources());
	}

	/** Opens the screen the row `row` starts for a result, with the control screen paused. */
	private <T extends Activity> T openForResult(int row, Class<T> screen, List<Intent> request) {
		click(control.findViewById(row));
		// The recorded request is handed back through the list, since the method already returns
		// the new screen.
		request.add(shadowOf(control).getNextStartedActivityForResult().intent);
		assertEquals(screen.getName(), request.get(0).getComponent().getClassName());
		// The control screen is paused, as Android does when another screen covers it.
		controller.pause();
		return Robolectric.buildActivity(screen, request.get(0)).setup().get();
	}

	/** Leaves `screen` by its header's back and hands its result to the control screen. */
	private void back(Activity screen, Intent request) {
		click(screen.findViewById(R.id.head_left_layout));
		assertTrue(screen.isFinishing());
		// The sub-screen's result code and intent are delivered to control against the original
		// request.
		shadowOf(control).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		controller.resume();
	}

	@Test
	public void job2SwitchModeRowSetsTheModeAndControlRereads() {
		openControl();
		List<Intent> request = new ArrayList<>();
		SwitchModeActivity mode = openForResult(R.id.control_switch_model_rl, SwitchModeActivity.class, request);
		assertEquals(R.drawable.switch_mode_btn, bg(mode, R.id.switch_mode_item1_tvbtn));
		click(mode.findViewById(R.id.switch_mode_item2_rl));
		awaitDev(d -> d.switchMode, 1);
		assertEquals(R.drawable.switch_mode_btn, bg(mode, R.id.switch_mode_item2_tvbtn));
		assertEquals(0, bg(mode, R.id.switch_mode_item1_tvbtn));
		assertEquals(1, MyDpManager.query().getSwitchMode());
		// The switch-mode screen sets result code 11; the switch-time screen below sets 12.
		assertEquals(11, shadowOf(mode).getResultCode());

		back(mode, request.get(0));
		assertEquals(label(R.string.switch_mode_take), text(control, R.id.control_switch_model_tv));
		// On return, control shows the processing prompt while it reads the status again.
		assertEquals(control.getString(R.string.control_pip_processing), shown());
		idle(1000);
		await(() -> shown() == null);
		assertEquals(View.VISIBLE, control.findViewById(R.id.control_tv_take).getVisibility());
		assertEquals("--M--P--", sources());
	}

	/**
	 * A status reply reaches the screen in front, as the device's answer to a command would. A
	 * closing 0x19 frame, which the device ignores, shows when the relay holds every frame before it.
	 */
	private void reply() {
		sent();
		idle(0);
		// Calls the status handler directly from the test thread, as if a reply had arrived.
		TCPData.getDeviceStatus(0x00, 0);
		// The handler posts its work to the main looper, and the test waits until that work is
		// queued before running it.
		await(() -> !shadowOf(Looper.getMainLooper()).isIdle());
		idle(0);
		sent();
		// The count is taken before sending, so a larger count means the relay has recorded the
		// new frame.
		int marks = Collections.frequency(codes(), 0x19);
		MyApplication.tcpclient.send(TCPCommand.InputVGACorrection());
		await(() -> Collections.frequency(codes(), 0x19) > marks);
		sent();
	}

	@Test
	public void switchModeRepeatsATapOnceAndNothingWithoutOne() throws IOException {
		tap = new Relay(device.getPort());
		openControl();
		SwitchModeActivity mode = openForResult(R.id.control_switch_model_rl, SwitchModeActivity.class, new ArrayList<>());
		reply();
		// A status reply before any tap stores nothing and sends no 0x00 frame.
		assertEquals(0, MyDpManager.query().getSwitchMode());
		assertFalse(codes().contains(0x00));

		click(mode.findViewById(R.id.switch_mode_item2_rl));
		awaitDev(d -> d.switchMode, 1);
		reply();
		// Counted after the first reply following the tap; the second reply must not add another
		// 0x00 frame.
		int switches = Collections.frequency(codes(), 0x00);
		reply();
		assertEquals(switches, Collections.frequency(codes(), 0x00));
		assertEquals(1, MyDpManager.query().getSwitchMode());
	}

	@Test
	public void switchModeIsRefusedWithPipOn() {
		synchronized (device) {
			device.pipOn = 1;
		}
		openControl();
		click(control.findViewById(R.id.control_switch_model_rl));
		// The refusal comes at once, and no switch-mode screen is started.
		assertEquals(control.getString(R.string.msg_control_set_switch_model), shown());
		assertNull(shadowOf(control).getNextStartedActivity());
	}

	@Test
	public void job3SwitchTimeRowSetsTheTimeAndItOutlastsPip() {
		openControl();
		List<Intent> request = new ArrayList<>();
		SwitchTimeActivity time = openForResult(R.id.control_switch_time_rl, SwitchTimeActivity.class, request);
		assertEquals(R.drawable.switch_mode_btn, bg(time, R.id.switch_time_item1_tvbtn));
		click(time.findViewById(R.id.switch_time_item4_rl));
		// The fourth item is stored as switchTime 3, counting from 0.
		awaitDev(d -> d.switchTime, 3);
		assertEquals(R.drawable.switch_mode_btn, bg(time, R.id.switch_time_item4_tvbtn));
		assertEquals(0, bg(time, R.id.switch_time_item1_tvbtn));
		assertEquals(3, MyDpManager.query().getSwitchTime());
		assertEquals(12, shadowOf(time).getResultCode());

		back(time, request.get(0));
		assertEquals(label(R.string.switch_time_4), text(control, R.id.control_switch_time_tv));

		// The fourth time is shown again when PIP is turned off.
		act(R.id.control_pip_pbp_tvbtn, () -> bg(control, R.id.control_pip_pbp_tvbtn) == R.drawable.control_btn_open);
		// Each PIP toggle is checked on the device before the next tap.
		awaitDev(d -> d.pipOn, 1);
		act(R.id.control_pip_pbp_tvbtn, () -> bg(control, R.id.control_pip_pbp_tvbtn) == R.drawable.control_btn_close);
		awaitDev(d -> d.pipOn, 0);
		assertEquals(label(R.string.switch_time_4), text(control, R.id.control_switch_time_tv));
	}
}
