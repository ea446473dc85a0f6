/*
 * Forwards to MainActivity and finishes at once, so only MainActivity stays on the back stack. The
 * extras of the launching intent are not passed on.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher entry, a component of its own so that hiding the icon can disable it; opens
 * MainActivity.
 */
public final class LauncherActivity extends Activity {
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
