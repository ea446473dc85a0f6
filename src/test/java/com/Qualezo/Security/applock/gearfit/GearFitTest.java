/*
 * Tests the wearable companion service MyService and the dialogs it shows through the ScupDialog,
 * ScupButton and ScupListBox classes. startOnGear sets the device maker, starts the service, lets
 * the main looper run and returns the newest live dialog. Widgets are read by position in
 * ScupDialog.widgets, so the tests depend on the order in which each dialog creates its buttons
 * and list box. The tests cover the maker check, the lock and fake toggles tied to LockMonitor,
 * FakeErrorSetting and Prefs, and the picker that pages the installed apps 20 at a time.
 */
package com.Qualezo.Security.applock.gearfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.Qualezo.Security.applock.AppTestCase;
import com.Qualezo.Security.applock.FakeErrorSetting;
import com.Qualezo.Security.applock.LockApplication;
import com.Qualezo.Security.applock.LockMonitor;
import com.Qualezo.Security.applock.LockState;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;
import com.samsung.android.sdk.cup.ScupButton;
import com.samsung.android.sdk.cup.ScupDialog;
import com.samsung.android.sdk.cup.ScupListBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

public class GearFitTest extends AppTestCase {
	/**
	 * Kept so a test can reach the service instance, for example to call onTaskRemoved or check
	 * that it stopped itself.
	 */
	private ServiceController<MyService> service;

	private ScupDialog startOnGear(final String manufacturer) {
		// alive is a static list that outlives each test and each call, so it is cleared first;
		// otherwise a dialog from an earlier start could be returned as the newest.
		ScupDialog.alive.clear();
		ShadowBuild.setManufacturer(manufacturer);
		service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		// ScupDialog posts onCreate to the main looper, so without this idle the dialog would have
		// no widgets yet.
		idle(0);
		// Null when the service made no dialog, as on a device whose maker is not samsung.
		return ScupDialog.alive.isEmpty() ? null : ScupDialog.alive.get(ScupDialog.alive.size() - 1);
	}

	/**
	 * The cast assumes a button at that index; in the picker, index 1 holds the list box instead.
	 */
	private static ScupButton button(final ScupDialog dialog, final int index) {
		return (ScupButton) dialog.widgets.get(index);
	}

	@Test
	public void showsTheHomeScreenOnASamsungDeviceOnly() {
		final ScupDialog home = startOnGear("SAMSUNG");
		assertTrue(home instanceof HomeDialog);
		assertEquals("App list", button(home, 0).getText());
		assertEquals("Lock OFF", button(home, 1).getText());
		assertEquals("Fake OFF", button(home, 2).getText());
		// Removing the task finishes the home dialog, which sets its id to 0, and drops its
		// LockMonitor observer.
		service.get().onTaskRemoved(null);
		assertEquals(0, home.getId());
		assertEquals(0, LockMonitor.getInstance().countObservers());

		// Scup.initialize compares the maker without regard to case, so "SAMSUNG" and "samsung"
		// pass and "Google" fails: no dialog, a toast, and the service stops itself.
		assertEquals(null, startOnGear("Google"));
		assertEquals("Your device is not Samsung device.", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void lockAndFakeFlipTheSharedStateOnceAPinExists() {
		final ScupDialog home = startOnGear("samsung");
		// Without a PIN, the lock and app list buttons only toast a request to set one on the
		// phone, and locking stays off.
		button(home, 1).press();
		assertEquals("Please set a new Password from mobile.", ShadowToast.getTextOfLatestToast());
		button(home, 0).press();
		assertEquals("Please set a new passcode from mobile.", ShadowToast.getTextOfLatestToast());
		assertFalse(LockMonitor.getInstance().isLockEnabled());

		Prefs.setPassword("1234");
		// Once a PIN exists, the same press turns locking on, sets the running flag and changes
		// the label and icon.
		button(home, 1).press();
		assertTrue(Prefs.isServiceRunning());
		assertEquals("Lock ON", button(home, 1).getText());
		assertEquals(R.drawable.gear_lock, button(home, 1).getIcon());
		button(home, 2).press();
		assertTrue(Prefs.isFakeForceClose());
		assertEquals("Fake ON", button(home, 2).getText());
		// Turning fake error off elsewhere updates the Gear button, so the home dialog observes
		// FakeErrorSetting.
		FakeErrorSetting.getInstance().setFakeEnabled(false);
		assertEquals("Fake OFF", button(home, 2).getText());

		// Button 3 closes the dialog; after that its LockMonitor observer is gone, so turning
		// locking off leaves the old label.
		button(home, 3).press();
		assertEquals(0, home.getId());
		LockMonitor.getInstance().setLockEnabled(false);
		assertEquals("Lock ON", button(home, 1).getText());
	}

	@Test
	public void pickerPagesTheAppsAndTogglesTheirLocks() {
		// With 45 apps and 20 per page, the pages hold positions 0-19, 20-39 and 40-44;
		// zero-padded labels keep label order equal to install order.
		for (int i = 0; i < 45; i++) {
			installApp(String.format("App %02d", i), "com.app" + i);
		}
		Prefs.setPassword("1234");
		button(startOnGear("samsung"), 0).press();
		idle(0);
		// The picker is the newest live dialog; its widgets are previous, the list and next, in
		// that order.
		final ScupDialog picker = ScupDialog.alive.get(ScupDialog.alive.size() - 1);
		final ScupButton previous = button(picker, 0);
		final ScupListBox list = (ScupListBox) picker.widgets.get(1);
		final ScupButton next = button(picker, 2);
		assertEquals(20, list.getItemIds().size());
		assertEquals("App 00", list.getItemMainText(0));
		assertNotNull(list.getItemIcon(0));
		// Two presses reach the last page (40-44, 5 items) and next shows gear_next2; a third
		// press stays there.
		next.press();
		next.press();
		assertEquals(5, list.getItemIds().size());
		assertEquals(Integer.valueOf(40), list.getItemIds().get(0));
		assertEquals(R.drawable.gear_next2, next.getIcon());
		next.press();
		assertEquals(5, list.getItemIds().size());
		// Going back one page from 40 gives 20-39, a middle page, which shows gear_back1 and
		// gear_next1.
		previous.press();
		assertEquals(Integer.valueOf(20), list.getItemIds().get(0));
		assertEquals(R.drawable.gear_back1, previous.getIcon());
		assertEquals(R.drawable.gear_next1, next.getIcon());

		// Item ids are positions in LockApplication.appInfos, so id 21 locks com.app21, stores it
		// and records 21 as the last position.
		list.switchItemButton(21, true);
		assertTrue(LockApplication.appInfos.get(21).isLocked());
		assertTrue(Prefs.getLockedApps().contains("com.app21"));
		assertEquals(21, LockState.getInstance().getLastPosition());

		// A lock made elsewhere and announced through LockState shows on the picker's item button.
		LockApplication.lockApp(22, LockApplication.context);
		LockState.getInstance().setItemState(22, true);
		assertTrue(list.isItemButtonSelected(22));
		// A state for position 9999, which lies on no page, sends the list back to the first page,
		// so the first id is 0 again.
		LockState.getInstance().setItemState(9999, false);
		assertEquals(Integer.valueOf(0), list.getItemIds().get(0));
		// Finishing the picker must drop its LockState observer.
		picker.finish();
		assertEquals(0, LockState.getInstance().countObservers());
	}
}
