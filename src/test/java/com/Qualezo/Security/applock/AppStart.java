/*
 * Runs as a JUnit test, or as a main program that exits with 0 when the test passes. It installs
 * three apps, starts LauncherActivity, follows the intent it starts into MainActivity, and prints
 * the title, the drawer rows and the app list rows by collecting the texts of each row's views. It
 * then prints the next activity started, if there is one.
 */
package com.Qualezo.Security.applock;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Qualezo.Security.applock.screen.LauncherActivity;
import com.Qualezo.Security.applock.screen.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric, as the launcher would, on a device with a few apps installed,
 * and prints what the screen shows: `mvn -q test-compile exec:java`.
 */
public class AppStart extends AppTestCase {
	public static void main(final String[] args) {
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}

	/**
	 * Searches depth first and appends each TextView's text followed by a space; a Button is a
	 * TextView, so its text is included and its children aren't searched.
	 */
	private static String texts(final View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		String texts = "";
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts += texts(((ViewGroup) view).getChildAt(i));
			}
		}
		return texts;
	}

	private static void printRows(final ListView list) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built by the adapter itself with no recycled view, so nothing has to be
			// on screen to print it.
			System.out.println("  " + texts(list.getAdapter().getView(i, null, list)).trim());
		}
	}

	@Test
	public void start() {
		installApp("Camera", "com.example.camera");
		installApp("Mail", "com.example.mail");
		installApp("Gallery", "com.example.gallery");
		Robolectric.setupActivity(LauncherActivity.class);
		// The launcher entry finishes after starting MainActivity; the intent it started is taken
		// from the application and replayed here.
		final Intent main = nextStarted();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class, main)
				.setup().get();
		// Runs the main-looper work already posted without moving the clock forward, so anything
		// the screens posted for right away has run before printing.
		idle(0);
		System.out.println("Screen: " + activity.getTitle());
		System.out.println("Drawer:");
		printRows((ListView) activity.findViewById(R.id.left_drawer));
		System.out.println("Apps:");
		printRows((ListView) activity.findViewById(R.id.list_apps));
		// Null when nothing else was started; with no PIN stored, MainActivity starts
		// LockActivity.
		final Intent next = nextStarted();
		if (next != null) {
			System.out.println("Then opens: " + next.getComponent().getShortClassName()
					+ " (first run: set a PIN)");
		}
	}
}
