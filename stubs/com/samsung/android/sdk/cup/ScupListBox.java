// Stand-in for Samsung's Gear Fit SDK (a device's SDK that no registry serves): only what this
// project calls, plus the device's side (switch an item's button, read what is shown). Not
// Samsung's code.
package com.samsung.android.sdk.cup;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list on a Gear screen whose items, by id, have a text, an icon and a two-state button.
 */
public class ScupListBox {
	public interface ItemButtonStateChangeListener {
		void onStateChange(ScupListBox listBox, int itemId, int buttonIndex,
				boolean selected);
	}

	private static final class Item {
		String text;
		Bitmap icon;
		boolean selected;
		Bitmap[] buttonImages;
	}

	private final Map<Integer, Item> items = new LinkedHashMap<Integer, Item>();
	private ItemButtonStateChangeListener stateChangeListener;

	public ScupListBox(final ScupDialog dialog) {
		dialog.widgets.add(this);
	}

	public void setWidth(final int width) {
	}

	public void setHeight(final int height) {
	}

	public void setItemMainTextSize(final float size) {
	}

	public void setItemButtonType(final int id, final int type) {
	}

	public void show() {
	}

	public void addItem(final int id, final String text) {
		final Item item = new Item();
		item.text = text;
		items.put(id, item);
	}

	public void removeItemAll() {
		items.clear();
	}

	public void setItemMainText(final int id, final String text) {
		items.get(id).text = text;
	}

	public void setItemIcon(final int id, final Bitmap icon) {
		items.get(id).icon = icon;
	}

	public void setItemButtonSelected(final int id, final boolean selected) {
		items.get(id).selected = selected;
	}

	public void setItemButtonImage(final int id, final Bitmap[] images) {
		items.get(id).buttonImages = images;
	}

	public void setItemButtonStateChangeListener(
			final ItemButtonStateChangeListener listener) {
		stateChangeListener = listener;
	}

	/** The device's side: the ids of the items shown, in order. */
	public List<Integer> getItemIds() {
		return new ArrayList<Integer>(items.keySet());
	}

	public String getItemMainText(final int id) {
		return items.get(id).text;
	}

	public Bitmap getItemIcon(final int id) {
		return items.get(id).icon;
	}

	public boolean isItemButtonSelected(final int id) {
		return items.get(id).selected;
	}

	/** The device's side: the wearer switches an item's button. */
	public void switchItemButton(final int id, final boolean selected) {
		items.get(id).selected = selected;
		stateChangeListener.onStateChange(this, id, 0, selected);
	}
}
