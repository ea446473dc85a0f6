/*
 * Selects the grid's last item, which scrolls a newly imported background into view.
 */
package com.Qualezo.Security.applock.screen;

final class ScrollToEndRunnable implements Runnable {
	private BackgroundFragment fragment;

	ScrollToEndRunnable(BackgroundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.gridView.setSelection(fragment.gridView.getCount() - 1);
	}
}
