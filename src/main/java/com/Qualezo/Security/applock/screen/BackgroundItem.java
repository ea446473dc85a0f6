/*
 * One background entry: a file path or preset index string, plus the selection flag that delete
 * mode toggles.
 */
package com.Qualezo.Security.applock.screen;

public final class BackgroundItem {
	private String path;
	private boolean selected;

	public BackgroundItem(final String pathValue) {
		path = pathValue;
		selected = false;
	}

	public final String getPath() {
		return path;
	}

	public final void setSelected(final boolean value) {
		selected = value;
	}

	public final boolean isSelected() {
		return selected;
	}
}
