/*
 * The base for Robolectric tests. Every test starts with the singletons, LockService's static
 * flags and the shared app list reset by reflection, since static state would otherwise carry from
 * one test into the next in the same process. Helpers shape the device: installApp adds a package
 * with a launcher activity, setFront sets the running process list that LockService reads from SDK
 * 21, idle advances the main looper, and nextStarted takes the next activity started through the
 * application.
 */
package com.Qualezo.Security.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device around the app: installed apps, the app in front, and the app's singletons made anew
 * for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	@Before
	public final void freshState() {
		// Set to null so that the next getInstance builds a new object, which reads Prefs afresh.
		ReflectionHelpers.setStaticField(LockMonitor.class, "instance", null);
		ReflectionHelpers.setStaticField(LockState.class, "instance", null);
		ReflectionHelpers.setStaticField(FakeErrorSetting.class, "instance", null);
		ReflectionHelpers.setStaticField(LockService.class, "suppressed", false);
		ReflectionHelpers.setStaticField(LockService.class, "allowedPackage", null);
		LockApplication.appInfos = null;
		// Runs async tasks inline, so their work is done before the call that starts them returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Installs a launchable app with that label. */
	public static void installApp(final String label, final String packageName) {
		final PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The label the package manager reports for this app, which loadApps turns into the row
		// label.
		info.applicationInfo.nonLocalizedLabel = label;
		final ShadowPackageManager packageManager = shadowOf(LockApplication.context
				.getPackageManager());
		packageManager.installPackage(info);
		// The activity name is just the package plus ".Main"; what matters is the MAIN and
		// LAUNCHER filter that lets queryIntentActivities find it.
		final ComponentName main = new ComponentName(packageName, packageName + ".Main");
		packageManager.addActivityIfNotPresent(main);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(main, filter);
	}

	/** The running processes, the app in front first. */
	public static void setFront(final String... packageNames) {
		final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		for (final String packageName : packageNames) {
			// Each process holds one package named after itself, so pkgList[0], the value
			// LockService reads, is that package.
			processes.add(new ActivityManager.RunningAppProcessInfo(packageName, 1,
					new String[] { packageName }));
		}
		shadowOf((ActivityManager) LockApplication.context.getSystemService("activity"))
				.setProcesses(processes);
	}

	public static void idle(final long millis) {
		// Runs every task that falls due within that time and moves the clock; idle(0) runs only
		// what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static Intent nextStarted() {
		// Takes the intent off the queue, so each call returns the next one, or null when none is
		// left.
		return shadowOf((Application) LockApplication.context).getNextStartedActivity();
	}
}
