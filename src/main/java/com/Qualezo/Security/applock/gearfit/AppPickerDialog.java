/*
 * Dialog that lists the apps from LockApplication.appInfos in pages of 20, each with a toggle that
 * shows and changes its lock state. onCreate loads the app list if needed, then builds the back
 * button, the list box with the first page, and the next button. PrevPageListener and
 * NextPageListener call showPage and read pageIndex, apps and both buttons. Toggles go through
 * AppToggleListener to LockApplication and the shared LockState, and this dialog's observer
 * callback redraws either the whole list or just the changed toggle. The dialog observes LockState
 * from construction until finish.
 */
package com.Qualezo.Security.applock.gearfit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.Qualezo.Security.applock.AppInfo;
import com.Qualezo.Security.applock.LockApplication;
import com.Qualezo.Security.applock.LockState;
import com.Qualezo.Security.applock.R;
import com.samsung.android.sdk.cup.ScupButton;
import com.samsung.android.sdk.cup.ScupDialog;
import com.samsung.android.sdk.cup.ScupListBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class AppPickerDialog
  extends ScupDialog
  implements Observer
{
  private Bitmap checkedIcon;
  Context context;
  private ScupListBox listBox;
  ScupButton nextButton;
  ScupButton prevButton;
  private Bitmap uncheckedIcon;
  final LockState state;
  List apps = new ArrayList();
  /**
   * Six button-state images; only slot 0 (unchecked) and slot 3 (checked) are filled, and the rest
   * stay null.
   */
  private Bitmap[] stateIcons;
  /**
   * Starts at -1 so the first showPage(true) lands on page 0; afterwards it holds the page being
   * shown.
   */
  int pageIndex = -1;
  
  public AppPickerDialog(Context context)
  {
    super(context);
    this.context = context;
    this.state = LockState.getInstance();
    this.state.addObserver(this);
  }
  
  // Moves one page forward or back; items are shown in pages of 20.
  final void showPage(boolean forward)
  {
    // Refuses to move past the last page, (apps.size() - 1) / 20, or before page 0; a refused move
    // changes nothing.
    if (((!forward) || (this.pageIndex < (this.apps.size() - 1) / 20)) && ((forward) || (this.pageIndex > 0)))
    {
      this.listBox.removeItemAll();
      if (forward) {
        this.pageIndex += 1;
      } else {
        this.pageIndex -= 1;
      }
      int end;
      // On the last partial page the end is the list size: with 45 apps, page 2 gives 40 + 5 = 45.
      // With exactly 40 apps the guard stops at page 1, so this branch never runs and the end is 2
      // * 20 = 40.
      if (this.pageIndex == this.apps.size() / 20) {
        end = this.pageIndex * 20 + this.apps.size() % 20;
      } else {
        end = (1 + this.pageIndex) * 20;
      }
      for (int position = this.pageIndex * 20; position < end; position++)
      {
        AppInfo app = (AppInfo)this.apps.get(position);
        // Items are added at their absolute index in apps, not their index within the page, so
        // update can pass a LockState position straight to setItemButtonSelected.
        this.listBox.addItem(position, app.getLabel());
        this.listBox.setItemMainText(position, app.getLabel());
        this.listBox.setItemButtonType(position, 1);
        this.listBox.setItemButtonSelected(position, app.isLocked());
        this.listBox.setItemButtonImage(position, this.stateIcons);
        this.listBox.setItemButtonStateChangeListener(new AppToggleListener(this));
        Drawable drawable = app.getIcon();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable)
        {
          bitmap = ((BitmapDrawable)drawable).getBitmap();
        }
        else
        {
          // A drawable without a backing bitmap is painted onto a new ARGB bitmap of its intrinsic
          // size.
          bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bitmap);
          drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
          drawable.draw(canvas);
        }
        // getBitmap can return null, and then the item gets no icon; any icon that is set is
        // scaled to 50 x 50.
        if (bitmap != null)
        {
          this.listBox.setItemIcon(position, Bitmap.createScaledBitmap(bitmap, 50, 50, true));
        }
      }
      this.listBox.show();
      update();
    }
  }
  
  /**
   * Closing the dialog also stops it listening to LockState.
   */
  @Override
  public final void finish()
  {
    this.state.deleteObserver(this);
    super.finish();
  }
  
  @Override
  protected final void onCreate()
  {
    super.onCreate();
    // appInfos is loaded on first use and then taken by reference, so apps is the same list that
    // LockApplication holds.
    if (LockApplication.appInfos == null) {
      LockApplication.loadApps();
    }
    this.apps = LockApplication.appInfos;
    this.stateIcons = new Bitmap[6];
    this.checkedIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.gear_check);
    this.uncheckedIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.gear_uncheck);
    this.stateIcons[0] = this.uncheckedIcon;
    this.stateIcons[3] = this.checkedIcon;
    this.prevButton = new ScupButton(this);
    this.prevButton.setWidth(12);
    this.prevButton.setHeight(-1);
    this.prevButton.setClickListener(new PrevPageListener(this));
    this.prevButton.setIcon(R.drawable.gear_back2);
    int[] prevColors = new int[3];
    prevColors[0] = this.context.getResources().getColor(R.color.color_list_n);
    prevColors[1] = this.context.getResources().getColor(R.color.color_list_press);
    this.prevButton.setBackgroundColor(prevColors);
    this.prevButton.show();
    this.listBox = new ScupListBox(this);
    this.listBox.setWidth(75);
    this.listBox.setHeight(-1);
    this.listBox.setItemMainTextSize(5.0F);
    // The list box must exist before showPage fills it; pageIndex -1 makes this call show page 0.
    showPage(true);
    this.nextButton = new ScupButton(this);
    this.nextButton.setWidth(12);
    this.nextButton.setHeight(-1);
    this.nextButton.setClickListener(new NextPageListener(this));
    this.nextButton.setIcon(R.drawable.gear_next1);
    int[] nextColors = new int[3];
    nextColors[0] = this.context.getResources().getColor(R.color.color_list_n);
    nextColors[1] = this.context.getResources().getColor(R.color.color_list_press);
    this.nextButton.setBackgroundColor(nextColors);
    this.nextButton.show();
  }
  
  @Override
  public final void update(Observable observable, Object data)
  {
    try
    {
      // A position of 9999 means the whole list is reloaded from the first page.
      if (this.state.getLastPosition() == 9999)
      {
        // Reset to -1 so that showPage(true) shows page 0.
        this.pageIndex = -1;
        showPage(true);
      }
      else
      {
        int position = this.state.getLastPosition();
        // Only an item on the shown page has a row: position 27 is on page 1.
        if (position / 20 == this.pageIndex)
        {
          this.listBox.setItemButtonSelected(position, this.state.isLastChecked());
          update();
        }
      }
    }
    catch (Exception ignored) {}
  }
}
