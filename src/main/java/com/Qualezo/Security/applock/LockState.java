/*
 * Records the position and check value of a change and tells every observer, such as
 * AppListAdapter, after each setItemState. The fields keep only the latest change, so an observer
 * that reads them later sees nothing older.
 */
package com.Qualezo.Security.applock;

import java.util.Observable;

/**
 * The last lock change of the app list, shared by the phone list and the Gear picker. Position
 * 9999 means the whole list was reloaded.
 */
public final class LockState
  extends Observable
{
  private static LockState instance;
  private int lastPosition;
  private boolean lastChecked;
  
  public static synchronized LockState getInstance()
  {
    if (instance == null) {
      instance = new LockState();
    }
    return instance;
  }
  
  public final void setItemState(int position, boolean checked)
  {
    this.lastPosition = position;
    this.lastChecked = checked;
    setChanged();
    notifyObservers();
  }
  
  public final int getLastPosition()
  {
    return this.lastPosition;
  }
  
  public final boolean isLastChecked()
  {
    return this.lastChecked;
  }
}
