/*
 * Tests the service that watches which app is in front and starts a screen for a locked package.
 * Each test installs com.mail, sets PIN 1234, locks that package and turns locking on, which must
 * start LockService. poll() sets the front package list, builds the service only on its first call
 * and returns the next started activity intent, or null. The tests cover one lock screen per
 * visit, allow() and our own package lifting the once-only suppression, the fake error screen
 * coming first, and locking off stopping the service.
 */
package com.Qualezo.Security.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Qualezo.Security.applock.screen.ForceCloseActivity;
import com.Qualezo.Security.applock.screen.LockActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class LockServiceTest extends AppTestCase {
	/**
	 * Built on the first poll and reused, so each test drives one service instance through all of
	 * its polls; it stays null in tests that never poll.
	 */
	private LockService service;

	@Before
	public void lockMail() {
		installApp("Mail", "com.mail");
		Prefs.setPassword("1234");
		Prefs.setLockedApps(Collections.singleton("com.mail"));
		LockMonitor.getInstance().setLockEnabled(true);
		// Turning locking on must start LockService by itself; getNextStartedService also takes
		// that intent off the queue, so later nextStarted() calls see only activities.
		assertEquals(LockService.class.getName(), shadowOf((android.app.Application) LockApplication.context)
				.getNextStartedService().getComponent().getClassName());
	}

	/**
	 * The front is set before the service is first built, so even its first run already sees the
	 * wanted package; varargs allow several packages to be given.
	 */
	private Intent poll(final String... front) {
		setFront(front);
		if (service == null) {
			service = Robolectric.setupService(LockService.class);
		}
		idle(500);
		return nextStarted();
	}

	@Test
	public void lockedAppInFrontRaisesTheLockScreenOnce() {
		final Intent lock = poll("com.mail");
		assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals("com.mail", lock.getStringExtra("package"));
		// Staying on the locked app must not raise a second lock screen, and switching to another
		// app starts nothing either.
		assertNull(poll("com.mail"));
		assertNull(poll("com.other"));
	}

	@Test
	public void appLetThroughStaysOpenUntilAnotherAppComesToFront() {
		// An allowed package passes while it stays in front; once the launcher comes to the front
		// the allowance ends, so the next visit to com.mail locks again.
		LockService.allow("com.mail");
		assertNull(poll("com.mail"));
		assertNull(poll("com.launcher"));
		assertEquals("com.mail", poll("com.mail").getStringExtra("package"));
	}

	@Test
	public void ownScreenInFrontEndsTheSuppression() {
		poll("com.mail");
		// While our own package is in front, the once-only suppression from the first lock ends,
		// so returning to com.mail raises the lock screen again.
		poll(LockApplication.context.getPackageName());
		assertEquals("com.mail", poll("com.mail").getStringExtra("package"));
	}

	@Test
	public void fakeErrorComesFirstAndAHoldOpensTheLockScreen() {
		FakeErrorSetting.getInstance().setFakeEnabled(true);
		// With the fake error on, the first screen started is ForceCloseActivity, which carries
		// the package that LockActivity gets later.
		final Intent fake = poll("com.mail");
		assertEquals(ForceCloseActivity.class.getName(), fake.getComponent().getClassName());
		final ForceCloseActivity activity = Robolectric.buildActivity(
				ForceCloseActivity.class, fake).setup().get();
		final View ok = activity.findViewById(R.id.btnOk);
		// A lone ACTION_DOWN with no UP is a held press; after 1000 ms idle the fake error is
		// expected to open LockActivity for com.mail and finish itself.
		ok.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle(1000);
		final Intent lock = nextStarted();
		assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals("com.mail", lock.getStringExtra("package"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTapOnTheFakeErrorGoesHome() {
		// Built straight from an intent with only the package extra, so no service is involved.
		final ForceCloseActivity activity = Robolectric.buildActivity(
				ForceCloseActivity.class,
				new Intent().putExtra("package", "com.mail")).setup().get();
		final View ok = activity.findViewById(R.id.btnOk);
		// A DOWN then an UP 100 ms later, followed by a click, is a tap rather than a hold.
		ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		ok.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0));
		ok.performClick();
		idle(1000);
		// The tap sends the user home; the following null shows that no lock screen was started
		// after 1000 ms, so the tap also stopped the hold from firing.
		assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
		assertNull(nextStarted());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockingOffStopsTheService() {
		// Turning locking off clears the running flag; the service built by the first poll then
		// stops itself without raising any screen.
		LockMonitor.getInstance().setLockEnabled(false);
		assertFalse(Prefs.isServiceRunning());
		assertNull(poll("com.mail"));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
