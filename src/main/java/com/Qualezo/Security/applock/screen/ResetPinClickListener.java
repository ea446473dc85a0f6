/*
 * Restarts PIN entry: drops the first PIN, clears the input, restores the prompt texts and
 * disables the previous button.
 */
package com.Qualezo.Security.applock.screen;

import android.view.View;

final class ResetPinClickListener implements View.OnClickListener {
	private LockActivity activity;

	ResetPinClickListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.firstPassword = "";
		activity.clearInput();

		activity.nameView.setText("Enter your PIN");

		activity.previousButton.setEnabled(false);
		activity.previousButton.setTextColor(0xFF8899BB);
		activity.continueButton.setText("CONTINUE");

		activity.subtitleView.setText("Enter a 4 digit Password");
	}
}
