/*
 * Turns lock-screen input back on and clears what was typed, ready for a new attempt.
 */
package com.Qualezo.Security.applock.screen;

final class ReLockRunnable implements Runnable {
	private LockActivity activity;

	ReLockRunnable(final LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void run() {
		activity.setInputEnabled(true);

		activity.clearInput();
	}
}
