/*
 * Holds the navigation. The drawer ListView lists six DrawerItems, and selectItem maps a row
 * position to a fragment, to LockActivity for a new PIN, or to a market page for rating. The
 * position of the last fragment shown decides which action bar items onCreateOptionsMenu makes
 * visible, so selectItem calls invalidateOptionsMenu after each switch. A static reference to the
 * latest instance lets other code hide and show the action bar. On the first run, with no PIN
 * stored, LockActivity opens over the app list for setup.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;
import com.Qualezo.Security.applock.adapter.AppListAdapter;
import com.Qualezo.Security.applock.adapter.DrawerItem;

import java.util.ArrayList;

/**
 * The main screen: a drawer of rows, each opening one screen, and the action bar whose items the
 * shown fragment looks up. The home button shows and hides the drawer.
 */
public final class MainActivity extends Activity implements
		AdapterView.OnItemClickListener {
	/**
	 * Replaced in each onCreate, so hideActionBar and showActionBar act on the most recently
	 * created activity.
	 */
	private static MainActivity instance;
	private ListView drawerList;
	private AppListAdapter drawerAdapter;
	private final ArrayList items = new ArrayList();
	private Fragment fragment;
	/**
	 * Drawer position of the shown fragment. Rows 4 and 5 don't change it, so the menu still
	 * matches the screen underneath.
	 */
	private int position;

	public static void hideActionBar() {
		instance.getActionBar().hide();
	}

	public static void showActionBar() {
		instance.getActionBar().show();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		// The order here must match the cases of selectItem: row 0 is Apps, row 4 is Change PIN,
		// and every row from 5 on is Rate.
		items.add(new DrawerItem(R.drawable.lock_all, "Apps", "Choose the apps to lock"));
		items.add(new DrawerItem(R.drawable.bg_small_0, "Background", "The lock screen's picture"));
		items.add(new DrawerItem(R.drawable.gear_fake, "Fake error", "A fake force close first"));
		items.add(new DrawerItem(R.drawable.gear_uncheck, "Hide icon", "Hide the launcher icon"));
		items.add(new DrawerItem(R.drawable.gear_lock, "Change PIN", "Set a new 4 digit PIN"));
		items.add(new DrawerItem(R.drawable.gear_check, "Rate", "Rate this app"));
		drawerAdapter = new AppListAdapter(this, items);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Row 0 is shown at start, so the app list is the first screen and position 0 makes its
		// search and settings items visible.
		selectItem(0);
		// Started after the first fragment, so the PIN setup screen comes up on top of the app
		// list.
		if (Prefs.isFirstRun()) {
			startActivity(new Intent(this, LockActivity.class));
		}
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int pos, final long id) {
		selectItem(pos);
	}

	private void selectItem(final int pos) {
		// The drawer closes on every choice, even the ones that open another activity.
		drawerList.setVisibility(View.GONE);
		switch (pos) {
		case 0:
			fragment = new AppListFragment();
			break;
		case 1:
			fragment = new BackgroundFragment();
			break;
		case 2:
			fragment = new FakeErrorFragment();
			break;
		case 3:
			fragment = new HideIconFragment();
			break;
		case 4:
			// No fragment change here: the current screen and title stay, and LockActivity without
			// a package runs setup, which replaces the stored PIN.
			startActivity(new Intent(this, LockActivity.class));
			return;
		default:
			// Rating hides its row for good.
			Prefs.setRateEnabled(false);
			drawerAdapter.notifyDataSetChanged();
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + getPackageName())));
			return;
		}
		position = pos;
		// The title comes from the tapped row, for example "Background" for row 1.
		setTitle(((DrawerItem) items.get(pos)).getTitle());
		// replace removes the previous fragment, so only one screen sits in content_frame.
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		invalidateOptionsMenu();
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Search and settings belong to the app list at 0, and add belongs to the background
		// screen at 1; other screens show none of them.
		menu.findItem(R.id.action_settings).setVisible(position == 0);
		menu.findItem(R.id.action_search).setVisible(position == 0);
		menu.findItem(R.id.action_add).setVisible(position == 1);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button only toggles the drawer's visibility.
			drawerList.setVisibility(drawerList.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onBackPressed() {
		// The background preview hides the action bar; back closes it first.
		if (fragment instanceof BackgroundFragment
				&& ((BackgroundFragment) fragment).previewShown) {
			((BackgroundFragment) fragment).hidePreview();
		} else {
			super.onBackPressed();
		}
	}
}
