/*
 * Holds one launchable app's label, icon, package name and lock flag. Only the flag can change,
 * through setLocked, which is package-private so that LockApplication.setLocked can keep it in
 * step with the stored set of locked packages.
 */
package com.Qualezo.Security.applock;

import android.graphics.drawable.Drawable;

/**
 * A launchable app of the device and whether it is locked.
 */
public final class AppInfo
{
  private final String label;
  private final Drawable icon;
  private final String packageName;
  private boolean locked;
  
  public AppInfo(String label, Drawable icon, String packageName, boolean locked)
  {
    this.label = label;
    this.icon = icon;
    this.packageName = packageName;
    this.locked = locked;
  }
  
  public final String getLabel()
  {
    return this.label;
  }
  
  public final Drawable getIcon()
  {
    return this.icon;
  }
  
  public final String getPackageName()
  {
    return this.packageName;
  }
  
  public final boolean isLocked()
  {
    return this.locked;
  }
  
  final void setLocked(boolean locked)
  {
    this.locked = locked;
  }
}
