package com.Qualezo.Security.applock.gearfit;

import com.Qualezo.Security.applock.LockApplication;
import com.samsung.android.sdk.cup.ScupListBox;

final class AppToggleListener
  implements ScupListBox.ItemButtonStateChangeListener
{
  private AppPickerDialog dialog;
  
  AppToggleListener(AppPickerDialog paramAppPickerDialog)
  {
    this.dialog = paramAppPickerDialog;
  }
  
  @Override
  public final void onStateChange(ScupListBox paramScupListBox, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      LockApplication.lockApp(paramInt1, this.dialog.context);
      this.dialog.state.setItemState(paramInt1, true);
      return;
    }
    LockApplication.unlockApp(paramInt1, this.dialog.context);
    this.dialog.state.setItemState(paramInt1, false);
  }
}
