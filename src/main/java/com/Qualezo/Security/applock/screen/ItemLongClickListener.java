/*
 * A long press on an imported tile toggles delete mode and, when entering it, preselects the
 * pressed item; returning true consumes the press, so no click follows.
 */
package com.Qualezo.Security.applock.screen;

import android.view.HapticFeedbackConstants;
import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
	private BackgroundAdapter adapter;
	private final BackgroundItem item;

	ItemLongClickListener(BackgroundAdapter adapter,
			final BackgroundItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View v) {
		adapter.toggleDeleteMode();
		v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		if (adapter.fragment.deleteMode) {
			item.setSelected(true);
		}
		return true;
	}
}
