/*
 * Orders BackgroundItem objects by path, ignoring letter case, so "a.jpg" sorts before "B.jpg";
 * any other argument type throws ClassCastException.
 */
package com.Qualezo.Security.applock;

import com.Qualezo.Security.applock.screen.BackgroundItem;

import java.util.Comparator;

final class AppNameComparator
  implements Comparator
{
  AppNameComparator(BackgroundManager manager) {}
  
  @Override
  public final int compare(Object first, Object second)
  {
    return ((BackgroundItem)first).getPath().compareToIgnoreCase(((BackgroundItem)second).getPath());
  }
}
