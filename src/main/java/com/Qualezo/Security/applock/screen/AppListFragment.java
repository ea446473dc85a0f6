/*
 * Shows the installed apps in a ListView, filters them from an action-bar search box, and switches
 * a global app lock on and off from a menu item. The list adapter is built only after a background
 * load finishes, so it stays null until then, and the search and teardown paths check for that.
 * The fragment observes the shared LockMonitor so the lock icon follows the lock state. It
 * registers as an observer in onCreate and, in onDestroy, removes both itself and the adapter's
 * observer.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.Qualezo.Security.applock.AppListAdapter;
import com.Qualezo.Security.applock.LockMonitor;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

import java.util.Observable;
import java.util.Observer;

public final class AppListFragment extends Fragment implements
		SearchView.OnQueryTextListener, Observer {
	ListView listView;
	AppListAdapter adapter;
	SearchView searchView;
	private MenuItem lockItem;
	private MenuItem searchItem;
	/**
	 * Shared singleton taken in onCreate; menu clicks change it, and the icon and update read from
	 * it.
	 */
	private LockMonitor lockState;

	/**
	 * Needs lockItem from onCreateOptionsMenu and lockState from onCreate. Before the menu exists
	 * it does nothing, so each callback that may run first calls it again.
	 */
	private void updateLockIcon() {
		if (lockItem != null) {
			if (lockState.isLockEnabled()) {
				lockItem.setIcon(R.drawable.lock_all);
			} else {
				lockItem.setIcon(R.drawable.unlock_all);
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lockState = LockMonitor.getInstance();
		// Removed again in onDestroy, with the adapter's own observer.
		lockState.addObserver(this);
		setHasOptionsMenu(true);
	}

	@Override
	public final void onDestroy() {
		lockState.deleteObserver(this);
		if (adapter != null) {
			// Detaches the adapter from the monitor held in its lockState; skipped while the load
			// task has not yet built the adapter.
			adapter.lockState.deleteObserver(adapter);
		}
		super.onDestroy();
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {

		// The lock toggle lives on the action_settings entry; its icon is set at once because the
		// lock may already be on.
		lockItem = menu.findItem(R.id.action_settings);
		updateLockIcon();

		searchItem = menu.findItem(R.id.action_search);
		searchView = (SearchView) searchItem.getActionView();
		searchView.setOnQueryTextListener(this);
		// Collapsing the search clears and submits an empty query, which also runs the filter with
		// an empty string.
		searchItem.setOnActionExpandListener(new SearchCollapseListener(this));
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_applist,
				container, false);

		getActivity().getActionBar();
		getActivity().setTitle("Appslock pro");

		listView = (ListView) view.findViewById(R.id.list_apps);

		(new LoadAppsTask(this)).execute();

		if (Prefs.isServiceRunning()) {
		}
		updateLockIcon();
		return view;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		if (item == lockItem) {

			// Reads the state back after setting it, so the toast reports what the monitor now
			// holds.
			lockState.setLockEnabled(!lockState.isLockEnabled());
			if (lockState.isLockEnabled()) {
				Toast.makeText(getActivity(), "ON Lock !",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "OFF Lock !",
						Toast.LENGTH_SHORT).show();
			}

		}
		// Calls super for the lock item too, so this method never reports the event as consumed
		// itself.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onQueryTextChange(final String query) {
		if (adapter != null) {
			adapter.filter(query);
		}
		// Returning false lets the SearchView go on with its default handling.
		return false;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query) {
		// Hide keyboard
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			// HIDE_NOT_ALWAYS closes the keyboard only if the user did not force it open.
			inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
		}
		return false;
	}

	@Override
	public final void update(final Observable observable, final Object data) {
		try {
			getActivity();
			if (lockState.isLockEnabled()) {
			} else {
			}
			// The monitor may call this after the view or menu is gone; any exception is dropped
			// so a late notification cannot crash the screen.
			updateLockIcon();
		} catch (final Exception ex) {
		}
	}
}
