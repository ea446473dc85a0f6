// Stand-in for Samsung's Gear Fit SDK (a device's SDK that no registry serves): only what this
// project calls, plus the device's side (press, read what is shown). Not Samsung's code.
package com.samsung.android.sdk.cup;

/**
 * A button on a Gear screen; sizes and colours are the device's business and are not kept.
 */
public class ScupButton {
	public interface ClickListener {
		void onClick(ScupButton button);
	}

	private String text;
	private int icon;
	private ClickListener clickListener;

	public ScupButton(final ScupDialog dialog) {
		dialog.widgets.add(this);
	}

	public void setWidth(final int width) {
	}

	public void setHeight(final int height) {
	}

	public void setBackgroundColor(final int[] colors) {
	}

	public void setIconPosition(final int position) {
	}

	public void setTextSize(final float size) {
	}

	public void show() {
	}

	public void setText(final String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setIcon(final int resId) {
		icon = resId;
	}

	public int getIcon() {
		return icon;
	}

	public void setClickListener(final ClickListener listener) {
		clickListener = listener;
	}

	/** The device's side: a tap on the button. */
	public void press() {
		clickListener.onClick(this);
	}
}
