/*
 * Static getters and setters over one private preferences file named "applock", opened from
 * LockApplication.context on every call, so it works only after LockApplication.onCreate. Writes
 * use apply: they reach memory at once and disk later, so a read right after a write sees the new
 * value. Each setting has a default until first written: rate on; fake error, service and stealth
 * off; background preset "0"; no PIN; and no locked apps.
 */
package com.Qualezo.Security.applock;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings, kept in one SharedPreferences file of the application context.
 */
public final class Prefs
{
  private static SharedPreferences prefs()
  {
    return LockApplication.context.getSharedPreferences("applock", Context.MODE_PRIVATE);
  }
  
  private static void put(String key, boolean value)
  {
    prefs().edit().putBoolean(key, value).apply();
  }
  
  /**
   * True while no PIN is stored.
   */
  public static boolean isFirstRun()
  {
    return getPassword() == null;
  }
  
  public static String getPassword()
  {
    // Null until a PIN is saved, which is what isFirstRun tests.
    return prefs().getString("password", null);
  }
  
  public static void setPassword(String password)
  {
    prefs().edit().putString("password", password).apply();
  }
  
  public static boolean isRateEnabled()
  {
    return prefs().getBoolean("rate", true);
  }
  
  public static void setRateEnabled(boolean enabled)
  {
    put("rate", enabled);
  }
  
  public static boolean isFakeForceClose()
  {
    return prefs().getBoolean("fake_force_close", false);
  }
  
  public static void setFakeForceClose(boolean enabled)
  {
    put("fake_force_close", enabled);
  }
  
  public static boolean isServiceRunning()
  {
    return prefs().getBoolean("service_running", false);
  }
  
  public static void setServiceRunning(boolean running)
  {
    put("service_running", running);
  }
  
  public static boolean isStealthMode()
  {
    return prefs().getBoolean("stealth", false);
  }
  
  public static void setStealthMode(boolean enabled)
  {
    put("stealth", enabled);
  }
  
  /**
   * A preset index such as "0", or the path of an imported image.
   */
  public static String getScreenLockPath()
  {
    return prefs().getString("screen_lock_path", "0");
  }
  
  public static void setScreenLockPath(String path)
  {
    prefs().edit().putString("screen_lock_path", path).apply();
  }
  
  public static Set<String> getLockedApps()
  {
    // Copied into a new set because the set getStringSet returns must not be modified; callers may
    // edit this copy and pass it to setLockedApps.
    return new HashSet<String>(prefs().getStringSet("locked_apps", new HashSet<String>()));
  }
  
  public static void setLockedApps(Set<String> packages)
  {
    prefs().edit().putStringSet("locked_apps", packages).apply();
  }
}
