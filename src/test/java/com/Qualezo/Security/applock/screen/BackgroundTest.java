/*
 * Tests the screen for choosing the lock screen background: a grid of presets followed by the JPEG
 * files in the background folder, a preview with back, next and set, a delete mode started by a
 * long press, and importing a picked image through a crop activity. Setup makes three empty files
 * in the folder, sets a PIN and opens drawer row 1. Grid items are read through fragment.images,
 * whose path is a preset number as text or a file path.
 */
package com.Qualezo.Security.applock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.Qualezo.Security.applock.AppTestCase;
import com.Qualezo.Security.applock.BackgroundManager;
import com.Qualezo.Security.applock.LockApplication;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

public class BackgroundTest extends AppTestCase {
	private MainActivity activity;
	private BackgroundFragment fragment;
	private File dir;

	@Before
	public void openBackgrounds() throws IOException {
		// The folder may not exist yet on a fresh test file system, so it is created before files
		// are put in it.
		dir = new File(new BackgroundManager().getBackgroundPath());
		dir.mkdirs();
		// c.png is not expected in the grid; it serves later as the picked source image.
		for (final String name : new String[] { "b.jpg", "a.JPG", "c.png" }) {
			new File(dir, name).createNewFile();
		}
		Prefs.setPassword("1234");
		activity = Robolectric.setupActivity(MainActivity.class);
		final ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		// Drawer row 1 opens the background grid; idle(0) lets the fragment transaction finish
		// before the lookup.
		drawer.performItemClick(null, 1, 1);
		idle(0);
		fragment = (BackgroundFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	private View cell(final int position, final int id) {
		return fragment.adapter.getView(position, null, fragment.gridView).findViewById(id);
	}

	private String path(final int position) {
		return ((BackgroundItem) fragment.images.get(position)).getPath();
	}

	@Test
	public void gridListsPresetsThenImportedJpgs() throws InterruptedException {
		// 6 items are the presets "0" to "3" plus a.JPG and b.jpg: the extension match ignores
		// case, names sort a before b, and c.png is left out.
		assertEquals(6, fragment.adapter.getCount());
		assertEquals("3", path(3));
		assertEquals(new File(dir, "a.JPG").getPath(), path(4));
		assertEquals(new File(dir, "b.jpg").getPath(), path(5));
		// The cursor marks the current background; by default that is preset 0, and the imported
		// cell 4 is not marked.
		assertEquals(View.VISIBLE, cell(0, R.id.cursor).getVisibility());
		assertEquals(View.INVISIBLE, cell(4, R.id.cursor).getVisibility());
		// Picasso decodes the thumbnails on its own thread.
		final ImageView thumbnail = (ImageView) fragment.gridView.getChildAt(0).findViewById(R.id.image);
		// Gives the background load up to 50 rounds of 20 ms sleep plus idle, about one second,
		// before the assertion fails.
		for (int i = 0; i < 50 && thumbnail.getDrawable() == null; i++) {
			Thread.sleep(20);
			idle(200);
		}
		assertNotNull(thumbnail.getDrawable());
	}

	@Test
	public void previewWrapsAndSetStoresThePath() {
		// The preview opens at index 0 and hides the action bar; back from 0 wraps to 5, then next
		// twice goes 5 to 0 to 1, so set stores "1".
		cell(0, R.id.image).performClick();
		assertEquals(View.VISIBLE, fragment.previewLayout.getVisibility());
		assertFalse(activity.getActionBar().isShowing());
		fragment.getView().findViewById(R.id.btn_back).performClick();
		assertEquals(5, fragment.currentIndex);
		fragment.getView().findViewById(R.id.btn_next).performClick();
		fragment.getView().findViewById(R.id.btn_next).performClick();
		fragment.getView().findViewById(R.id.btn_set).performClick();
		idle(1000);
		assertEquals("1", Prefs.getScreenLockPath());
		assertEquals("The new background was set", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, fragment.previewLayout.getVisibility());
		assertTrue(activity.getActionBar().isShowing());

		// With a preview open, back only closes the preview and does not finish the activity.
		cell(4, R.id.image).performClick();
		activity.onBackPressed();
		assertEquals(View.GONE, fragment.previewLayout.getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deleteRemovesTheSelectedFileAndFallsBackToThePreset() {
		// b.jpg is made the current background, so deleting it must reset the stored path.
		Prefs.setScreenLockPath(path(5));
		final View recycled = fragment.adapter.getView(5, null, fragment.gridView);
		// A long press on the image enters delete mode with item 5 selected.
		recycled.findViewById(R.id.image).performLongClick();
		assertTrue(fragment.deleteMode);
		// Scrolling shows 5 and then 4 in the same cell; 5 stays selected.
		fragment.adapter.getView(4, fragment.adapter.getView(5, recycled, fragment.gridView),
				fragment.gridView);
		// In delete mode action_add deletes the selected file; outside delete mode the same item
		// starts the picker, as the next test shows.
		shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_add, 0);
		assertFalse(new File(dir, "b.jpg").exists());
		assertTrue(new File(dir, "a.JPG").exists());
		assertEquals(5, fragment.adapter.getCount());
		// The stored path falls back to preset "0" because the file it named is gone.
		assertEquals("0", Prefs.getScreenLockPath());
		assertFalse(fragment.deleteMode);
	}

	@Test
	public void aPickedImageIsCroppedIntoTheFolder() throws Exception {
		final Menu menu = shadowOf(activity).getOptionsMenu();
		// action_settings is hidden while this screen is shown.
		assertFalse(menu.findItem(R.id.action_settings).isVisible());
		menu.performIdentifierAction(R.id.action_add, 0);
		assertEquals(Intent.ACTION_PICK, nextStarted().getAction());

		// Registers an activity for CROP with image data and the default category, so the fragment
		// has a crop activity to resolve and start.
		final ComponentName crop = new ComponentName("com.crop", "com.crop.Crop");
		final ShadowPackageManager packageManager = shadowOf(LockApplication.context.getPackageManager());
		packageManager.addActivityIfNotPresent(crop);
		final IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/*");
		packageManager.addIntentFilterForActivity(crop, filter);
		// Request code 1 carries the picked image; the fragment answers by starting the crop with
		// an output Uri inside the background folder.
		fragment.onActivityResult(1, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(dir, "c.png"))));
		final Intent cropIntent = nextStarted();
		assertEquals(crop, cropIntent.getComponent());
		final File output = new File(((Uri) cropIntent.getParcelableExtra("output")).getPath());
		assertEquals(dir, output.getParentFile());

		// Creating the output file plays the crop activity's part; the request code 2 result then
		// makes the grid reload, giving 7 items.
		output.createNewFile();
		fragment.onActivityResult(2, Activity.RESULT_OK, null);
		idle(0);
		assertEquals(7, fragment.gridView.getCount());
		assertEquals(output.getPath(), path(4));
		assertEquals(6, fragment.gridView.getSelectedItemPosition());
	}
}
