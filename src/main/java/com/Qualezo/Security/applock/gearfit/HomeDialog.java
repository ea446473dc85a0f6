/*
 * Home dialog with four buttons: app list, lock toggle, fake-error toggle and close. It observes
 * two singletons, LockMonitor and FakeErrorSetting, from construction until finish.
 * LockToggleListener and FakeToggleListener change those settings rather than the buttons. update
 * then relabels the lock or fake button with the matching icon and ON/OFF text. onCreate builds
 * the buttons and takes their first labels from the current state.
 */
package com.Qualezo.Security.applock.gearfit;

import android.content.Context;
import android.util.Log;

import com.Qualezo.Security.applock.FakeErrorSetting;
import com.Qualezo.Security.applock.LockMonitor;
import com.Qualezo.Security.applock.R;
import com.samsung.android.sdk.cup.ScupButton;
import com.samsung.android.sdk.cup.ScupDialog;

import java.util.Observable;
import java.util.Observer;

public final class HomeDialog
  extends ScupDialog
  implements Observer
{
  private ScupButton appListButton;
  private ScupButton backButton;
  Context context;
  private ScupButton fakeButton;
  /**
   * Package-visible so FakeToggleListener can read and flip it.
   */
  final FakeErrorSetting fakeState;
  private ScupButton lockButton;
  /**
   * Set at declaration, so it already exists when the constructor registers this dialog with it.
   */
  final LockMonitor lockState = LockMonitor.getInstance();
  
  @Override
  public final void update(Observable observable, Object data)
  {
    try
    {
      // Any notifier other than lockState is taken to be the fake setting.
      if (observable == this.lockState)
      {
        // Observers are registered in the constructor but the buttons only in onCreate, so a
        // notification can arrive before the button exists.
        if (this.lockButton != null)
        {
          if (this.lockState.isLockEnabled())
          {
            this.lockButton.setIcon(R.drawable.gear_lock);
            this.lockButton.setText("Lock ON");
          }
          else
          {
            this.lockButton.setIcon(R.drawable.gear_unlock);
            this.lockButton.setText("Lock OFF");
          }
          // Calls the dialog's own no-argument update after relabelling, not this Observer
          // callback.
          update();
        }
      }
      else if (this.fakeButton != null)
      {
        if (this.fakeState.isFakeEnabled())
        {
          this.fakeButton.setIcon(R.drawable.gear_fake);
          this.fakeButton.setText("Fake ON");
        }
        else
        {
          this.fakeButton.setIcon(R.drawable.gear_unfake);
          this.fakeButton.setText("Fake OFF");
        }
        update();
      }
    }
    catch (Exception ignored) {}
  }
  
  public HomeDialog(Context context)
  {
    super(context);
    this.lockState.addObserver(this);
    this.fakeState = FakeErrorSetting.getInstance();
    this.fakeState.addObserver(this);
    this.context = context;
    Log.d("ControlComputer", "HomeDialog");
  }
  
  /**
   * Closing the dialog, by its close button, a newer home dialog or the task's removal, also stops
   * it listening to both observables.
   */
  @Override
  public final void finish()
  {
    this.lockState.deleteObserver(this);
    this.fakeState.deleteObserver(this);
    super.finish();
  }
  
  @Override
  protected final void onCreate()
  {
    super.onCreate();
    // Back is disabled; the close button finishes the dialog.
    setBackEnabled(false);
    this.appListButton = new ScupButton(this);
    this.appListButton.setHeight(-1);
    // The widths of the four buttons, 29, 29, 29 and 13, add up to 100.
    this.appListButton.setWidth(29);
    int[] appListColors = new int[3];
    appListColors[0] = this.context.getResources().getColor(R.color.color_n);
    appListColors[1] = this.context.getResources().getColor(R.color.color_press);
    this.appListButton.setBackgroundColor(appListColors);
    this.appListButton.setIcon(R.drawable.gear_list);
    this.appListButton.setClickListener(new AppListClickListener(this));
    this.appListButton.setText("App list");
    this.appListButton.setIconPosition(3);
    this.appListButton.setTextSize(4.0F);
    this.appListButton.show();
    this.lockButton = new ScupButton(this);
    this.lockButton.setHeight(-1);
    this.lockButton.setWidth(29);
    int[] lockColors = new int[3];
    lockColors[0] = this.context.getResources().getColor(R.color.color_n);
    lockColors[1] = this.context.getResources().getColor(R.color.color_press);
    this.lockButton.setBackgroundColor(lockColors);
    // The first label comes from the current state; later changes arrive through update.
    if (this.lockState.isLockEnabled())
    {
      this.lockButton.setIcon(R.drawable.gear_lock);
      this.lockButton.setText("Lock ON");
    }
    else
    {
      this.lockButton.setIcon(R.drawable.gear_unlock);
      this.lockButton.setText("Lock OFF");
    }
    // The listener only flips lockState; the label changes when update is notified.
    this.lockButton.setClickListener(new LockToggleListener(this));
    this.lockButton.setIconPosition(3);
    this.lockButton.setTextSize(4.0F);
    this.lockButton.show();
    this.fakeButton = new ScupButton(this);
    this.fakeButton.setHeight(-1);
    this.fakeButton.setWidth(29);
    int[] fakeColors = new int[3];
    fakeColors[0] = this.context.getResources().getColor(R.color.color_n);
    fakeColors[1] = this.context.getResources().getColor(R.color.color_press);
    this.fakeButton.setBackgroundColor(fakeColors);
    // As with the lock button, the fake label starts from the current FakeErrorSetting value.
    if (this.fakeState.isFakeEnabled())
    {
      this.fakeButton.setIcon(R.drawable.gear_fake);
      this.fakeButton.setText("Fake ON");
    }
    else
    {
      this.fakeButton.setIcon(R.drawable.gear_unfake);
      this.fakeButton.setText("Fake OFF");
    }
    this.fakeButton.setClickListener(new FakeToggleListener(this));
    this.fakeButton.setIconPosition(3);
    this.fakeButton.setTextSize(4.0F);
    this.fakeButton.show();
    this.backButton = new ScupButton(this);
    this.backButton.setHeight(-1);
    this.backButton.setWidth(13);
    int[] backColors = new int[3];
    backColors[0] = this.context.getResources().getColor(R.color.color_n);
    backColors[1] = this.context.getResources().getColor(R.color.color_press);
    this.backButton.setBackgroundColor(backColors);
    this.backButton.setIcon(R.drawable.back);
    this.backButton.setClickListener(new CloseClickListener(this));
    this.backButton.show();
  }
}
