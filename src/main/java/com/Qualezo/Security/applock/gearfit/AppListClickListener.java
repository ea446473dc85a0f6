/*
 * Opens the app picker from the home dialog's app list button, except on first run, when only a
 * toast asks for a passcode to be set on the phone.
 */
package com.Qualezo.Security.applock.gearfit;

import com.Qualezo.Security.applock.Prefs;
import com.samsung.android.sdk.cup.ScupButton;

final class AppListClickListener
  implements ScupButton.ClickListener
{
  private HomeDialog dialog;
  
  AppListClickListener(HomeDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(ScupButton button)
  {
    if (Prefs.isFirstRun()) {
      this.dialog.showToast("Please set a new passcode from mobile.", 1);
    } else {
      new AppPickerDialog(this.dialog.context);
    }
  }
}
