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

/**
 * Paged list of apps on the accessory screen, 20 per page, each with a lock toggle; observes
 * LockState so locks changed elsewhere show here.
 */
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
  private Bitmap[] stateIcons;
  /**
   * -1 means no page shown yet; the first showPage(true) moves it to 0.
   */
  int pageIndex = -1;
  
  public AppPickerDialog(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    LockState localLockState = LockState.getInstance();
    this.state = localLockState;
    this.state.addObserver(this);
  }
  
  // Moves one page forward or back; items are shown in pages of 20.
  final void showPage(boolean paramBoolean)
  {
    // Refuses to move past the last page, (apps.size() - 1) / 20, or before page 0; a refused move
    // changes nothing.
    if (((!paramBoolean) || (this.pageIndex < (this.apps.size() - 1) / 20)) && ((paramBoolean) || (this.pageIndex > 0)))
    {
      this.listBox.removeItemAll();
      if (paramBoolean) {
        this.pageIndex += 1;
      } else {
        this.pageIndex -= 1;
      }
      int k;
      // The last page holds only the remainder: with 45 apps, pages 0 and 1 show 20 each and page
      // 2 shows items 40 to 44.
      if (this.pageIndex == this.apps.size() / 20) {
        k = this.pageIndex * 20 + this.apps.size() % 20;
      } else {
        k = (1 + this.pageIndex) * 20;
      }
      int m = this.pageIndex * 20;
      for (int n = m; n < k; n++)
      {
        AppInfo localAppInfo = (AppInfo)this.apps.get(n);
        // Item ids are absolute positions in apps, not page-relative, so toggle callbacks and
        // update() use them as list indexes.
        this.listBox.addItem(n, localAppInfo.getLabel());
        this.listBox.setItemMainText(n, localAppInfo.getLabel());
        this.listBox.setItemButtonType(n, 1);
        this.listBox.setItemButtonSelected(n, localAppInfo.isLocked());
        this.listBox.setItemButtonImage(n, this.stateIcons);
        this.listBox.setItemButtonStateChangeListener(new AppToggleListener(this));
        Drawable localDrawable = localAppInfo.getIcon();
        Bitmap localBitmap1;
        // Drawables that are not bitmaps are drawn onto an ARGB_8888 bitmap at their intrinsic
        // size.
        if ((localDrawable instanceof BitmapDrawable))
        {
          localBitmap1 = ((BitmapDrawable)localDrawable).getBitmap();
        }
        else
        {
          localBitmap1 = Bitmap.createBitmap(localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
          Canvas localCanvas = new Canvas(localBitmap1);
          localDrawable.setBounds(0, 0, localCanvas.getWidth(), localCanvas.getHeight());
          localDrawable.draw(localCanvas);
        }
        if (localBitmap1 != null)
        {
          Bitmap localBitmap2 = null;
          if (localBitmap1 != null) {
            // Icons are scaled to 50x50 before being placed in the list.
            localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, 50, 50, true);
          }
          this.listBox.setItemIcon(n, localBitmap2);
        }
      }
      this.listBox.show();
      // The no-argument update() is the dialog's own method, not the Observer callback.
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
    // The app list is loaded on first use and shared through LockApplication.appInfos.
    if (LockApplication.appInfos == null) {
      LockApplication.loadApps();
    }
    this.apps = LockApplication.appInfos;
    // Slot 0 holds the unchecked image and slot 3 the checked one; the other slots stay null.
    Bitmap[] arrayOfBitmap = new Bitmap[6];
    this.checkedIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.gear_check);
    this.uncheckedIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.gear_uncheck);
    arrayOfBitmap[0] = this.uncheckedIcon;
    arrayOfBitmap[3] = this.checkedIcon;
    this.stateIcons = arrayOfBitmap;
    this.prevButton = new ScupButton(this);
    this.prevButton.setWidth(12);
    this.prevButton.setHeight(-1);
    ScupButton localScupButton1 = this.prevButton;
    PrevPageListener localPrevPageListener = new PrevPageListener(this);
    localScupButton1.setClickListener(localPrevPageListener);
    this.prevButton.setIcon(R.drawable.gear_back2);
    ScupButton localScupButton2 = this.prevButton;
    int[] arrayOfInt1 = new int[3];
    arrayOfInt1[0] = this.context.getResources().getColor(R.color.color_list_n);
    arrayOfInt1[1] = this.context.getResources().getColor(R.color.color_list_press);
    localScupButton2.setBackgroundColor(arrayOfInt1);
    this.prevButton.show();
    this.listBox = new ScupListBox(this);
    this.listBox.setWidth(75);
    this.listBox.setHeight(-1);
    this.listBox.setItemMainTextSize(5.0F);
    // showPage needs listBox and stateIcons already set, so it must stay after both.
    showPage(true);
    this.nextButton = new ScupButton(this);
    this.nextButton.setWidth(12);
    this.nextButton.setHeight(-1);
    ScupButton localScupButton3 = this.nextButton;
    NextPageListener localNextPageListener = new NextPageListener(this);
    localScupButton3.setClickListener(localNextPageListener);
    this.nextButton.setIcon(R.drawable.gear_next1);
    ScupButton localScupButton4 = this.nextButton;
    int[] arrayOfInt2 = new int[3];
    arrayOfInt2[0] = this.context.getResources().getColor(R.color.color_list_n);
    arrayOfInt2[1] = this.context.getResources().getColor(R.color.color_list_press);
    localScupButton4.setBackgroundColor(arrayOfInt2);
    this.nextButton.show();
  }
  
  @Override
  public final void update(Observable paramObservable, Object paramObject)
  {
    try
    {
      // A position of 9999 means the whole list is reloaded from the first page.
      if (this.state.getLastPosition() == 9999)
      {
        this.pageIndex = -1;
        showPage(true);
      }
      else
      {
        int position = this.state.getLastPosition();
        // Only a change on the visible page touches the list box; other pages pick it up when
        // loaded.
        if (position / 20 == this.pageIndex)
        {
          this.listBox.setItemButtonSelected(position, this.state.isLastChecked());
          update();
        }
      }
    }
    catch (Exception localException) {}
  }
}
