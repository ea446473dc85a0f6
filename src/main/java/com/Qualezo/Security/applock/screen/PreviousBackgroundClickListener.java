/*
 * Moves the preview back one background and wraps from the first entry to the last, e.g. index 0
 * of 6 becomes 5.
 */
package com.Qualezo.Security.applock.screen;

import android.view.View;

import com.Qualezo.Security.applock.BackgroundManager;

final class PreviousBackgroundClickListener implements View.OnClickListener {
	private BackgroundFragment fragment;

	PreviousBackgroundClickListener(BackgroundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.currentIndex <= 0) {
			fragment.currentIndex = fragment.images.size() - 1;
		} else {
			fragment.currentIndex--;
		}

		BackgroundManager.setBackground(fragment.previewLayout,
				((BackgroundItem) fragment.images.get(fragment.currentIndex)).getPath());
	}
}
