/*
 * Flips LockMonitor's lock flag from the home dialog's lock button, or on first run only shows a
 * toast; the button's label is left to HomeDialog.update.
 */
package com.Qualezo.Security.applock.gearfit;

import com.Qualezo.Security.applock.Prefs;
import com.samsung.android.sdk.cup.ScupButton;

final class LockToggleListener
  implements ScupButton.ClickListener
{
  private HomeDialog dialog;
  
  LockToggleListener(HomeDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(ScupButton button)
  {
    if (Prefs.isFirstRun())
    {
      this.dialog.showToast("Please set a new Password from mobile.", 1);
      return;
    }
    this.dialog.lockState.setLockEnabled(!this.dialog.lockState.isLockEnabled());
  }
}
