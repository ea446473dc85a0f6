/*
 * Runs after a held touch on the force-close screen: calls LockService.suppress, starts the lock
 * flow for the stored package, then finishes that activity.
 */
package com.Qualezo.Security.applock.screen;

import com.Qualezo.Security.applock.LockService;

final class ForceCloseRunnable implements Runnable {
	private ForceCloseTouchListener listener;
	private final String packageName;

	ForceCloseRunnable(final ForceCloseTouchListener listener,
			final String pkg) {
		this.listener = listener;
		packageName = pkg;
	}

	@Override
	public final void run() {
		LockService.suppress();
		LockService.showLockFlow(listener.activity.getApplicationContext(),
				packageName, false);
		listener.activity.finish();
	}
}
