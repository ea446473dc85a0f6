/*
 * Runs checkPassword, then disables and greys the continue button, relabels it OK, and enables the
 * previous button in white.
 */
package com.Qualezo.Security.applock.screen;

import android.graphics.Color;
import android.view.View;

final class OkClickListener2 implements View.OnClickListener {
	private LockActivity activity;

	OkClickListener2(final LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void onClick(final View view) {
		activity.checkPassword();

		activity.continueButton.setEnabled(false);
		activity.continueButton.setTextColor(0xFF8899BB);
		activity.continueButton.setText("OK");

		activity.previousButton.setEnabled(true);
		activity.previousButton.setTextColor(Color.WHITE);
	}
}
