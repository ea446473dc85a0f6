/*
 * Applies a toggle from the app picker. A checked button locks the app at that list position
 * through LockApplication and an unchecked one unlocks it; either way the new state is recorded in
 * the shared LockState, which AppPickerDialog observes.
 */
package com.Qualezo.Security.applock.gearfit;

import com.Qualezo.Security.applock.LockApplication;
import com.samsung.android.sdk.cup.ScupListBox;

final class AppToggleListener
  implements ScupListBox.ItemButtonStateChangeListener
{
  private AppPickerDialog dialog;
  
  AppToggleListener(AppPickerDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onStateChange(ScupListBox listBox, int position, int buttonIndex, boolean checked)
  {
    if (checked)
    {
      LockApplication.lockApp(position, this.dialog.context);
      this.dialog.state.setItemState(position, true);
      return;
    }
    LockApplication.unlockApp(position, this.dialog.context);
    this.dialog.state.setItemState(position, false);
  }
}
