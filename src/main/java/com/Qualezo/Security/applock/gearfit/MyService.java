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
  private DialogController controller;
  
  public MyService()
  {
    // One binder per service instance, returned to every client by onBind.
    LocalBinder localLocalBinder = new LocalBinder(this);
    this.binder = localLocalBinder;
  }
  
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    return this.binder;
  }
  
  @Override
  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    // The accessory SDK must initialize before any dialog is built; on failure a toast explains
    // why and the service stops itself.
    Scup localScup = new Scup();
    try
    {
      localScup.initialize(this);
      // The controller is created once and reused; each start command shows the home dialog again.
      if (this.controller == null) {
        this.controller = new DialogController(getApplicationContext(), this);
      }
      this.controller.showDialog();
      // 2 is START_NOT_STICKY: the system does not recreate the service after killing it.
      return 2;
    }
    catch (SsdkUnsupportedException localSsdkUnsupportedException)
    {
      // Any failure type other than these three stops the service without a message.
      if (localSsdkUnsupportedException.getType() == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED) {
        Toast.makeText(this, "Your device is not Samsung device.", 1).show();
      } else if (localSsdkUnsupportedException.getType() == 2) {
        Toast.makeText(this, "You should install Gear Fit Service application first.", 1).show();
      } else if (localSsdkUnsupportedException.getType() == 3) {
        Toast.makeText(this, "Gear Fit Manager need to be updated.", 1).show();
      }
      stopSelf();
      return 2;
    }
  }
  
  @Override
  public void onTaskRemoved(Intent paramIntent)
  {
    // Only a dialog with a positive id is finished; the reference is then cleared.
    if ((this.controller != null) && (this.controller.dialog != null) && (this.controller.dialog.getId() > 0))
    {
      this.controller.dialog.finish();
      this.controller.dialog = null;
    }
    super.onTaskRemoved(paramIntent);
  }
}
