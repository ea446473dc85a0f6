/*
 * The whole locking feature switched on or off, where the stored flag is the only state.
 * setLockEnabled writes the flag first, then starts or stops LockService, then tells observers.
 * Writing first matters because LockService.run reads the same flag on every poll and stops itself
 * once it is off.
 */
package com.Qualezo.Security.applock;

import android.content.Context;
import android.content.Intent;

import java.util.Observable;

/**
 * Locking on or off, stored through Prefs; LockService runs only while it is on.
 */
public final class LockMonitor
  extends Observable
{
  private static LockMonitor instance;
  
  public static synchronized LockMonitor getInstance()
  {
    if (instance == null) {
      instance = new LockMonitor();
    }
    return instance;
  }
  
  public final boolean isLockEnabled()
  {
    return Prefs.isServiceRunning();
  }
  
  public final void setLockEnabled(boolean enabled)
  {
    Prefs.setServiceRunning(enabled);
    Context context = LockApplication.context;
    Intent service = new Intent(context, LockService.class);
    if (enabled) {
      context.startService(service);
    } else {
      context.stopService(service);
    }
    setChanged();
    notifyObservers();
  }
}
