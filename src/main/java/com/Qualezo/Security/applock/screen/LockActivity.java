/*
 * One layout serves two flows, chosen by the "package" extra. In setup, OkClickListener2 on
 * CONTINUE and ResetPinClickListener on PREVIOUS drive the steps. In unlock, the pad alone calls
 * checkPassword when the fourth digit lands. input holds the digits, showInput mirrors them as
 * stars and turns CONTINUE on at four, and firstPassword keeps the first setup entry. A wrong
 * entry disables the pad and posts ShowLockRunnable or ReLockRunnable a second later, and each
 * resume of the unlock screen posts a ForegroundCheckRunnable.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Qualezo.Security.applock.BackgroundManager;
import com.Qualezo.Security.applock.LockService;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

/**
 * The PIN pad. Without a package in its intent it sets up the PIN: an entry, CONTINUE, the same
 * entry again and OK. With one it is the lock screen of that app: the 4th digit checks the PIN.
 */
public final class LockActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Ten digit buttons and the clear area. onClick tells the clear area apart by its id, and
	 * setInputEnabled turns all of them on or off together.
	 */
	private static final int[] PAD_IDS = new int[] { R.id.btn0, R.id.btn1,
			R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
			R.id.btn8, R.id.btn9, R.id.layoutClear };

	Button continueButton;
	Button previousButton;
	TextView nameView;
	TextView subtitleView;
	/**
	 * Empty means the first setup entry hasn't been taken yet; checkPassword tests its length.
	 */
	String firstPassword = "";
	/**
	 * When true, a right PIN also launches targetPackage before this screen closes.
	 */
	boolean launchRequested;
	String targetPackage;
	private TextView pinView;
	private String input = "";
	private final Handler handler = new Handler();

	/**
	 * Falls back to the package name when the package isn't installed, so an uninstalled package
	 * still gets a title.
	 */
	static CharSequence labelOf(final Context context, final String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		try {
			return packageManager.getApplicationLabel(packageManager
					.getApplicationInfo(packageName, 0));
		} catch (final PackageManager.NameNotFoundException e) {
			return packageName;
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		targetPackage = getIntent().getStringExtra("package");
		nameView = (TextView) findViewById(R.id.txtName);
		subtitleView = (TextView) findViewById(R.id.txtSub);
		pinView = (TextView) findViewById(R.id.txtPin);
		continueButton = (Button) findViewById(R.id.btnContinue);
		previousButton = (Button) findViewById(R.id.btnPrevious);
		for (final int id : PAD_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		BackgroundManager.setBackground(findViewById(R.id.layoutLock),
				Prefs.getScreenLockPath());

		// Setup mode: performClick on PREVIOUS runs the reset listener set just above once, so the
		// screen starts in the same state as after a restart.
		if (targetPackage == null) {
			continueButton.setOnClickListener(new OkClickListener2(this));
			previousButton.setOnClickListener(new ResetPinClickListener(this));
			previousButton.performClick();
		} else {
			// The setup row isn't needed to unlock, because the fourth digit checks the PIN.
			findViewById(R.id.layoutSetup).setVisibility(View.GONE);
			nameView.setText(labelOf(this, targetPackage));
			subtitleView.setText("Enter your PIN");
			try {
				((ImageView) findViewById(R.id.imgIcon))
						.setImageDrawable(getPackageManager().getApplicationIcon(
								targetPackage));
			} catch (final PackageManager.NameNotFoundException e) {
				// An app removed meanwhile is shown without its icon.
			}
		}
	}

	@Override
	protected final void onResume() {
		super.onResume();
		if (targetPackage != null) {
			// Posted rather than run directly, so it runs after onResume has returned.
			handler.post(new ForegroundCheckRunnable(this));
		}
	}

	@Override
	public final void onClick(final View view) {
		// Clear removes the last digit and does nothing when the input is empty.
		if (view.getId() == R.id.layoutClear) {
			if (input.length() > 0) {
				input = input.substring(0, input.length() - 1);
			}
		} else if (input.length() < 4) {
			input += ((Button) view).getText();
		}
		showInput();
		// In unlock mode the check fires at exactly four digits; in setup it waits for CONTINUE.
		if (targetPackage != null && input.length() == 4) {
			checkPassword();
		}
	}

	private void showInput() {
		// One star per digit, so two digits show "**". input never exceeds four characters, so the
		// substring stays in range.
		pinView.setText("****".substring(0, input.length()));
		continueButton.setEnabled(input.length() == 4);
		// The colour value is used while CONTINUE is disabled, and white once it is enabled.
		continueButton.setTextColor(input.length() == 4 ? Color.WHITE : 0xFF8899BB);
	}

	/**
	 * Unlock: a right PIN lets the app through and closes; a wrong one turns input off for a
	 * second. Setup: keeps the first entry, then stores a matching second one or starts over.
	 */
	final void checkPassword() {
		if (targetPackage != null) {
			// Checked against the stored PIN on every try; before any PIN exists, getPassword is
			// null and no input equals it.
			if (input.equals(Prefs.getPassword())) {
				// allow comes before finish, so LockService's next poll finds the package allowed
				// and doesn't raise the screen again.
				LockService.allow(targetPackage);
				if (launchRequested) {
					startActivity(getPackageManager().getLaunchIntentForPackage(
							targetPackage));
				}
				finish();
			} else {
				setInputEnabled(false);
				subtitleView.setText("Wrong PIN");
				// The runnable is only posted here; input stays off until it runs a second later.
				handler.postDelayed(new ShowLockRunnable(this), 1000L);
			}
		} else if (firstPassword.length() == 0) {
			// Setup example: 1234 and CONTINUE is kept here; 1234 again is saved, while 1243 fails
			// and starts over.
			firstPassword = input;
			// Cleared so the confirmation starts empty; through showInput, CONTINUE turns off
			// until four digits are in again.
			clearInput();
			nameView.setText("Confirm your PIN");
			subtitleView.setText("Enter the same 4 digits again");
		} else if (input.equals(firstPassword)) {
			Prefs.setPassword(input);
			Toast.makeText(this, "The PIN was saved", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			setInputEnabled(false);
			Toast.makeText(this, "The PINs did not match", Toast.LENGTH_SHORT)
					.show();
			// Posted, so that it runs after OkClickListener2 has set the buttons for the next step.
			handler.post(new Runnable() {
				@Override
				public void run() {
					previousButton.performClick();
				}
			});
			// Runs a second later, after the reset posted above has already run.
			handler.postDelayed(new ReLockRunnable(this), 1000L);
		}
	}

	final void setInputEnabled(final boolean enabled) {
		for (final int id : PAD_IDS) {
			findViewById(id).setEnabled(enabled);
		}
	}

	/**
	 * Also resets the star display and the CONTINUE button through showInput.
	 */
	final void clearInput() {
		input = "";
		showInput();
	}
}
