/*
 * Turns lock-screen input back on and clears the current input.
 */
package com.Qualezo.Security.applock.screen;

final class ShowLockRunnable implements Runnable {
	private LockActivity activity;

	ShowLockRunnable(final LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void run() {
		activity.setInputEnabled(true);

		activity.clearInput();
	}
}
