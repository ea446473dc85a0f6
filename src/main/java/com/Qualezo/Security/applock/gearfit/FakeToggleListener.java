/*
 * Flips the shared FakeErrorSetting from the home dialog's fake button and saves the new value in
 * Prefs as fake force close; on first run it only shows a toast.
 */
package com.Qualezo.Security.applock.gearfit;

import com.Qualezo.Security.applock.Prefs;
import com.samsung.android.sdk.cup.ScupButton;

final class FakeToggleListener
  implements ScupButton.ClickListener
{
  private HomeDialog dialog;
  
  FakeToggleListener(HomeDialog dialog)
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
    this.dialog.fakeState.setFakeEnabled(!this.dialog.fakeState.isFakeEnabled());
    Prefs.setFakeForceClose(this.dialog.fakeState.isFakeEnabled());
  }
}
