/*
 * Loads the app list off the main thread, then builds the AppListAdapter from
 * LockApplication.appInfos and attaches it to the fragment's ListView.
 */
package com.Qualezo.Security.applock.screen;

import android.os.AsyncTask;

import com.Qualezo.Security.applock.AppListAdapter;
import com.Qualezo.Security.applock.LockApplication;

public final class LoadAppsTask extends AsyncTask<Integer, Integer, Integer> {
	private AppListFragment fragment;

	public LoadAppsTask(final AppListFragment listFragment) {
		super();
		fragment = listFragment;
	}

	@Override
	protected final Integer doInBackground(final Integer... none) {
		LockApplication.loadApps();
		return 0;
	}

	@Override
	protected final void onPostExecute(final Integer code) {
		super.onPostExecute(code);
		// Skips the UI step when the fragment is no longer attached to an activity.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}

		fragment.adapter = new AppListAdapter(fragment, LockApplication.appInfos);
		fragment.adapter.lockState.setItemState(9999, false);
		fragment.listView.setAdapter(fragment.adapter);
	}
}
