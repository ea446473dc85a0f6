/*
 * Tests LockActivity in its two roles: with no package extra it sets a new PIN (enter four digits,
 * continue, enter them again), and with a package extra it guards that app, checks the PIN and
 * lets the app through. press() clicks the digit buttons that match a string of digits.
 * openLockScreen() installs Mail, sets PIN 1234 and opens the screen for com.mail.
 */
package com.Qualezo.Security.applock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.Qualezo.Security.applock.AppTestCase;
import com.Qualezo.Security.applock.LockApplication;
import com.Qualezo.Security.applock.LockService;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class LockActivityTest extends AppTestCase {
	private LockActivity activity;

	private void press(final String digits) {
		for (final char digit : digits.toCharArray()) {
			// digit - '0' maps '0' to '9' onto indexes 0 to 9 of the button ids, so only digit
			// characters may be passed.
			activity.findViewById(new int[] { R.id.btn0, R.id.btn1, R.id.btn2,
					R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
					R.id.btn8, R.id.btn9 }[digit - '0']).performClick();
		}
	}

	private String text(final int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void openLockScreen() {
		installApp("Mail", "com.mail");
		Prefs.setPassword("1234");
		activity = Robolectric.buildActivity(LockActivity.class,
				new Intent().putExtra("package", "com.mail")).setup().get();
		idle(0);
	}

	@Test
	public void setupRefusesAMismatchThenStoresAMatch() {
		// No package extra, so the activity runs as PIN setup.
		activity = Robolectric.setupActivity(LockActivity.class);
		assertEquals("Enter your PIN", text(R.id.txtName));
		assertEquals("Enter a 4 digit Password", text(R.id.txtSub));
		press("123");
		// Continue stays disabled until four digits are in.
		assertFalse(activity.continueButton.isEnabled());
		press("4");
		// The first entry is kept in firstPassword while the second is asked for.
		activity.continueButton.performClick();
		assertEquals("1234", activity.firstPassword);
		press("5678");
		activity.continueButton.performClick();
		// A mismatch disables the digits for a while; after 1000 ms they work again, the button
		// reads CONTINUE and nothing was stored, since it is still a first run.
		assertEquals("The PINs did not match", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.findViewById(R.id.btn1).isEnabled());
		idle(1000);
		assertTrue(activity.findViewById(R.id.btn1).isEnabled());
		assertEquals("CONTINUE", activity.continueButton.getText().toString());
		assertTrue(Prefs.isFirstRun());

		// A matching pair is stored and closes the screen.
		press("4321");
		activity.continueButton.performClick();
		press("4321");
		activity.continueButton.performClick();
		assertEquals("4321", Prefs.getPassword());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockScreenShowsTheAppAndClearRemovesADigit() {
		openLockScreen();
		assertEquals("Mail", text(R.id.txtName));
		// With no background chosen, the lock layout uses bg_0.
		assertEquals(R.drawable.bg_0, org.robolectric.Shadows.shadowOf(
				activity.findViewById(R.id.layoutLock).getBackground()).getCreatedFromResId());
		// Two digits and one clear leave a single digit, shown masked as "*".
		press("12");
		activity.findViewById(R.id.layoutClear).performClick();
		assertEquals("*", text(R.id.txtPin));
	}

	@Test
	public void wrongPinTurnsInputOffForAWhile() {
		openLockScreen();
		// The fourth digit triggers the check with no continue press; a wrong PIN disables input,
		// keeps the screen open and clears the entry after 1000 ms.
		press("9999");
		assertEquals("Wrong PIN", text(R.id.txtSub));
		assertFalse(activity.findViewById(R.id.btn9).isEnabled());
		assertFalse(activity.isFinishing());
		idle(1000);
		assertTrue(activity.findViewById(R.id.btn9).isEnabled());
		assertEquals("", text(R.id.txtPin));
	}

	@Test
	public void rightPinLetsTheAppThroughAndLaunchesIt() {
		openLockScreen();
		// launchRequested is true here because nothing is set in front; the right PIN then
		// finishes the screen and starts com.mail.
		assertTrue(activity.launchRequested);
		press("1234");
		assertTrue(activity.isFinishing());
		assertEquals("com.mail", nextStarted().getPackage());
		// A new service with com.mail locked and in front starts nothing, so the right PIN also
		// lets the app through for the service.
		Prefs.setLockedApps(Collections.singleton("com.mail"));
		Prefs.setServiceRunning(true);
		setFront("com.mail");
		Robolectric.setupService(LockService.class);
		idle(1000);
		assertNull(nextStarted());
	}

	@Test
	public void rightPinDoesNotRelaunchAnAppStillUnderTheScreen() {
		installApp("Mail", "com.mail");
		// The front list is this app's package followed by com.mail, so launchRequested is false
		// and the right PIN only finishes, starting nothing.
		setFront(LockApplication.context.getPackageName(), "com.mail");
		openLockScreen();
		assertFalse(activity.launchRequested);
		press("1234");
		assertTrue(activity.isFinishing());
		assertNull(nextStarted());
	}
}
