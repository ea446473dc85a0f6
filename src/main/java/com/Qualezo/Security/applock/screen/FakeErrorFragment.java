/*
 * Shows one switch bound to the shared FakeErrorSetting. FakeErrorCheckedListener writes each
 * change out, and update copies the setting back into the switch whenever the observed setting
 * notifies.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.Qualezo.Security.applock.FakeErrorSetting;
import com.Qualezo.Security.applock.R;

import java.util.Observable;
import java.util.Observer;

public final class FakeErrorFragment extends Fragment implements
		Observer {
	final FakeErrorSetting fakeErrorSetting = FakeErrorSetting.getInstance();
	private Switch fakeSwitch;

	public FakeErrorFragment() {
		// Registers when the fragment is constructed, not in onCreate, and stays registered until
		// onDestroy.
		fakeErrorSetting.addObserver(this);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_fake, container,
				false);
		fakeSwitch = (Switch) view.findViewById(R.id.switch_fake_error);
		// Set before the listener is attached, so loading the initial value is not written back.
		fakeSwitch.setChecked(fakeErrorSetting.isFakeEnabled());
		fakeSwitch.setOnCheckedChangeListener(new FakeErrorCheckedListener(
				this));
		return view;
	}

	@Override
	public final void onDestroy() {
		fakeErrorSetting.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public final void update(final Observable observable, final Object data) {
		// A notification can arrive before onCreateView has built the switch.
		if (fakeSwitch != null) {
			fakeSwitch.setChecked(fakeErrorSetting.isFakeEnabled());
		}
	}
}
