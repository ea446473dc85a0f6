/*
 * Caches one grid tile's views; it is stored in the row's tag so recycled rows reuse it.
 */
package com.Qualezo.Security.applock.screen;

import android.view.View;
import android.widget.CheckBox;

final class ViewHolder {
	SquareImageView image;
	CheckBox checkBox;
	View cursor;
}
