package com.Qualezo.Security.applock.gearfit;

import com.samsung.android.sdk.cup.ScupButton;

final class CloseClickListener
  implements ScupButton.ClickListener
{
  private HomeDialog dialog;
  
  CloseClickListener(HomeDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(ScupButton button)
  {
    // finish() also unregisters from both observables so later changes no longer reach this dialog.
    this.dialog.finish();
  }
}
