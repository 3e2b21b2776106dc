/*
 * Drives the mosaic screen over the app's connection. Each test connects through the main menu,
 * opens the screen and checks three things: the frames sent, captured by a Relay on the device's
 * port and named by sentNow; the device's fields, read under its lock; and what the screen shows.
 * sentNow empties the capture, so each check covers only frames sent since the previous call.
 * Buttons that make the screen read everything again go through press, which waits for the reading
 * dialog; step and type only sleep.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.Relay;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPCommand;
import com.ixlalor.android.lvp919.views.MosaicView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The mosaic screen, opened from the connected main menu, against the stand-in device. */
public class Mosaic4ActivityTest extends DeviceTest {

	/**
	 * The six status reads that the screen makes on opening and after each re-read, in this order;
	 * then() puts one setting frame in front of them.
	 */
	private static final List<String> READ_ALL = List.of("s0", "s11", "s12", "s9", "s10", "s13");
	private static final int ERROR = R.drawable.communication_et_erro;
	private static final int NORMAL = R.drawable.communication_et;

	private Relay relay;
	private Mosaic4Activity screen;

	@Before
	public void startRelay() throws IOException {
		relay = new Relay(device.getPort());
	}

	@After
	public void stopRelay() throws IOException {
		relay.close();
	}

	/** What was sent since the last call: status requests as "s" + index, settings as hex codes. */
	private List<String> sentNow() {
		List<String> names = new ArrayList<>();
		// Reading and clearing happen in one block under the list's lock, so no frame can be added
		// between them and lost unseen.
		synchronized (relay.sent) {
			for (byte[] f : relay.sent) {
				// Byte 2 picks the name. For 0xfe it is "s" plus byte 3, so byte 3 = 11 gives
				// "s11". Otherwise it is byte 2 in two-digit hex, with "/" and byte 3 added only
				// for 0x18, so 0x18 with byte 3 = 1 gives "18/1".
				names.add(f[2] == (byte) 0xfe ? "s" + f[3] : String.format("%02x%s", f[2],
						f[2] == 0x18 ? "/" + f[3] : ""));
			}
			relay.sent.clear();
		}
		return names;
	}

	/**
	 * then("10") gives ["10", "s0", "s11", "s12", "s9", "s10", "s13"]: the setting frame followed
	 * by the full re-read.
	 */
	private static List<String> then(String first) {
		List<String> all = new ArrayList<>(List.of(first));
		all.addAll(READ_ALL);
		return all;
	}

	/** Sends setting frames over the app's connection, as other screens do, before opening. */
	private void preset(byte[]... frames) {
		for (byte[] f : frames) {
			MyApplication.tcpclient.send(f);
			// The half-second pause after each frame lets it reach the device before the next one
			// and before the screen's opening reads.
			sleep(500);
		}
	}

	/** Opens the mosaic screen from the main menu, connected, and waits for its reads. */
	private Mosaic4Activity open() {
		GuideActivity guide = connectFromMainMenu();
		return openFrom(guide);
	}

	private Mosaic4Activity openFrom(GuideActivity guide) {
		// Discards whatever connecting sent, so the assertion below sees only the screen's own
		// reads.
		sentNow();
		click(guide.findViewById(R.id.guide_mosaic));
		Intent i = shadowOf(guide).getNextStartedActivity();
		screen = Robolectric.buildActivity(Mosaic4Activity.class, i).setup().get();
		// The reading dialog must be up right after setup and gone once the replies are in. The
		// 100 ms of main-looper time then lets posted updates run before the frames are checked.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(READ_ALL, sentNow());
		return screen;
	}

