/*
 * Walks the main menu, settings and language rows under Robolectric, picks Chinese, and checks
 * that the app restarts at the main menu in a new task with Chinese texts and zh-rCN drawables. It
 * then reruns the application's onCreate under en-rUS qualifiers to show that the choice holds.
 * Tapping the current language starts nothing, and choosing English brings everything back.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.app.MyApplication;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

	private static int background(Activity a, int id) {
		Drawable bg = a.findViewById(id).getBackground();
		// A view without a background gives 0; otherwise the result is the drawable resource it
		// was created from, compared with R.drawable.switch_mode_btn to find the highlighted row.
		return bg == null ? 0 : shadowOf(bg).getCreatedFromResId();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.head_title_tv)).getText().toString();
	}

	/**
	 * xUtils keeps the application it was first given, an earlier test's, and the language
	 * helpers reach the application through it: point it at this test's.
	 */
	@Before
	public void pointXutilsAtThisApplication() throws ReflectiveOperationException {
		Field app = x.Ext.class.getDeclaredField("app");
		app.setAccessible(true);
		app.set(null, RuntimeEnvironment.getApplication());
	}

	/** Main menu, settings, language row. */
	private static LanguageActivity openLanguage(Activity guide) {
		DeviceTest.click(guide.findViewById(R.id.guide_settings));
		Activity settings = Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(guide).getNextStartedActivity()).setup().get();
		DeviceTest.click(settings.findViewById(R.id.settings_language));
		// Each hop is built from the intent that the previous screen's click started, so the
		// language screen gets the same extras it would get in the app.
		return Robolectric.buildActivity(LanguageActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
	}

	/** Taps a row; returns the main menu the app restarts at. */
	private static Activity choose(LanguageActivity language, int row) {
		DeviceTest.click(language.findViewById(row));
		Intent restart = shadowOf(language).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), restart.getComponent().getClassName());
		// The flags must be exactly new task plus clear task, with no extra or missing flag, so
		// the restart replaces the whole task.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
		return Robolectric.buildActivity(GuideActivity.class, restart).setup().get();
	}

	@Test
	public void aChoiceRestartsAtTheMainMenuInThatLanguageAndStays() {
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals("LVP919 Remote", title(guide));
		LanguageActivity language = openLanguage(guide);
		// Nothing chosen yet: the system's en_US is English.
		assertEquals(R.drawable.switch_mode_btn, background(language, R.id.language_item1_tvbtn));
		// Only the first row carries the highlight; the second has no background at all, hence 0.
		assertEquals(0, background(language, R.id.language_item2_tvbtn));

		guide = choose(language, R.id.language_item2_rl);
		assertEquals("LVP919 遥控", title(guide));
		// The back-press message is checked as well, so strings shown outside the title follow the
		// language too.
		assertEquals("再按一次返回键退出", DeviceTest.backOnce((GuideActivity) guide));
		TypedValue connected = new TypedValue();
		guide.getResources().getValue(R.drawable.guide_btn_connect, connected, true);
		// Resolving the drawable with resolveRefs fills string with its file path; the zh-rCN
		// folder in that path shows that drawable lookup switched, not just text.
		assertTrue(connected.string.toString().contains("drawable-zh-rCN"));

		// The app started again, its resources in the system language: still Chinese, and the
		// language screen highlights it.
		RuntimeEnvironment.setQualifiers("en-rUS");
		MyApplication.getInstance().onCreate();
		guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals("LVP919 遥控", title(guide));
		assertEquals("再按一次返回键退出", DeviceTest.backOnce((GuideActivity) guide));
		language = openLanguage(guide);
		assertEquals("设置", title(language));
		assertEquals(0, background(language, R.id.language_item1_tvbtn));
		assertEquals(R.drawable.switch_mode_btn, background(language, R.id.language_item2_tvbtn));

		DeviceTest.click(language.findViewById(R.id.language_item2_rl));   // already chosen
		// Choosing the language already in force must start no activity, so the next started
		// intent stays null.
		assertNull(shadowOf(language).getNextStartedActivity());

		guide = choose(language, R.id.language_item1_rl);
		assertEquals("LVP919 Remote", title(guide));
		// A new main menu, not the restarted one, shows that the English choice also holds for
		// newly created screens.
		language = openLanguage(Robolectric.buildActivity(GuideActivity.class).setup().get());
		assertEquals(R.drawable.switch_mode_btn, background(language, R.id.language_item1_tvbtn));
		assertEquals(0, background(language, R.id.language_item2_tvbtn));
	}
}
