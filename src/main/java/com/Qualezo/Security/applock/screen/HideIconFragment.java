/*
 * Shows one switch for hiding the launcher icon, set from the stored stealth flag;
 * HideIconCheckedListener applies each change.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

public final class HideIconFragment extends Fragment {
	private Switch hideIconSwitch;

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_hide_icon,
				container, false);
		hideIconSwitch = (Switch) view.findViewById(R.id.switch_hide_icon);
		// Checked before the listener is attached, so restoring the stored value does not run the
		// component toggle again.
		hideIconSwitch.setChecked(Prefs.isStealthMode());
		hideIconSwitch.setOnCheckedChangeListener(new HideIconCheckedListener(
				this));
		return view;
	}

}
