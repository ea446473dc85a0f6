/*
 * Lets the user browse, preview, set, import and delete lock-screen backgrounds shown in a grid.
 * Images come from BackgroundManager.listBackgrounds into images, a list the adapter shares.
 * Tapping a tile opens a full-screen preview; back and next step through currentIndex, and the set
 * button stores the chosen path in Prefs. Importing takes two activity results in order: request 1
 * returns a picked image and starts a crop activity that writes a JPEG into the background folder,
 * then request 2 reloads the list and scrolls to the new last entry. While deleteMode is on, the
 * add menu item acts as delete.
 */
package com.Qualezo.Security.applock.screen;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Qualezo.Security.applock.BackgroundManager;
import com.Qualezo.Security.applock.LockApplication;
import com.Qualezo.Security.applock.Prefs;
import com.Qualezo.Security.applock.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public final class BackgroundFragment extends Fragment {
	boolean deleteMode = false;
	/**
	 * Must keep the same length and order as smallBackgroundIds, because presetCount comes from
	 * this table while the adapter indexes the small one.
	 */
	public static Integer[] backgroundIds = new Integer[] {
			R.drawable.bg_0, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3 };
	public static Integer[] smallBackgroundIds = new Integer[] {
			R.drawable.bg_small_0, R.drawable.bg_small_1,
			R.drawable.bg_small_2, R.drawable.bg_small_3 };
	/**
	 * Number of preset entries at the head of the list, 4 with the tables above; the adapter
	 * treats positions below it as presets.
	 */
	public static int presetCount = backgroundIds.length;

	BackgroundAdapter adapter;
	Context context;
	MenuItem addItem;
	GridView gridView;
	View previewLayout;
	boolean previewShown = false;
	/**
	 * Position in images of the item shown in the preview; the next, previous and set listeners
	 * read it.
	 */
	int currentIndex = 0;
	ArrayList images;
	private View setButton;
	private BackgroundManager wallpaperHelper;
	private ImageView iconImage;
	private TextView nameText;
	private View backButton;
	private View nextButton;
	private Uri pickedUri;

	/**
	 * Builds a new list and a new adapter, so existing selections and the old adapter are dropped.
	 */
	private void loadImages() {
		images = wallpaperHelper.listBackgrounds();
		Log.d("zzz", "zzz size " + images.size());
		adapter = new BackgroundAdapter(this, images);
		gridView.setAdapter(adapter);
	}

	/**
	 * Undoes what ItemClickListener does when it opens the preview, and shows the action bar
	 * again.
	 */
	public final void hidePreview() {
		previewShown = false;
		previewLayout.setVisibility(View.GONE);
		MainActivity.showActionBar();
	}

	@Override
	public final void onActivityResult(final int requestCode, final int result,
			final Intent intent) {
		if (result == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				pickedUri = intent.getData();
				final Intent cropIntent = new Intent("com.android.camera.action.CROP");
				cropIntent.setType("image/*");
				final PackageManager pm = getActivity().getPackageManager();
				final List<ResolveInfo> list = pm.queryIntentActivities(cropIntent,
						0);

				// If no crop activity is installed, the picked image is dropped and nothing is
				// imported.
				if (list.size() == 0) {
					break;
				}

				cropIntent.setData(pickedUri);
				// Asks for a 640x1136 image at a 9:16 aspect ratio, written to the file URI set
				// below instead of being returned in the intent.
				cropIntent.putExtra("outputX", 640);
				cropIntent.putExtra("outputY", 1136);
				cropIntent.putExtra("aspectX", 9);
				cropIntent.putExtra("aspectY", 16);
				cropIntent.putExtra("scale", true);
				cropIntent.putExtra("scaleUpIfNeeded", true);
				cropIntent.putExtra("return-data", false);
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
				// The file name is the current time, down to the second.
				String name = formatter.format(new Date());

				Uri uri = Uri
						.fromFile(new File(wallpaperHelper.getBackgroundPath() + "/"
								+ name + ".jpg"));
				Log.d("zzz", "zzz " + uri);
				cropIntent.putExtra("output", uri);

				final Intent i = new Intent(cropIntent);
				// Sends the intent explicitly to the first activity that answered the crop query.
				final ResolveInfo res = list.get(0);
				i.setComponent(new ComponentName(res.activityInfo.packageName,
						res.activityInfo.name));
				startActivityForResult(i, 2);
				break;
			case 2:
				loadImages();
				// Posted so the selection runs after the grid has laid out the new adapter's rows.
				gridView.post(new ScrollToEndRunnable(this));
				break;
			}
		}
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Only looks up the add item so delete mode can change its icon; nothing is inflated here.
		addItem = menu.findItem(R.id.action_add);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		setHasOptionsMenu(true);
		final View view = inflater.inflate(R.layout.fragment_background, container,
				false);
		context = getActivity();
		gridView = (GridView) view.findViewById(R.id.grid);
		wallpaperHelper = new BackgroundManager();

		// The images, buttons and preview views are set up only when the background folder is
		// available; otherwise the view has no handlers.
		if (wallpaperHelper.createBackgroundDir()) {
			loadImages();
			setButton = view.findViewById(R.id.btn_set);
			setButton.setOnClickListener(new SetBackgroundClickListener(this));

			backButton = view.findViewById(R.id.btn_back);
			backButton.setOnClickListener(new PreviousBackgroundClickListener(this));

			nextButton = view.findViewById(R.id.btn_next);
			nextButton.setOnClickListener(new NextBackgroundClickListener(this));

			previewLayout = view.findViewById(R.id.layout_preview);
			nameText = (TextView) view.findViewById(R.id.txtName);
			iconImage = (ImageView) view.findViewById(R.id.imgIcon);

			// The size is given in raw pixels, converted from 22 dp.
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					LockApplication.dpToPx(22));
			nameText.setText("Enter Password");
			iconImage.setVisibility(View.GONE);

			// Small screens hide btn0 and layoutClear in the preview.
			if (LockApplication.isSmallScreen) {
				view.findViewById(R.id.btn0).setVisibility(View.GONE);
				view.findViewById(R.id.layoutClear).setVisibility(View.GONE);
			}
		}
		return view;

	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		if (item == addItem) {
			// Deletes each selected file and removes it through the iterator, so the shared list
			// can change during the loop without a ConcurrentModificationException.
			if (deleteMode) {
				String currentBackground = Prefs.getScreenLockPath();
				boolean isDeleteCurrent = false;
				final ListIterator<BackgroundItem> listIterator = adapter.items
						.listIterator();
				while (listIterator.hasNext()) {
					final BackgroundItem background = listIterator.next();
					if (background.isSelected()) {
						if (background.getPath().equals(currentBackground)) {
							isDeleteCurrent = true;
						}

						File file = new File(background.getPath());
						file.delete();

						listIterator.remove();
					}
				}
				if (isDeleteCurrent) {
					// If the current background was deleted, falls back to "0", the path string of
					// the first preset.
					Prefs.setScreenLockPath("0");
				}
				// Leaves delete mode, which also clears selections and refreshes the grid.
				adapter.toggleDeleteMode();
			} else {
				final Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, 1);
			}

		}
		return super.onOptionsItemSelected(item);
	}
}
