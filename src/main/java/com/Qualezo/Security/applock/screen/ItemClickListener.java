/*
 * Handles a tap on a background tile. In delete mode it flips the row's checkbox, whose change
 * listener updates the item. Otherwise it opens the full-screen preview at that position, hides
 * the action bar and refreshes the grid so the preview state shows.
 */
package com.Qualezo.Security.applock.screen;

import android.graphics.Color;
import android.view.View;

import com.Qualezo.Security.applock.BackgroundManager;

final class ItemClickListener implements View.OnClickListener {
	private BackgroundAdapter adapter;
	private final int position;
	private final ViewHolder holder;

	ItemClickListener(BackgroundAdapter adapter, final ViewHolder holder,
			final int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.fragment.deleteMode) {
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
		} else {
			adapter.fragment.previewShown = true;
			adapter.fragment.previewLayout.setBackgroundColor(Color.WHITE);
			adapter.fragment.previewLayout.setVisibility(View.VISIBLE);
			adapter.fragment.currentIndex = position;
			BackgroundManager.setBackground(adapter.fragment.previewLayout,
					((BackgroundItem) adapter.fragment.images.get(adapter.fragment.currentIndex))
							.getPath());
			adapter.fragment.adapter.notifyDataSetChanged();
			MainActivity.hideActionBar();
		}
	}
}
