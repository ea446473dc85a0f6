/*
 * Runs first in the process and fills static fields that the rest of the code reads without
 * checks: context for Prefs and LockMonitor, density for dpToPx, and isSmallScreen. loadApps
 * builds the shared appInfos list, which lockApp and unlockApp index into, so it must run before
 * them and before any adapter that looks apps up in it. Each app's lock is kept twice, as the
 * AppInfo flag and in the Prefs set of package names, and setLocked updates both.
 */
package com.Qualezo.Security.applock;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Keeps the application context, the screen facts and the shared app list, and starts
 * LockService when locking was left on.
 */
public class LockApplication
  extends Application
{
  public static Context context;
  public static List<AppInfo> appInfos;
  public static boolean isSmallScreen;
  private static float density;
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Set before anything else, because Prefs.isServiceRunning on the next lines already reads it.
    context = this;
    density = getResources().getDisplayMetrics().density;
    // Compares only the size bits of screenLayout, so the other layout bits don't affect the
    // result.
    isSmallScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    if (Prefs.isServiceRunning()) {
      startService(new Intent(this, LockService.class));
    }
  }
  
  public static float dpToPx(int dp)
  {
    // For example, 8 dp on a display of density 2.0 gives 16 px; the result is not rounded.
    return dp * density;
  }
  
  /**
   * Fills appInfos, in place, with the device's launchable apps but this one, sorted by label.
   */
  public static void loadApps()
  {
    PackageManager packageManager = context.getPackageManager();
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    Set<String> locked = Prefs.getLockedApps();
    List<AppInfo> apps = new ArrayList<AppInfo>();
    for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0))
    {
      String packageName = resolveInfo.activityInfo.packageName;
      // Skips this app's own launcher entry, so this app can't be locked from its own list.
      if (!packageName.equals(context.getPackageName())) {
        // The lock flag comes from the stored set read once above, so a package stored as locked
        // starts out checked.
        apps.add(new AppInfo(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.loadIcon(packageManager), packageName, locked.contains(packageName)));
      }
    }
    Collections.sort(apps, new Comparator<AppInfo>()
    {
      @Override
      public int compare(AppInfo first, AppInfo second)
      {
        // Ignores case, so "mail" sorts next to "Mail" rather than after every capitalised label.
        return first.getLabel().compareToIgnoreCase(second.getLabel());
      }
    });
    // The list object is kept and refilled rather than replaced, so code holding a reference to it
    // sees the new contents.
    if (appInfos == null) {
      appInfos = new ArrayList<AppInfo>();
    }
    appInfos.clear();
    appInfos.addAll(apps);
  }
  
  public static void lockApp(int index, Context context)
  {
    setLocked(index, true);
  }
  
  public static void unlockApp(int index, Context context)
  {
    setLocked(index, false);
  }
  
  /**
   * Marks the app at that index of appInfos and stores the set of locked packages.
   */
  private static void setLocked(int index, boolean locked)
  {
    // index must be a valid position in appInfos, such as one found with indexOf; get throws
    // IndexOutOfBoundsException otherwise.
    AppInfo app = appInfos.get(index);
    app.setLocked(locked);
    // getLockedApps returns a copy, so the set can be changed here and then written back whole.
    Set<String> packages = Prefs.getLockedApps();
    if (locked) {
      packages.add(app.getPackageName());
    } else {
      packages.remove(app.getPackageName());
    }
    Prefs.setLockedApps(packages);
  }
}
