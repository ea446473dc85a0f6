/*
 * Clears the search query when the search item collapses; returning true from both callbacks lets
 * expand and collapse go ahead.
 */
package com.Qualezo.Security.applock.screen;

import android.view.MenuItem;

final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
	private AppListFragment appList;

	SearchCollapseListener(final AppListFragment list) {
		appList = list;
	}

	@Override
	public final boolean onMenuItemActionCollapse(final MenuItem item) {
		appList.searchView.setQuery("", true);
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(final MenuItem item) {
		return true;
	}
}