	/** Presses a button that sends and then reads everything again; waits for the reads. */
	private void press(int id) {
		click(screen.findViewById(id));
		sleep(500);
		// After the sleep lets the setting frame go out, 200 ms on the main looper lets the screen
		// start its re-read, whose dialog must be showing before the wait for it to close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Presses a button or types into a field whose handler sends at most one frame. */
	private void step(int id) {
		click(screen.findViewById(id));
		sleep(500);
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
		sleep(500);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private String texts(int... ids) {
		List<String> all = new ArrayList<>();
		for (int id : ids) {
			all.add(text(id));
		}
		return String.join(" ", all);
	}

	private int background(int id) {
		// The drawable resource the view's background was created from, compared with ERROR,
		// NORMAL or the button drawables.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * LED width, LED height, unit width, unit height, unit horizontal start and unit vertical
	 * start, in the order texts() joins them; item3 is not included.
	 */
	private static final int[] LED_FIELDS = {R.id.mosaic4_mosaic_item1_et, R.id.mosaic4_mosaic_item2_et,
			R.id.mosaic4_mosaic_item4_et, R.id.mosaic4_mosaic_item5_et, R.id.mosaic4_mosaic_item6_et,
			R.id.mosaic4_mosaic_item7_et};
	/**
	 * Per row: input width, height, x and y, then output width, height, x and y. The shown x and y
	 * are the device's starts minus 32 and 8, so an input start of 132, 58 shows as 100, 50.
	 */
	private static final int[] LIVE = {R.id.mosaic4_result_item1_tv1, R.id.mosaic4_result_item2_tv1,
			R.id.mosaic4_result_item3_tv1, R.id.mosaic4_result_item4_tv1, R.id.mosaic4_result_item5_tv1,
			R.id.mosaic4_result_item6_tv1, R.id.mosaic4_result_item7_tv1, R.id.mosaic4_result_item8_tv1};
	private static final int[] DEFAULTS = {R.id.mosaic4_result_item1_tv4, R.id.mosaic4_result_item2_tv4,
			R.id.mosaic4_result_item3_tv4, R.id.mosaic4_result_item4_tv4, R.id.mosaic4_result_item5_tv4,
			R.id.mosaic4_result_item6_tv4, R.id.mosaic4_result_item7_tv4, R.id.mosaic4_result_item8_tv4};
	/**
	 * One quick-mosaic panel per mosaic mode 0 to 6; the chosen mode's panel is the one made
	 * visible.
	 */
	private static final int[] PANELS = {R.id.mosaic_fast_mode1_ll, R.id.mosaic_fast_mode2_ll,
			R.id.mosaic_fast_mode3_ll, R.id.mosaic_fast_mode4_ll, R.id.mosaic_fast_mode5_ll,
			R.id.mosaic_fast_mode6_ll, R.id.mosaic_fast_mode7_ll};

	/** Index of the one quick-mosaic panel shown, -1 if none or several. */
	private int shownPanel() {
		int shown = -1;
		for (int i = 0; i < PANELS.length; i++) {
			if (screen.findViewById(PANELS[i]).getVisibility() == View.VISIBLE) {
				// The first visible panel records its index; a second one turns the result to -2,
				// which then stays. So 0 to 6 comes back only when exactly one panel is visible.
				shown = shown == -1 ? i : -2;
			}
		}
		return shown;
	}

	/** What a MosaicView draws: its label, scaled rectangle and the space it is drawn in. */
	private static List<Object> drawn(MosaicView v) throws ReflectiveOperationException {
		List<Object> values = new ArrayList<>();
		for (String name : new String[] {"mType", "mRectH_Start", "mRectV_Start", "mRectW", "mRectH",
				"mResolutionX", "mResolutionY"}) {
			Field f = MosaicView.class.getDeclaredField(name);
			f.setAccessible(true);
			values.add(f.get(v));
		}
		return values;
	}

	/** What a MosaicView of v's size draws for the given rectangle. */
	private static List<Object> drawing(MosaicView v, String type, int left, int top, int right,
			int bottom, int x, int y) throws ReflectiveOperationException {
		assertTrue(v.getWidth() > 0);
		// A new view measured exactly to v's width and height scales the same way as v, so the
		// comparison checks only the arguments v was given.
		MosaicView same = new MosaicView(v.getContext());
		same.measure(MeasureSpec.makeMeasureSpec(v.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(v.getHeight(), MeasureSpec.EXACTLY));
		same.setViewData(type, left, top, right, bottom, x, y);
		return drawn(same);
	}

	@Test
	public void openingReadsTheDeviceAndShowsItsMosaicSettings() throws Exception {
		GuideActivity guide = connectFromMainMenu();
		// The presets go out before the screen opens, so everything it shows comes from its own
		// reads: display mode 2, output 1, mosaic mode 4 with five quick sizes, a 3840x2160 LED,
		// its unit box and both windows.
		preset(TCPCommand.displaymodeSetting(2), TCPCommand.OuputImageSetting(1),
				TCPCommand.mosaicModeSetting(4), TCPCommand.MosaicUnitLEDSize(4, 1800, 300, 260, 280, 270),
				TCPCommand.LEDTotalSize(3840, 2160), TCPCommand.UnitLEDSize(960, 540, 1920, 1080),
				TCPCommand.InputImagePosition(132, 58, 1000, 600),
				TCPCommand.OutputImagePosition(232, 68, 1200, 700));
		openFrom(guide);

		// Index 2 lights the third display-mode button, output 1 the second port button and mosaic
		// mode 4 the fifth quick button; the first display button stays normal.
		assertEquals(R.drawable.text_settings_btn_center_pressed, background(R.id.mosaic_displaymode_tv_m3));
		assertEquals(R.drawable.text_settings_btn_center_pressed, background(R.id.mosaic4_mosaicout_btn_out2));
		assertEquals(R.drawable.text_settings_btn_center_pressed, background(R.id.mosaic_fast_mode5_tv));
		assertEquals(R.drawable.text_settings_btn_left_normal, background(R.id.mosaic_displaymode_tv_m1));
		assertEquals(4, shownPanel());
		assertEquals("3840 2160 1920 1080 960 540", texts(LED_FIELDS));
		assertEquals("1000 600 100 50 1200 700 200 60", texts(LIVE));
		// defaults: the unit box scaled from the 3840x2160 LED into the 1920x1080 reference
		assertEquals("960 540 480 270 1920 1080 0 0", texts(DEFAULTS));
		assertEquals("1800 300 260 280 270", texts(R.id.mosaic_fast_mode5_item1_et,
				R.id.mosaic_fast_mode5_item2_et, R.id.mosaic_fast_mode5_item3_et,
				R.id.mosaic_fast_mode5_item4_et, R.id.mosaic_fast_mode5_item5_et));
		MosaicView in = screen.findViewById(R.id.mosaic2_view_in);
		MosaicView out = screen.findViewById(R.id.mosaic2_view_out);
		// The input window at 100, 50, sized 1000x600, gives right 1100 and bottom 650 in the
		// 1920x1080 space.
		assertEquals(drawing(in, "Input", 100, 50, 1100, 650, 1920, 1080), drawn(in));
		// the output preview is the input window scaled into the LED (getoutLeft and the rest)
		assertEquals(drawing(out, "Output", 200, 100, 2200, 1300, 3840, 2160), drawn(out));
	}

	@Test
	public void modeAndPortButtonsSendHighlightAndReadAgain() {
		open();
		synchronized (device) {
			// The width is changed on the device after opening, so the 3000 shown later can only
			// come from the re-read that the mode press triggers.
			device.ledWidth = 3000;
		}
		press(R.id.mosaic_displaymode_tv_m2);
		assertEquals(then("10"), sentNow());
		synchronized (device) {
			assertEquals(1, device.displayMode);
		}
		assertEquals(1, MyDpManager.query().getDispalyMode());
		assertEquals(R.drawable.text_settings_btn_center_pressed, background(R.id.mosaic_displaymode_tv_m2));
		assertEquals("3000", text(R.id.mosaic4_mosaic_item1_et));

		press(R.id.mosaic_fast_mode7_tv);
		assertEquals(then("14"), sentNow());
		synchronized (device) {
			assertEquals(6, device.mosaicMode);
		}
		assertEquals(6, MyDpManager.query().getMosaicMode());
		assertEquals(R.drawable.text_settings_btn_center_pressed, background(R.id.mosaic_fast_mode7_tv));
		assertEquals(R.drawable.text_settings_btn_center_normal, background(R.id.mosaic_fast_mode1_tv));
		assertEquals(6, shownPanel());
		assertEquals("960 960 540 540", texts(R.id.mosaic_fast_mode7_item1_et, R.id.mosaic_fast_mode7_item2_et,
				R.id.mosaic_fast_mode7_item3_et, R.id.mosaic_fast_mode7_item4_et));

		press(R.id.mosaic4_mosaicout_btn_out4);
		assertEquals(then("11"), sentNow());
		synchronized (device) {
			assertEquals(3, device.outputPort);
		}
		assertEquals(R.drawable.text_settings_btn_right_pressed, background(R.id.mosaic4_mosaicout_btn_out4));
		assertEquals(R.drawable.text_settings_btn_left_normal, background(R.id.mosaic4_mosaicout_btn_out1));

		// the chosen button again: nothing is sent
		step(R.id.mosaic4_mosaicout_btn_out4);
		step(R.id.mosaic_fast_mode7_tv);
		step(R.id.mosaic_displaymode_tv_m2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(List.of(), sentNow());
	}

	@Test
	public void typedSizesAreSent() {
		open();
		type(R.id.mosaic4_mosaic_item1_et, "3000");
		type(R.id.mosaic4_mosaic_item4_et, "1500");
		type(R.id.mosaic_fast_mode1_item2_et, "400");
		// One frame per typed field: 16 for the LED size, 17 for the unit box and 15 for the quick
		// sizes.
		assertEquals(List.of("16", "17", "15"), sentNow());
		synchronized (device) {
			// Only the typed values change: the LED height stays 1080, and the unit box keeps its
			// 0 starts and 1080 height beside the new 1500 width.
			assertArrayEquals(new int[] {3000, 1080}, new int[] {device.ledWidth, device.ledHeight});
			assertArrayEquals(new int[] {0, 1500, 0, 1080}, new int[] {device.unitHStart,
					device.unitWidth, device.unitVStart, device.unitHeight});
			// Quick slot 0 holds three values; the second, typed into panel 1's second field,
			// becomes 400.
			assertArrayEquals(new int[] {1920, 400, 540}, device.quickMosaic[0]);
		}
		assertEquals(NORMAL, background(R.id.mosaic4_mosaic_item1_et));
	}

	@Test
	public void entriesBeyondTheLimitsAreMarkedOrBroughtWithin() {
		open();
		// below the minimum: the field is marked and nothing is sent
		type(R.id.mosaic4_mosaic_item1_et, "63");
		type(R.id.mosaic4_mosaic_item2_et, "10");
		type(R.id.mosaic4_mosaic_item4_et, "7");
		type(R.id.mosaic_fast_mode1_item1_et, "7");
		assertEquals(List.of(), sentNow());
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item1_et));
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item2_et));
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item4_et));
		assertEquals(ERROR, background(R.id.mosaic_fast_mode1_item1_et));
		synchronized (device) {
			assertArrayEquals(new int[] {1920, 1080, 1920}, new int[] {device.ledWidth, device.ledHeight,
					device.unitWidth});
			assertArrayEquals(new int[] {1920, 540, 540}, device.quickMosaic[0]);
		}

