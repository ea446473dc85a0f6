/*
 * The immutable value of one drawer row: an icon resource id, a title and a subtitle, all fixed at
 * construction. MainActivity makes six of them and reads a row's title back when that row's screen
 * is shown.
 */
package com.Qualezo.Security.applock.adapter;

/**
 * A row of the main screen's drawer.
 */
public final class DrawerItem
{
  private final int iconResId;
  private final String title;
  private final String subtitle;
  
  public DrawerItem(int iconResId, String title, String subtitle)
  {
    this.iconResId = iconResId;
    this.title = title;
    this.subtitle = subtitle;
  }
  
  public final int getIconResId()
  {
    return this.iconResId;
  }
  
  public final String getTitle()
  {
    return this.title;
  }
  
  public final String getSubtitle()
  {
    return this.subtitle;
  }
}
