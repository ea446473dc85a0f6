/*
 * Moves the preview to the next background and wraps from the last entry to the first, e.g. index
 * 5 of 6 becomes 0.
 */
package com.Qualezo.Security.applock.screen;

import android.view.View;

import com.Qualezo.Security.applock.BackgroundManager;

final class NextBackgroundClickListener implements View.OnClickListener {
	private BackgroundFragment fragment;

	NextBackgroundClickListener(BackgroundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.currentIndex = (fragment.currentIndex + 1)
				% fragment.images.size();
		BackgroundManager.setBackground(fragment.previewLayout,
				((BackgroundItem) fragment.images.get(fragment.currentIndex)).getPath());
	}
}