		// above the maximum: brought down to it, shown and sent
		type(R.id.mosaic4_mosaic_item1_et, "9000");   // LED width: 4 x 1920
		type(R.id.mosaic4_mosaic_item2_et, "1000");   // LED height below the unit box: marks its fields
		type(R.id.mosaic4_mosaic_item4_et, "800");    // unit width 800
		type(R.id.mosaic4_mosaic_item6_et, "7500");   // unit start: fitted to 7680 - 800
		type(R.id.mosaic_fast_mode1_item1_et, "2500"); // quick width: the reference width
		// Five frames for five fields. The LED height is sent even though it marks the unit
		// fields, and the reduced quick width goes out as 1920.
		assertEquals(List.of("16", "16", "17", "17", "15"), sentNow());
		assertEquals("7680 1000 800 1080 6880", texts(R.id.mosaic4_mosaic_item1_et, R.id.mosaic4_mosaic_item2_et,
				R.id.mosaic4_mosaic_item4_et, R.id.mosaic4_mosaic_item5_et, R.id.mosaic4_mosaic_item6_et));
		// A 1000-high LED leaves the 1080 unit height and the unit vertical start marked, although
		// neither was typed.
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item5_et));
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item7_et));
		assertEquals("1920", text(R.id.mosaic_fast_mode1_item1_et));
		synchronized (device) {
			assertArrayEquals(new int[] {7680, 1000}, new int[] {device.ledWidth, device.ledHeight});
			assertArrayEquals(new int[] {6880, 800}, new int[] {device.unitHStart, device.unitWidth});
			assertArrayEquals(new int[] {1920, 540, 540}, device.quickMosaic[0]);
		}
	}

	@Test
	public void quickSizesOfTheOneByFourModeTravelWithTheirHighParts() {
		synchronized (device) {
			device.mosaicMode = 4;
		}
		open();
		// Mode 4 was set before opening, so the fifth panel, with its five quick fields, is the
		// one shown.
		type(R.id.mosaic_fast_mode5_item5_et, "1000");
		assertEquals(List.of("15"), sentNow());
		synchronized (device) {
			// Slot 4's last value arrives as 1000, while the other four keep 1920 and 270.
			assertArrayEquals(new int[] {1920, 270, 270, 270, 1000}, device.quickMosaic[4]);
		}
	}

	@Test
	public void deviceValuesBeyondTheLimitsAreMarkedOnOpening() {
		synchronized (device) {
			device.ledWidth = 50;
			device.unitHStart = 100;
			// A 50-wide LED, a unit start of 100 and a quick size of 4 are put on the device
			// before opening, so any marking comes from the values the screen reads.
			device.quickMosaic[0] = new int[] {1920, 4, 540};
		}
		open();
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item1_et));
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item4_et));
		assertEquals(ERROR, background(R.id.mosaic4_mosaic_item6_et));
		assertEquals(NORMAL, background(R.id.mosaic4_mosaic_item2_et));
		assertEquals(ERROR, background(R.id.mosaic_fast_mode1_item2_et));
		assertEquals(NORMAL, background(R.id.mosaic_fast_mode1_item3_et));
	}

	@Test
	public void stepButtonsMoveAndSizeTheWindows() {
		open();
		step(R.id.mosaic4_result_item1_tv2);
		step(R.id.mosaic4_result_item4_tv3);
		step(R.id.mosaic4_result_item7_tv3);
		step(R.id.mosaic4_result_item6_tv2);
		// Input steps send 12 and output steps send 13, one frame per click.
		assertEquals(List.of("12", "12", "13", "13"), sentNow());
		// Input width goes from 1920 to 1919, input y from 0 to 1, output x from 0 to 1 and output
		// height from 1080 to 1079.
		assertEquals("1919 1080 0 1 1920 1079 1 0", texts(LIVE));
		synchronized (device) {
			// Device starts carry the 32 and 8 offsets: input x 0 and y 1 become 32 and 9, and
			// output x 1 and y 0 become 33 and 8.
			assertArrayEquals(new int[] {32, 1919, 9, 1080}, device.inputWindow);
			assertArrayEquals(new int[] {33, 1920, 8, 1079}, device.outputWindow);
		}
	}

	@Test
	public void stepButtonsStopAtTheirLimits() {
		synchronized (device) {
			device.inputWindow[0] = 0;      // start -32
			device.inputWindow[1] = 8;
			device.inputWindow[2] = 0;      // start -8
			device.inputWindow[3] = 8;
			device.outputWindow[0] = 64;    // start 32: start + width at 1920 + 48
			device.outputWindow[1] = 1936;
			device.outputWindow[2] = 16;    // start 8: start + height at 1080 + 24
			device.outputWindow[3] = 1096;
		}
		open();
		// Every click here pushes a value further past its limit: input width and height are
		// already 8, input starts are -32 and -8, and output start plus size already reaches 1920
		// + 48 and 1080 + 24.
		for (int id : new int[] {R.id.mosaic4_result_item1_tv2, R.id.mosaic4_result_item2_tv2,
				R.id.mosaic4_result_item3_tv2, R.id.mosaic4_result_item4_tv2, R.id.mosaic4_result_item5_tv3,
				R.id.mosaic4_result_item6_tv3, R.id.mosaic4_result_item7_tv3, R.id.mosaic4_result_item8_tv3}) {
			click(screen.findViewById(id));
		}
		sleep(500);
		assertEquals(List.of(), sentNow());
		assertEquals("8 8 -32 -8 1936 1096 32 8", texts(LIVE));

		// Steps away from the limits go through: input x goes from -32 to -31 and output x from 32
		// to 31.
		step(R.id.mosaic4_result_item3_tv3);
		step(R.id.mosaic4_result_item7_tv2);
		assertEquals(List.of("12", "13"), sentNow());
		assertEquals("8 8 -31 -8 1936 1096 31 8", texts(LIVE));
	}

	@Test
	public void calculationButtonsSendAndReadAgain() {
		open();
		press(R.id.mosaic4_calculation_item1_tvbtn);
		// Both calculation buttons send code 18, differing only in byte 3, and each is followed by
		// a full re-read.
		assertEquals(then("18/1"), sentNow());
		press(R.id.mosaic_fast_mode1_itemfinal_tv);
		assertEquals(then("18/0"), sentNow());
	}

	@Test
	public void pullingTheScreenDownReadsAgain() {
		open();
		synchronized (device) {
			// The width is changed after opening, so 1500 appearing in the unit width field proves
			// that the pull caused a new read.
			device.unitWidth = 1500;
		}
		View pull = screen.findViewById(R.id.mosaic_refresh_view);
		long t = SystemClock.uptimeMillis();
		// A press at y 100 moves down in 20 ms steps to 400 and is lifted 120 ms after the press:
		// a 300-pixel downward pull.
		float[] ys = {100, 130, 200, 300, 400};
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 400, 0));
		await(() -> text(R.id.mosaic4_mosaic_item4_et).equals("1500"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The pull re-reads exactly the six statuses, and unlike press it leaves no reading dialog
		// showing.
		assertEquals(READ_ALL, sentNow());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
