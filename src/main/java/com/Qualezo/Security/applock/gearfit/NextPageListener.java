/*
 * Moves the app picker one page forward, then sets the arrow icons from pageIndex. The next arrow
 * gets gear_next2 on the last page and gear_next1 elsewhere; the back arrow gets gear_back2 on
 * page 0 and gear_back1 elsewhere.
 */
package com.Qualezo.Security.applock.gearfit;

import com.Qualezo.Security.applock.R;
import com.samsung.android.sdk.cup.ScupButton;

final class NextPageListener
  implements ScupButton.ClickListener
{
  private AppPickerDialog dialog;
  
  NextPageListener(AppPickerDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(ScupButton button)
  {
    this.dialog.showPage(true);
    // The last page is (size - 1) / 20, so with 45 apps it is page 2; the icons are set even when
    // showPage refused the move.
    if (this.dialog.pageIndex == (this.dialog.apps.size() - 1) / 20) {
      this.dialog.nextButton.setIcon(R.drawable.gear_next2);
    } else {
      this.dialog.nextButton.setIcon(R.drawable.gear_next1);
    }
    if (this.dialog.pageIndex == 0) {
      this.dialog.prevButton.setIcon(R.drawable.gear_back2);
    } else {
      this.dialog.prevButton.setIcon(R.drawable.gear_back1);
    }
  }
}
