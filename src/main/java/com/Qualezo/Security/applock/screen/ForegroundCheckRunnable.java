/*
 * Finds the app behind the lock screen and sets launchRequested when that app is not the
 * activity's targetPackage.
 */
package com.Qualezo.Security.applock.screen;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

final class ForegroundCheckRunnable implements Runnable {
	private LockActivity activity;

	ForegroundCheckRunnable(final LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void run() {
		ActivityManager activityManager = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);

		String foregroundApp;
		// Below API 21 it reads the second running task; from 21 on, the second running process
		// and its first package. Index 0 is skipped in both branches.
		if (Build.VERSION.SDK_INT < 21) {
			List<ActivityManager.RunningTaskInfo> tasks = activityManager
					.getRunningTasks(2);
			if (tasks.size() > 1) {
				foregroundApp = tasks.get(1).topActivity.getPackageName();
			} else
				foregroundApp = "";
		} else {
			List<ActivityManager.RunningAppProcessInfo> foregroundProcesses = activityManager
					.getRunningAppProcesses();
			if (foregroundProcesses.size() > 1) {
				foregroundApp = foregroundProcesses.get(1).pkgList[0];
			} else
				foregroundApp = "";
		}
		// With fewer than two entries, the empty string is compared against targetPackage.
		activity.launchRequested = !foregroundApp
				.equals(activity.targetPackage);
	}
}
