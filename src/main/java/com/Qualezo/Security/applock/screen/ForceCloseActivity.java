/*
 * Shown by LockService.showLockFlow when the fake error is on, with the locked package in the
 * "package" extra. The message uses LockActivity.labelOf to name the app. The OK button gets two
 * listeners: a ForceCloseTouchListener built with the package, and this activity's onClick for a
 * plain tap.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.Qualezo.Security.applock.R;

/**
 * A fake "has stopped" screen: a tap on OK goes to the home screen, holding it for a second opens
 * the real lock screen.
 */
public final class ForceCloseActivity extends Activity implements
		View.OnClickListener {
	final Handler handler = new Handler();
	Runnable pendingCheck;

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_force_close);
		final String packageName = getIntent().getStringExtra("package");
		((TextView) findViewById(R.id.txtMessage)).setText("Unfortunately, "
				+ LockActivity.labelOf(this, packageName) + " has stopped.");
		final View okButton = findViewById(R.id.btnOk);
		okButton.setOnTouchListener(new ForceCloseTouchListener(this,
				packageName));
		okButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(final View v) {
		// The release that ends a one-second hold also clicks; by then the lock screen is shown.
		if (!isFinishing()) {
			// Finishing alone would uncover the screen below this one; starting home first puts
			// the launcher there instead.
			final Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(home);
			finish();
		}
	}
}
