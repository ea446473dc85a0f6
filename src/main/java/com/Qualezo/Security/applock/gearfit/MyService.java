/*
 * Service that puts up the home dialog through the Samsung CUP SDK. Each start command initializes
 * the SDK, creates the DialogController on first use and has it show a fresh home dialog that
 * replaces any earlier one. If the SDK reports it is unsupported, a toast names the reason where
 * known and the service stops itself. Removing the task finishes the current dialog, and binding
 * returns a LocalBinder.
 */
package com.Qualezo.Security.applock.gearfit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.cup.Scup;

public class MyService
  extends Service
{
  private final LocalBinder binder;
  /**
   * Created on the first start and kept, so later starts replace this same controller's dialog.
   */
  private DialogController controller;
  
  public MyService()
  {
    this.binder = new LocalBinder(this);
  }
  
  @Override
  public IBinder onBind(Intent intent)
  {
    return this.binder;
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    Scup scup = new Scup();
    try
    {
      scup.initialize(this);
      if (this.controller == null) {
        this.controller = new DialogController(getApplicationContext(), this);
      }
      this.controller.showDialog();
      // The system does not recreate the service after killing it.
      return START_NOT_STICKY;
    }
    catch (SsdkUnsupportedException e)
    {
      // Only the vendor case and types 2 and 3 get a toast; any other type stops the service
      // without one.
      if (e.getType() == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED) {
        Toast.makeText(this, "Your device is not Samsung device.", Toast.LENGTH_LONG).show();
      } else if (e.getType() == 2) {
        Toast.makeText(this, "You should install Gear Fit Service application first.", Toast.LENGTH_LONG).show();
      } else if (e.getType() == 3) {
        Toast.makeText(this, "Gear Fit Manager need to be updated.", Toast.LENGTH_LONG).show();
      }
      stopSelf();
      return START_NOT_STICKY;
    }
  }
  
  @Override
  public void onTaskRemoved(Intent intent)
  {
    // The dialog reference is cleared after finish so that the next showDialog does not finish it
    // again.
    if ((this.controller != null) && (this.controller.dialog != null) && (this.controller.dialog.getId() > 0))
    {
      this.controller.dialog.finish();
      this.controller.dialog = null;
    }
    super.onTaskRemoved(intent);
  }
}
