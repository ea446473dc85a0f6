/*
 * Keeps one home dialog per controller: showDialog finishes any previous dialog, which also drops
 * its observers, before creating a new one on the stored context.
 */
package com.Qualezo.Security.applock.gearfit;

import android.content.Context;

public final class DialogController
{
  private final Context context;
  public HomeDialog dialog;
  
  public DialogController(Context context, MyService service)
  {
    this.context = context;
  }
  
  public final void showDialog()
  {
    if (this.dialog != null) {
      this.dialog.finish();
    }
    this.dialog = new HomeDialog(this.context);
  }
}
