/*
 * Copies a grid checkbox's state into the BackgroundItem at the position it was bound to, so
 * selection is kept in the data, not in the recycled view.
 */
package com.Qualezo.Security.applock.screen;

import android.widget.CompoundButton;

final class ItemCheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	private BackgroundAdapter adapter;
	private final int position;

	ItemCheckedChangeListener(BackgroundAdapter adapter, final int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button,
			final boolean checked) {
		((BackgroundItem) adapter.items.get(position))
				.setSelected(checked);
	}
}
