package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.views.PipPbpInView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * PIP windows: PipInputSizeSettingsActivity opened from the control screen. The screen size makes
 * the preview 480x270, a quarter of the device's 1920x1080, so preview pixels map back exactly.
 */
@Config(qualifiers = "w480dp-h675dp-mdpi")
public class PipInputSizeSettingsActivityTest extends DeviceTest {

	private ControlActivity control;

	/** Sets the device's PIP state, connects from the main menu and opens the control screen. */
	private void openControl(int pipOn) {
		synchronized (device) {
			device.pipOn = pipOn;
			device.pipMode = 2;
			set(device.mainWindow[2], 100, 800, 60, 600);
			set(device.pipWindow[2], 1000, 640, 500, 360);
		}
		GuideActivity guide = connectFromMainMenu();
		click(guide.findViewById(R.id.guide_control));
		control = Robolectric.buildActivity(ControlActivity.class,
				shadowOf(guide).getNextStartedActivity()).setup().get();
		await(() -> text(control, R.id.control_switch_time_tv).length() > 0);
		sleep(500);
	}

	/**
	 * Opens the PIP windows screen from the control screen and waits for both status 6 replies
	 * (the PIP window comes second).
	 */
	private PipInputSizeSettingsActivity openPipWindows() {
		openControl(1);
		LVPData stored = MyDpManager.query();
		stored.setM3_pip_height(0);  // what a previous test left must not pass for the reply
		MyDpManager.insert(stored);
		click(control.findViewById(R.id.control_pip_input_setting_rl));
		PipInputSizeSettingsActivity pip = Robolectric.buildActivity(PipInputSizeSettingsActivity.class,
				shadowOf(control).getNextStartedActivity()).setup().get();
		await(() -> text(pip, R.id.pip_inputsize_settings_pip_item4_tv1).equals("360"));
		sleep(500);
		return pip;
	}

	private static void set(int[] w, int... values) {
		System.arraycopy(values, 0, w, 0, 4);
	}

	private static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The eight fields: main x, y, width, height, then PIP x, y, width, height. */
	private static String[] fields(Activity a) {
		int[] ids = {R.id.pip_inputsize_settings_main_item1_tv1, R.id.pip_inputsize_settings_main_item2_tv1,
				R.id.pip_inputsize_settings_main_item3_tv1, R.id.pip_inputsize_settings_main_item4_tv1,
				R.id.pip_inputsize_settings_pip_item1_tv1, R.id.pip_inputsize_settings_pip_item2_tv1,
				R.id.pip_inputsize_settings_pip_item3_tv1, R.id.pip_inputsize_settings_pip_item4_tv1};
		String[] s = new String[8];
		for (int i = 0; i < 8; i++) {
			s[i] = text(a, ids[i]);
		}
		return s;
	}

	/** The device's windows of PIP mode 2, each {h start, width, v start, height}. */
	private int[] deviceWindows() {
		synchronized (device) {
			int[] m = device.mainWindow[2], p = device.pipWindow[2];
			return new int[] {m[0], m[1], m[2], m[3], p[0], p[1], p[2], p[3]};
		}
	}

	/** Mode 2's stored slot, main then PIP, each x, y, width, height. */
	private static int[] slot() {
		LVPData d = MyDpManager.query();
		return new int[] {d.getM3_main_h_start(), d.getM3_main_v_start(), d.getM3_main_width(),
				d.getM3_main_height(), d.getM3_pip_h_start(), d.getM3_pip_v_start(), d.getM3_pip_width(),
				d.getM3_pip_height()};
	}

	@SuppressWarnings("unchecked")
	private static List<RectF> preview(Activity a) throws Exception {
		Field f = PipPbpInView.class.getDeclaredField("mRectFList");
		f.setAccessible(true);
		return (List<RectF>) f.get(a.findViewById(R.id.pip_inputsize_settings_view));
	}

