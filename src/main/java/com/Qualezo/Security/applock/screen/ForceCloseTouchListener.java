/*
 * Turns a one-second press into an action. ACTION_DOWN posts a ForceCloseRunnable on the
 * activity's handler and records it in pendingCheck; ACTION_UP removes it if released sooner.
 */
package com.Qualezo.Security.applock.screen;

import android.view.MotionEvent;
import android.view.View;

final class ForceCloseTouchListener implements View.OnTouchListener {
	ForceCloseActivity activity;
	private final String packageName;

	ForceCloseTouchListener(final ForceCloseActivity forceClose,
			final String pkg) {
		activity = forceClose;
		packageName = pkg;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.handler.postDelayed(
					(activity.pendingCheck = new ForceCloseRunnable(this,
							packageName)), 1000L);
			// Returns false for every event, so the touch is never consumed here.
			return false;
		case MotionEvent.ACTION_UP:
			if (activity.pendingCheck != null) {
				activity.handler.removeCallbacks(activity.pendingCheck);
			}
			return false;
		default:
			return false;
		}
	}
}
