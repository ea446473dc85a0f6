package com.Qualezo.Security.applock.gearfit;

import com.Qualezo.Security.applock.FakeErrorSetting;
import com.Qualezo.Security.applock.Prefs;
import com.samsung.android.sdk.cup.ScupButton;

final class FakeToggleListener
  implements ScupButton.ClickListener
{
  private HomeDialog dialog;
  
  FakeToggleListener(HomeDialog paramHomeDialog)
  {
    this.dialog = paramHomeDialog;
  }
  
  @Override
  public final void onClick(ScupButton paramScupButton)
  {
    // Blocked until a password is set on the phone.
    if (Prefs.isFirstRun())
    {
      this.dialog.showToast("Please set a new Password from mobile.", 1);
      return;
    }
    FakeErrorSetting localFakeErrorSetting = this.dialog.fakeState;
    localFakeErrorSetting.setFakeEnabled(!this.dialog.fakeState.isFakeEnabled());
    // The state is read back after flipping, so Prefs stores the same value FakeErrorSetting now
    // holds.
    Prefs.setFakeForceClose(this.dialog.fakeState.isFakeEnabled());
  }
}
