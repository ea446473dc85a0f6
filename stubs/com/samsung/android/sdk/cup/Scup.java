// Stand-in for Samsung's Gear Fit SDK (a device's SDK that no registry serves): only what this
// project calls. Not Samsung's code.
package com.samsung.android.sdk.cup;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

/**
 * The SDK's entry point: it runs on Samsung devices only.
 */
public class Scup {
	public void initialize(final Context context) throws SsdkUnsupportedException {
		if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
			throw new SsdkUnsupportedException("Not a Samsung device",
					SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
		}
	}
}
