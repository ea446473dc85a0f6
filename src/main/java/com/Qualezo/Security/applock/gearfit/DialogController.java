package com.Qualezo.Security.applock.gearfit;

import android.content.Context;

public final class DialogController
{
  private final Context context;
  public HomeDialog dialog;
  
  public DialogController(Context paramContext, MyService paramMyService)
  {
    this.context = paramContext;
  }
  
  /**
   * Keeps one home dialog at a time: any previous one is finished and stops listening before
   * being replaced.
   */
  public final void showDialog()
  {
    if (this.dialog != null) {
      this.dialog.finish();
      this.dialog.lockState.deleteObserver(this.dialog);
      this.dialog.fakeState.deleteObserver(this.dialog);
    }
    this.dialog = new HomeDialog(this.context);
  }
}
