/*
 * Checks the address screen under Robolectric. type fills the four address fields and the port in
 * FIELDS order, then presses the header's right button to save. The saved port is read back
 * through MyDpManager, and a freshly built screen shows what was stored.
 */
package com.ixlalor.android.lvp919.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.managers.MyDpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunicationActivityTest {

	private static final int[] FIELDS = {R.id.communication_ip_et1, R.id.communication_ip_et2,
			R.id.communication_ip_et3, R.id.communication_ip_et4, R.id.communication_port_et};

	/**
	 * values needs at least as many entries as FIELDS has, five, one for each field in order.
	 */
	private static CommunicationActivity type(String... values) {
		CommunicationActivity screen = Robolectric.buildActivity(CommunicationActivity.class).setup().get();
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) screen.findViewById(FIELDS[i])).setText(values[i]);
		}
		screen.findViewById(R.id.head_right_tv).performClick();
		return screen;
	}

	@Test
	public void typedAddressIsSavedAndShownAgain() {
		// The screen finishing after the save means the address was accepted.
		assertTrue(type("127", "1", "1", "1", "5000").isFinishing());
		assertEquals(5000, MyDpManager.query().getPort());

		CommunicationActivity again = Robolectric.buildActivity(CommunicationActivity.class).setup().get();
		String[] shown = new String[FIELDS.length];
		for (int i = 0; i < FIELDS.length; i++) {
			shown[i] = ((EditText) again.findViewById(FIELDS[i])).getText().toString();
		}
		// Arrays.toString joins the values with a comma and a space, so all five fields are
		// compared at once.
		assertEquals("[127, 1, 1, 1, 5000]", java.util.Arrays.toString(shown));
	}

	@Test
	public void anEmptyFieldSavesNothing() {
		// The port is recorded before the attempt, so the test can show it stayed the same.
		int port = MyDpManager.query().getPort();
		// The second address field is left blank.
		CommunicationActivity screen = type("127", "", "1", "1", "4321");
		assertEquals("There is a null value", ShadowToast.getTextOfLatestToast());
		// A refused save keeps the screen open.
		assertFalse(screen.isFinishing());
		assertEquals(port, MyDpManager.query().getPort());
	}
}
