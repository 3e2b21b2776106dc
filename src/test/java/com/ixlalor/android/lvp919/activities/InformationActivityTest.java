/*
 * Follows the main menu's information row into the information screen and checks that its version
 * line reads exactly "Version: 1.0", the label followed by the version name.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

	@Test
	public void showsTheLabelFollowedByTheVersionName() {
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		DeviceTest.click(guide.findViewById(R.id.guide_information));
		// The screen is built from the intent that the menu's click actually started, so any
		// extras the menu passes reach it.
		Activity info = Robolectric.buildActivity(InformationActivity.class,
				shadowOf(guide).getNextStartedActivity()).setup().get();
		assertEquals("Version: 1.0",
				((TextView) info.findViewById(R.id.information_item1_version)).getText().toString());
	}
}
