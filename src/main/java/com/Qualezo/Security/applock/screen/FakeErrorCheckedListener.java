/*
 * Writes the fake force-close switch state both to Prefs and to the fragment's shared
 * FakeErrorSetting, so the stored preference and the in-memory setting match.
 */
package com.Qualezo.Security.applock.screen;

import android.widget.CompoundButton;

import com.Qualezo.Security.applock.Prefs;

final class FakeErrorCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	private FakeErrorFragment fragment;

	FakeErrorCheckedListener(FakeErrorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button,
			final boolean checked) {
		Prefs.setFakeForceClose(checked);
		fragment.fakeErrorSetting.setFakeEnabled(checked);
	}
}
