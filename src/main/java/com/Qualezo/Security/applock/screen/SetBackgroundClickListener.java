/*
 * Saves the path of the previewed background as the lock-screen background, closes the preview and
 * confirms with a toast.
 */
package com.Qualezo.Security.applock.screen;

import android.view.View;
import android.widget.Toast;

import com.Qualezo.Security.applock.Prefs;

final class SetBackgroundClickListener implements View.OnClickListener {
	private BackgroundFragment fragment;

	SetBackgroundClickListener(BackgroundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		final BackgroundItem item = (BackgroundItem) fragment.images
				.get(fragment.currentIndex);
		Prefs.setScreenLockPath(item.getPath());
		fragment.hidePreview();
		Toast.makeText(fragment.getActivity(),
				"The new background was set", Toast.LENGTH_SHORT)
				.show();
	}
}
