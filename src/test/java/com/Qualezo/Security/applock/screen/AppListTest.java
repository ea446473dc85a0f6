/*
 * Tests the app list screen shown in MainActivity: installed apps sorted by label, lock toggles
 * that are stored in Prefs and announced through LockState, the search filter, and the action item
 * that turns locking on and off. Setup installs three apps with mixed-case labels and sets a PIN,
 * because without a PIN the main screen starts the PIN setup first. idle(0) lets the fragment be
 * added before it is looked up in content_frame.
 */
package com.Qualezo.Security.applock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Qualezo.Security.applock.AppTestCase;
import com.Qualezo.Security.applock.LockApplication;
import com.Qualezo.Security.applock.LockState;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AppListTest extends AppTestCase {
	private MainActivity activity;
	private AppListFragment fragment;

	@Before
	public void openApps() {
		installApp("Zeta", "com.zeta");
		installApp("alpha", "com.alpha");
		installApp("Mail", "com.mail");
		Prefs.setPassword("1234");
		activity = Robolectric.setupActivity(MainActivity.class);
		idle(0);
		fragment = (AppListFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Builds a fresh row with no view to reuse, so it reads what the adapter binds for that row
	 * rather than what the ListView shows.
	 */
	private String label(final int row) {
		return ((TextView) fragment.adapter.getView(row, null, fragment.listView)
				.findViewById(R.id.app_label)).getText().toString();
	}

	private void toggle(final int row) {
		fragment.adapter.getView(row, null, fragment.listView).findViewById(R.id.app_lock)
				.performClick();
	}

	@Test
	public void listsTheInstalledAppsByLabelWithoutThisOne() {
		assertEquals(3, fragment.listView.getAdapter().getCount());
		assertEquals("alpha", label(0));
		assertEquals("Mail", label(1));
		assertEquals("Zeta", label(2));
	}

	@Test
	public void aToggleLocksStoresAndTellsLockState() {
		// Row 1 is Mail; clicking its lock view stores the package and tells LockState the
		// position and the checked state.
		toggle(1);
		assertTrue(Prefs.getLockedApps().contains("com.mail"));
		assertEquals(1, LockState.getInstance().getLastPosition());
		assertTrue(LockState.getInstance().isLastChecked());
		// After loadApps, the entry at index 1 is still locked, so the lock is read back from what
		// was stored.
		LockApplication.loadApps();
		assertTrue(LockApplication.appInfos.get(1).isLocked());
	}

	@Test
	public void filterNarrowsAndKeepsPositionsOfTheWholeList() {
		// "ZE" keeps only Zeta, so the match ignores case; toggling filtered row 0 reports
		// position 2, Zeta's index in the whole list, and stores only com.zeta.
		fragment.onQueryTextChange("ZE");
		assertEquals(1, fragment.adapter.getCount());
		toggle(0);
		assertEquals(2, LockState.getInstance().getLastPosition());
		assertEquals("[com.zeta]", Prefs.getLockedApps().toString());
		fragment.searchView.setQuery("", false);
		assertEquals(3, fragment.adapter.getCount());
	}

	@Test
	public void collapsingTheSearchClearsIt() {
		// Collapsing the search view clears the query, so the full list of 3 comes back.
		final MenuItem search = shadowOf(activity).getOptionsMenu().findItem(R.id.action_search);
		search.expandActionView();
		fragment.searchView.setQuery("mail", false);
		assertEquals(1, fragment.adapter.getCount());
		search.collapseActionView();
		assertEquals(3, fragment.adapter.getCount());
	}

	@Test
	public void gearChangesRedrawTheRows() {
		// lockApp followed by setItemState is how a change from the Gear side arrives; the adapter
		// must then bind the row's checkbox as checked.
		LockApplication.lockApp(0, activity);
		LockState.getInstance().setItemState(0, true);
		assertTrue(((CheckBox) fragment.adapter.getView(0, null, fragment.listView)
				.findViewById(R.id.app_lock)).isChecked());
	}

	@Test
	public void theActionItemFlipsLocking() {
		// The first press turns locking on, with a toast, the running flag and the lock_all icon;
		// the second press undoes all three.
		final Menu menu = shadowOf(activity).getOptionsMenu();
		final MenuItem lock = menu.findItem(R.id.action_settings);
		menu.performIdentifierAction(R.id.action_settings, 0);
		assertEquals("ON Lock !", ShadowToast.getTextOfLatestToast());
		assertTrue(Prefs.isServiceRunning());
		assertEquals(R.drawable.lock_all, shadowOf(lock.getIcon()).getCreatedFromResId());
		menu.performIdentifierAction(R.id.action_settings, 0);
		assertEquals("OFF Lock !", ShadowToast.getTextOfLatestToast());
		assertFalse(Prefs.isServiceRunning());
		assertEquals(R.drawable.unlock_all, shadowOf(lock.getIcon()).getCreatedFromResId());
	}
}
