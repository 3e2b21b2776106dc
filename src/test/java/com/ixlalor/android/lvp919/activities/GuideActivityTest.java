/*
 * Tests the main menu against the device inherited from DeviceTest: the connected look and
 * disconnecting again, the login timeout with nothing listening, mosaic being allowed only while
 * connected, and the menu entries and back. Started screens are read from Robolectric's record and
 * are not launched.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.app.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GuideActivityTest extends DeviceTest {

	private static int background(View view) {
		// Assumes the view has a background, and returns the resource it was inflated from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void connectTakesTheConnectedLookAndASecondPressDisconnects() {
		GuideActivity guide = connectFromMainMenu();
		View connect = guide.findViewById(R.id.guide_connect);
		assertEquals(R.drawable.guide_btn_connect, background(connect));
		// The connected look carries a word: white lettering on the bar.
		Bitmap bar = ((BitmapDrawable) connect.getBackground()).getBitmap();
		int white = 0;
		for (int x = 0; x < bar.getWidth(); x++) {
			for (int y = 0; y < bar.getHeight(); y++) {
				white += bar.getPixel(x, y) == Color.WHITE ? 1 : 0;
			}
		}
		// White pixels exist, but the corner is not white, so the white must be lettering on a
		// coloured bar.
		assertTrue(white > 0 && bar.getPixel(0, 0) != Color.WHITE);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		click(connect);
		// After the second press the app is no longer connected and has no client.
		assertFalse(MyApplication.getInstance().isConnect);
		assertNull(MyApplication.tcpclient);
		assertEquals(R.drawable.guide_btn_unconnect, background(connect));
	}

	@Test
	public void withNothingListeningTheLoginFailsAfter15s() throws Exception {
		// With the device closed, nothing is listening at the stored address.
		device.close();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		click(guide.findViewById(R.id.guide_connect));
		// Real sleeps let the connecting thread run, which the looper clock cannot advance.
		sleep(600);
		// At 14 s of main-looper time no failure is shown yet; the extra 1 s below passes 15 s,
		// and the message appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000));
		assertNull(ShadowToast.getTextOfLatestToast());
		sleep(600);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(guide.getString(R.string.msg_login_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.guide_btn_unconnect, background(guide.findViewById(R.id.guide_connect)));
	}

	@Test
	public void mosaicOpensOnlyWhileConnected() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		click(guide.findViewById(R.id.guide_mosaic));
		// While disconnected, the mosaic entry starts nothing.
		assertNull(shadowOf(guide).getNextStartedActivity());

		guide = connectFromMainMenu();
		click(guide.findViewById(R.id.guide_mosaic));
		assertEquals(Mosaic4Activity.class.getName(), started(guide));
	}

	@Test
	public void menuEntriesOpenTheirScreensAndBackAsksAgain() {
		// The control, settings and information entries open their screens even without a
		// connection.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		click(guide.findViewById(R.id.guide_control));
		assertEquals(ControlActivity.class.getName(), started(guide));
		click(guide.findViewById(R.id.guide_settings));
		assertEquals(SettingsActivity.class.getName(), started(guide));
		click(guide.findViewById(R.id.guide_information));
		assertEquals(InformationActivity.class.getName(), started(guide));

		// A single back shows the exit prompt instead of finishing the menu.
		assertEquals(guide.getString(R.string.exit_app), backOnce(guide));
		assertFalse(guide.isFinishing());
	}
}
