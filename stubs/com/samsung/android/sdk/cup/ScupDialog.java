// Stand-in for Samsung's Gear Fit SDK (a device's SDK that no registry serves): only what this
// project calls, plus the device's side (the widgets a dialog shows). Not Samsung's code.
package com.samsung.android.sdk.cup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen on the Gear. As the device does, it builds the screen after the constructor returns:
 * onCreate() is posted on the main looper. getId() is positive until finish().
 */
public class ScupDialog {
	/** The device's side: the dialogs alive, the newest last. */
	public static final List<ScupDialog> alive = new ArrayList<ScupDialog>();
	private static int lastId;
	private final Context context;
	private int id;
	/** The device's side: the buttons and list boxes made for this dialog, in order. */
	public final List<Object> widgets = new ArrayList<Object>();

	public ScupDialog(final Context context) {
		this.context = context;
		id = ++lastId;
		alive.add(this);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (id > 0) {
					onCreate();
				}
			}
		});
	}

	protected void onCreate() {
	}

	public int getId() {
		return id;
	}

	public void finish() {
		id = 0;
		alive.remove(this);
	}

	public void setBackEnabled(final boolean enabled) {
	}

	/** Has the device redraw the screen; the stand-in keeps what is shown in the widgets. */
	public void update() {
	}

	public void showToast(final String text, final int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
