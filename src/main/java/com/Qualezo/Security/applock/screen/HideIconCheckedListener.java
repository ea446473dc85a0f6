/*
 * Applies the hide-icon switch. It stores the choice in Prefs, disables or enables the
 * LauncherActivity component so its launcher entry is removed or restored, then kills the
 * background processes of every app that answers a home intent.
 */
package com.Qualezo.Security.applock.screen;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.CompoundButton;

import com.Qualezo.Security.applock.Prefs;

final class HideIconCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	private HideIconFragment fragment;

	HideIconCheckedListener(final HideIconFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onCheckedChanged(final CompoundButton button,
			final boolean checked) {
		Prefs.setStealthMode(checked);

		// DONT_KILL_APP keeps this app running while the component state changes.
		if (checked) {
			ComponentName componentName = new ComponentName(
					fragment.getActivity(),
					LauncherActivity.class);
			fragment
					.getActivity()
					.getPackageManager()
					.setComponentEnabledSetting(
							componentName,
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
							PackageManager.DONT_KILL_APP);
		} else {
			ComponentName componentName = new ComponentName(
					fragment.getActivity(), LauncherActivity.class);
			fragment
					.getActivity()
					.getPackageManager()
					.setComponentEnabledSetting(componentName,
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
							PackageManager.DONT_KILL_APP);
		}
		final PackageManager packageManager = fragment.getActivity()
				.getPackageManager();
		final ActivityManager activityManager = (ActivityManager) fragment
				.getActivity().getSystemService(Context.ACTIVITY_SERVICE);

		// Matches home-screen activities: the MAIN action with both the HOME and DEFAULT
		// categories.
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		for (final ResolveInfo resolveInfo : packageManager.queryIntentActivities(
				intent, 0)) {
			// Results without activity info have no package name to pass on, so they are skipped.
			if (resolveInfo.activityInfo == null) {
				continue;
			}

			activityManager
					.killBackgroundProcesses(resolveInfo.activityInfo.packageName);
		}
	}
}
