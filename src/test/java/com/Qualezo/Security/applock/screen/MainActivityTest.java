/*
 * Tests MainActivity's drawer and its setting screens. start() launches LauncherActivity and
 * builds MainActivity from the intent it started, so each test comes in the same way a user does.
 * open() clicks a drawer row and returns the view of the fragment that then fills content_frame.
 * Rows are 0 apps, 1 backgrounds, 2 fake error, 3 hide icon, 4 PIN setup and 5 rate; the tests
 * also check that replaced screens stop observing the shared settings.
 */
package com.Qualezo.Security.applock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.Qualezo.Security.applock.AppTestCase;
import com.Qualezo.Security.applock.FakeErrorSetting;
import com.Qualezo.Security.applock.LockApplication;
import com.Qualezo.Security.applock.LockMonitor;
import com.Qualezo.Security.applock.LockState;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestCase {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private void start() {
		Robolectric.setupActivity(LauncherActivity.class);
		// nextStarted() takes the intent LauncherActivity started; MainActivity is built from it.
		controller = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
		activity = controller.get();
		idle(0);
	}

	private View open(final int row) {
		final ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		// A real row view is passed, and idle(0) lets the fragment transaction finish before
		// content_frame is read.
		drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
		idle(0);
		return activity.getFragmentManager().findFragmentById(R.id.content_frame).getView();
	}

	@Test
	public void drawerOpensEachScreen() {
		start();
		// With no PIN stored, the main screen starts PIN setup at once while still showing the app
		// list underneath.
		assertEquals(LockActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof AppListFragment);
		assertTrue(open(1).findViewById(R.id.grid) != null);
		assertTrue(open(2).findViewById(R.id.switch_fake_error) != null);
		assertTrue(open(3).findViewById(R.id.switch_hide_icon) != null);
		assertTrue(open(0).findViewById(R.id.list_apps) != null);
		// Row 4 starts LockActivity without a package extra, which is setup mode, for changing the
		// PIN.
		open(4);
		final Intent setup = nextStarted();
		assertEquals(LockActivity.class.getName(), setup.getComponent().getClassName());
		assertNull(setup.getStringExtra("package"));
	}

	@Test
	public void rateOpensTheStorePageAndHidesItsRow() {
		Prefs.setPassword("1234");
		start();
		// With a PIN stored, nothing is started on entry.
		assertNull(nextStarted());
		// Row 5 opens the market page for this package and then hides its own row.
		open(5);
		assertEquals("market://details?id=com.Qualezo.Security.applock", nextStarted().getDataString());
		final ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(View.GONE, drawer.getAdapter().getView(5, null, drawer).getVisibility());
	}

	@Test
	public void fakeErrorSwitchAndSettingFollowEachOther() {
		start();
		// The switch writes both Prefs and FakeErrorSetting, and a change made to the setting
		// elsewhere flips the switch back.
		final Switch fake = (Switch) open(2).findViewById(R.id.switch_fake_error);
		fake.performClick();
		assertTrue(Prefs.isFakeForceClose());
		assertTrue(FakeErrorSetting.getInstance().isFakeEnabled());
		FakeErrorSetting.getInstance().setFakeEnabled(false);
		assertFalse(fake.isChecked());
		assertFalse(Prefs.isFakeForceClose());
	}

	@Test
	public void replacedScreensStopListening() {
		start();
		// Going 2, 0, 2 leaves one FakeErrorSetting observer, the current screen, and none on
		// LockMonitor or LockState, so each replaced fragment unregisters.
		open(2);
		open(0);
		open(2);
		assertEquals(1, FakeErrorSetting.getInstance().countObservers());
		assertEquals(0, LockMonitor.getInstance().countObservers());
		assertEquals(0, LockState.getInstance().countObservers());
	}

	@Test
	public void hideIconSwitchDisablesTheLauncherEntry() {
		start();
		final Switch hide = (Switch) open(3).findViewById(R.id.switch_hide_icon);
		final PackageManager packageManager = LockApplication.context.getPackageManager();
		final ComponentName launcher = new ComponentName(activity, LauncherActivity.class);
		// Turning hide on sets stealth mode and disables the launcher component; after recreate
		// the switch reads that state back, and turning it off enables the component again.
		hide.performClick();
		assertTrue(Prefs.isStealthMode());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				packageManager.getComponentEnabledSetting(launcher));
		controller.recreate();
		activity = controller.get();
		final Switch kept = (Switch) open(3).findViewById(R.id.switch_hide_icon);
		assertTrue(kept.isChecked());
		kept.performClick();
		assertFalse(Prefs.isStealthMode());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				packageManager.getComponentEnabledSetting(launcher));
	}
}
