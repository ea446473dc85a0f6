/*
 * Feeds the background picker grid. The first presetCount entries are built-in drawables whose
 * path string holds an index into smallBackgroundIds, and the rest are image files loaded from
 * disk with Picasso. It shares state with BackgroundFragment: the fragment's deleteMode flag
 * decides whether checkboxes show, and the fragment's add menu item changes its icon to match.
 * Selection is stored on each BackgroundItem, so it survives view recycling and is cleared when
 * delete mode ends.
 */
package com.Qualezo.Security.applock.screen;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

final class BackgroundAdapter extends BaseAdapter {
	BackgroundFragment fragment;
	/**
	 * The same list object as the fragment's images field, so removals made through the fragment
	 * show up here.
	 */
	final ArrayList items;
	private final LayoutInflater inflater;

	public BackgroundAdapter(final BackgroundFragment panel,
			final ArrayList images) {
		this.fragment = panel;
		inflater = (LayoutInflater) panel.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = images;
	}

	/**
	 * Leaving delete mode clears every selection, so a later delete cannot remove items picked
	 * earlier. The fragment's addItem must already be set by onCreateOptionsMenu.
	 */
	final void toggleDeleteMode() {
		fragment.deleteMode = !fragment.deleteMode;
		Log.d("zzz", "zzz mIsDeleteMode= " + fragment.deleteMode);
		if (fragment.deleteMode) {
			fragment.addItem.setIcon(R.drawable.uninstall_icon);
			Log.d("zzz", "zzz icon uninstall_icon");
		} else {
			Log.d("zzz", "zzz icon add");
			fragment.addItem.setIcon(R.drawable.add);
			for (final BackgroundItem item : (ArrayList<BackgroundItem>) items) {
				item.setSelected(false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int pos) {
		return pos;
	}

	@Override
	public final long getItemId(final int pos) {
		return pos;
	}

	@Override
	public final View getView(final int position, final View currentView,
			final ViewGroup parent) {
		final ViewHolder holder;
		View view = currentView;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_image, null);
			holder.image = (SquareImageView) view.findViewById(R.id.image);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			holder.cursor = view.findViewById(R.id.cursor);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final BackgroundItem item = (BackgroundItem) items.get(position);
		// Presets are taken to fill the first presetCount positions; their path is parsed as an
		// index, e.g. path "2" loads smallBackgroundIds[2].
		if (position < BackgroundFragment.presetCount) {
			Picasso.with(fragment.context)
					.load(BackgroundFragment.smallBackgroundIds[Integer.valueOf(
							item.getPath()).intValue()].intValue())
					.fit().centerCrop().into(holder.image);
			holder.checkBox.setVisibility(View.GONE);
			// Drops the listeners left from an imported item on a recycled view, so presets never
			// enter delete mode nor select that item.
			holder.image.setOnLongClickListener(null);
			holder.checkBox.setOnCheckedChangeListener(null);
		} else {
			Picasso.with(fragment.context).load(new File(item.getPath()))
					.fit().centerCrop().into(holder.image);

			// Rebound on every getView before setChecked, so a recycled checkbox targets this
			// position.
			holder.checkBox
					.setOnCheckedChangeListener(new ItemCheckedChangeListener(
							this, position));
			if (fragment.deleteMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox
						.setChecked(item.isSelected());
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}

			holder.image.setOnLongClickListener(new ItemLongClickListener(
					this, item));
		}

		// Shows the cursor on whichever entry matches the stored lock-screen path; a preset
		// matches through its index string.
		if (item.getPath().equals(Prefs.getScreenLockPath())) {
			holder.cursor.setVisibility(View.VISIBLE);
		} else {
			holder.cursor.setVisibility(View.INVISIBLE);
		}

		// Bound for every row, presets included; the tap either toggles the checkbox or opens the
		// preview.
		holder.image.setOnClickListener(new ItemClickListener(this,
				holder, position));
		return view;
	}
}
