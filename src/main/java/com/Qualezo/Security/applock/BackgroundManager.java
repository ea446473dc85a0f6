/*
 * Lists the lock-screen backgrounds and applies one of them to a view. A background is named by a
 * string: either a preset's index in BackgroundFragment.backgroundIds, written as digits, or the
 * path of an image file. listBackgrounds produces such names and setBackground reads them back;
 * this is also the form Prefs keeps for the lock screen.
 */
package com.Qualezo.Security.applock;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.Qualezo.Security.applock.screen.BackgroundFragment;
import com.Qualezo.Security.applock.screen.BackgroundItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The lock-screen backgrounds: the presets, then the JPG files of a folder on external storage.
 */
public final class BackgroundManager
{
  public final String getBackgroundPath()
  {
    // Built fresh on every call, so it follows whatever external storage directory the system
    // reports at that moment.
    return Environment.getExternalStorageDirectory().getPath() + "/Security/backgrounds";
  }
  
  /**
   * True when the folder exists or could be made.
   */
  public final boolean createBackgroundDir()
  {
    File dir = new File(getBackgroundPath());
    // isDirectory is checked first because mkdirs returns false when the folder already exists and
    // nothing had to be made.
    return dir.isDirectory() || dir.mkdirs();
  }
  
  public final ArrayList listBackgrounds()
  {
    ArrayList items = new ArrayList();
    // Presets come first, named "0", "1" and so on up to presetCount - 1.
    for (int i = 0; i < BackgroundFragment.presetCount; i++) {
      items.add(new BackgroundItem(String.valueOf(i)));
    }
    ArrayList images = new ArrayList();
    File[] files = new File(getBackgroundPath()).listFiles(new JpgFileFilter(this));
    // listFiles returns null when the folder is missing or unreadable; in that case only the
    // presets are listed.
    if (files != null) {
      for (File file : files) {
        images.add(new BackgroundItem(file.getPath()));
      }
    }
    // Only the files are sorted, so the presets keep their index order ahead of them.
    Collections.sort(images, new AppNameComparator(this));
    items.addAll(images);
    return items;
  }
  
  /**
   * Shows a preset, given by its index, or an image file as the view's background.
   */
  public static void setBackground(View view, String path)
  {
    // A name made only of digits is taken as a preset index, so "2" picks backgroundIds[2]; any
    // other string is read as a file path.
    if (TextUtils.isDigitsOnly(path)) {
      view.setBackgroundResource(BackgroundFragment.backgroundIds[Integer.parseInt(path)].intValue());
    } else {
      // createFromPath returns null when the file can't be decoded, which leaves the view without
      // a background.
      view.setBackgroundDrawable(Drawable.createFromPath(path));
    }
  }
}
