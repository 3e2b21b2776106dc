package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		click(connect);
		assertFalse(MyApplication.getInstance().isConnect);
		assertNull(MyApplication.tcpclient);
		assertEquals(R.drawable.guide_btn_unconnect, background(connect));
	}

	@Test
	public void withNothingListeningTheLoginFailsAfter15s() throws Exception {
		device.close();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		click(guide.findViewById(R.id.guide_connect));
		sleep(600);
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
		assertNull(shadowOf(guide).getNextStartedActivity());

		guide = connectFromMainMenu();
		click(guide.findViewById(R.id.guide_mosaic));
		assertEquals(Mosaic4Activity.class.getName(), started(guide));
	}

	@Test
	public void menuEntriesOpenTheirScreensAndBackAsksAgain() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		click(guide.findViewById(R.id.guide_control));
		assertEquals(ControlActivity.class.getName(), started(guide));
		click(guide.findViewById(R.id.guide_settings));
		assertEquals(SettingsActivity.class.getName(), started(guide));
		click(guide.findViewById(R.id.guide_information));
		assertEquals(InformationActivity.class.getName(), started(guide));

		guide.onBackPressed();
		assertEquals(guide.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(guide.isFinishing());
	}
}
