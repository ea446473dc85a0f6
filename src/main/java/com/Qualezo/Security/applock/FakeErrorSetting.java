/*
 * Holds the fake-error switch in memory as one shared Observable, which LockService.showLockFlow
 * reads to pick the first screen. The stored value is read once, when the instance is first made.
 * setFakeEnabled notifies observers on every call, even when the value does not change.
 */
package com.Qualezo.Security.applock;

import java.util.Observable;

/**
 * Whether a fake force-close screen comes before the lock screen; starts from the stored flag,
 * which its callers store.
 */
public final class FakeErrorSetting
  extends Observable
{
  private static FakeErrorSetting instance;
  private boolean enabled = Prefs.isFakeForceClose();
  
  public static synchronized FakeErrorSetting getInstance()
  {
    if (instance == null) {
      instance = new FakeErrorSetting();
    }
    return instance;
  }
  
  public final boolean isFakeEnabled()
  {
    return this.enabled;
  }
  
  public final void setFakeEnabled(boolean enabled)
  {
    this.enabled = enabled;
    setChanged();
    notifyObservers();
  }
}
