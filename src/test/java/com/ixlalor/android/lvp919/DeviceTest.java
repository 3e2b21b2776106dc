package com.ixlalor.android.lvp919;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixlalor.android.lvp919.activities.GuideActivity;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPData;
import com.ixlalor.android.lvp919.utils.PromptDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.function.BooleanSupplier;

import lvp919.device.LVP919Device;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests that talk to the stand-in device: starts it on a free port of 127.1.1.1,
 * stores that address as the device address, and resets the shared connection state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTest {

	protected LVP919Device device;

	@Before
	public void startDevice() throws Exception {
		device = new LVP919Device("127.1.1.1", 0);
		MyApplication.tcpclient = null;
		MyApplication.getInstance().isConnect = false;
		TCPData.isSendOK = false;
		TCPData.TCPisConnect = false;
		TCPData.isTimeOut = false;
		TCPData.isgetData = false;
		storeAddress(device.getPort());
	}

	@After
	public void stopDevice() throws Exception {
		if (MyApplication.tcpclient != null) {
			MyApplication.tcpclient.mystop();
		}
		device.close();
		PromptDialog.closeDialog();
		// Let the closed client's receive thread see its socket closed and end before the next
		// test connects.
		sleep(600);
	}

	protected static void storeAddress(int port) {
		LVPData data = MyDpManager.query();
		data.setAddress1(127);
		data.setAddress2(1);
		data.setAddress3(1);
		data.setAddress4(1);
		data.setPort(port);
		MyDpManager.insert(data);
	}

	/**
	 * Opens the main menu and presses connect, as a user does; the button's second attempt 500 ms
	 * later meets the flag the first attempt's send set. Returns once the device has answered.
	 */
	protected static GuideActivity connectFromMainMenu() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		click(guide.findViewById(R.id.guide_connect));
		sleep(600);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		await(() -> MyApplication.getInstance().isConnect);
		return guide;
	}

	/**
	 * Clicks a view as a user does. xUtils drops a click that comes within 300 ms of the last one,
	 * by a clock that the tests run fast or reset, so the time of the last click is cleared first.
	 */
	public static void click(View view) {
		try {
			Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")
					.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		assertTrue(view.performClick());
	}

	/**
	 * Presses back once on the main menu and returns the toast it shows. GuideActivity keeps its
	 * "pressed once" flag in a static field for 2 s of real time, and a second press in that time
	 * ends the JVM, so the flag is cleared again.
	 */
	public static String backOnce(GuideActivity guide) {
		guide.onBackPressed();
		try {
			Field isExit = GuideActivity.class.getDeclaredField("isExit");
			isExit.setAccessible(true);
			isExit.set(null, false);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs what the main looper holds, then again after a pause for the device's reply. */
	protected static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Idles the main looper until the condition holds; fails after 10 s. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
	}
}
