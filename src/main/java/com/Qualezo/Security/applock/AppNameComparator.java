package com.Qualezo.Security.applock;

import com.Qualezo.Security.applock.screen.BackgroundItem;

import java.util.Comparator;

final class AppNameComparator
  implements Comparator
{
  AppNameComparator(BackgroundManager paramBackgroundManager) {}
  
  /**
   * Orders items by path, ignoring case; both arguments must be BackgroundItem or the cast throws.
   */
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    return ((BackgroundItem)paramObject1).getPath().compareToIgnoreCase(((BackgroundItem)paramObject2).getPath());
  }
}