	/** A finger put down at (x0, y0), moved to (x1, y1) and lifted there. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	@Test
	public void typedValueStepAndDragEachSendTheirLayer() throws Exception {
		PipInputSizeSettingsActivity pip = openPipWindows();
		assertArrayEquals(new String[] {"100", "60", "800", "600", "1000", "500", "640", "360"}, fields(pip));
		assertEquals(new RectF(25, 15, 225, 165), preview(pip).get(0));
		assertEquals(new RectF(250, 125, 410, 215), preview(pip).get(1));

		((TextView) pip.findViewById(R.id.pip_inputsize_settings_main_item1_tv1)).setText("200");
		sleep(500);
		assertArrayEquals(new int[] {200, 800, 60, 600, 1000, 640, 500, 360}, deviceWindows());
		assertEquals(200, slot()[0]);
		assertEquals(new RectF(50, 15, 250, 165), preview(pip).get(0));

		click(pip.findViewById(R.id.pip_inputsize_settings_pip_item3_tv3));
		sleep(500);
		assertEquals("642", text(pip, R.id.pip_inputsize_settings_pip_item3_tv1));
		assertArrayEquals(new int[] {200, 800, 60, 600, 1000, 642, 500, 360}, deviceWindows());
		assertEquals(642, slot()[6]);

		// the PIP window's centre, moved 40 left and 20 up: 160 and 80 device pixels
		drag(pip.findViewById(R.id.pip_inputsize_settings_view), 330, 170, 290, 150);
		sleep(500);
		assertArrayEquals(new String[] {"200", "60", "800", "600", "840", "420", "642", "360"}, fields(pip));
		assertArrayEquals(new int[] {200, 800, 60, 600, 840, 642, 420, 360}, deviceWindows());
		assertArrayEquals(new int[] {200, 60, 800, 600, 840, 420, 642, 360}, slot());
	}

	@Test
	public void withPipOffTheScreenIsRefused() {
		openControl(0);
		click(control.findViewById(R.id.control_pip_input_setting_rl));
		assertNull(shadowOf(control).getNextStartedActivity());
		TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
		assertEquals(control.getString(R.string.msg_control_pip_isoff), content.getText().toString());
	}

	@Test
	public void oddTooSmallOrOutsideValuesAreNotSentAndPositionsAreClamped() {
		PipInputSizeSettingsActivity pip = openPipWindows();
		TextView pipY = pip.findViewById(R.id.pip_inputsize_settings_pip_item2_tv1);
		TextView mainWidth = pip.findViewById(R.id.pip_inputsize_settings_main_item3_tv1);
		pipY.setText("301");
		mainWidth.setText("40");
		sleep(500);
		assertEquals(R.drawable.communication_et_erro, background(pipY));
		assertEquals(R.drawable.communication_et_erro, background(mainWidth));
		assertArrayEquals(new int[] {100, 800, 60, 600, 1000, 640, 500, 360}, deviceWindows());
		assertArrayEquals(new int[] {100, 60, 800, 600, 1000, 500, 640, 360}, slot());

		// corrected, both go out
		pipY.setText("300");
		sleep(500);
		mainWidth.setText("900");
		sleep(500);
		assertEquals(R.drawable.communication_et, background(pipY));
		assertArrayEquals(new int[] {100, 900, 60, 600, 1000, 640, 300, 360}, deviceWindows());

		// a typed start past the frame is pulled back so the window ends at its edge: 1920 - 640
		TextView pipX = pip.findViewById(R.id.pip_inputsize_settings_pip_item1_tv1);
		pipX.setText("1500");
		sleep(500);
		assertEquals("1280", pipX.getText().toString());
		assertArrayEquals(new int[] {100, 900, 60, 600, 1280, 640, 300, 360}, deviceWindows());

		// at the right edge a step to the right, and at 0 a step up, send nothing
		click(pip.findViewById(R.id.pip_inputsize_settings_pip_item1_tv3));
		sleep(500);
		((TextView) pip.findViewById(R.id.pip_inputsize_settings_main_item2_tv1)).setText("0");
		sleep(500);
		click(pip.findViewById(R.id.pip_inputsize_settings_main_item2_tv2));
		sleep(500);
		assertEquals("1280", pipX.getText().toString());
		assertEquals("0", text(pip, R.id.pip_inputsize_settings_main_item2_tv1));
		assertArrayEquals(new int[] {100, 900, 0, 600, 1280, 640, 300, 360}, deviceWindows());
	}

	@Test
	public void cornerDragResizesWithinTheFrame() throws Exception {
		PipInputSizeSettingsActivity pip = openPipWindows();
		// the main window's lower right corner (225, 165) pulled past the preview's edge (480, 270)
		drag(pip.findViewById(R.id.pip_inputsize_settings_view), 223, 163, 600, 400);
		sleep(500);
		assertEquals(new RectF(25, 15, 480, 270), preview(pip).get(0));
		assertArrayEquals(new String[] {"100", "60", "1820", "1020", "1000", "500", "640", "360"}, fields(pip));
		assertArrayEquals(new int[] {100, 1820, 60, 1020, 1000, 640, 500, 360}, deviceWindows());
		assertArrayEquals(new int[] {100, 60, 1820, 1020, 1000, 500, 640, 360}, slot());
	}
}
