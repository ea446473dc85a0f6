// Stand-in for Samsung's Gear Fit SDK (a device's SDK that no registry serves): only what this
// project calls. Not Samsung's code.
package com.samsung.android.sdk;

/**
 * Thrown when the SDK cannot run on this device; the type tells why.
 */
public class SsdkUnsupportedException extends Exception {
	public static final int VENDOR_NOT_SUPPORTED = 1;
	private final int type;

	public SsdkUnsupportedException(final String message, final int type) {
		super(message);
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
