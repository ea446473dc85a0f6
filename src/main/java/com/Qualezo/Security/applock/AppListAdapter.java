/*
 * Feeds a list of apps to a ListView, keeping the full list and a filtered copy named shown; the
 * positions the ListView passes in index shown. Each row's checkbox carries its AppInfo as a tag,
 * so a toggle can find the app's index in LockApplication.appInfos, change and store its lock
 * through LockApplication, then report that index to the LockState singleton. Every LockState
 * change, including the adapter's own, comes back through update and redraws all rows. The adapter
 * registers as an observer in its constructor.
 */
package com.Qualezo.Security.applock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Qualezo.Security.applock.screen.AppListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Rows of the app list with a lock toggle each. A toggle locks or unlocks the app by its position
 * in LockApplication.appInfos, also while filtered, and tells LockState; a change told by LockState
 * redraws the rows.
 */
public final class AppListAdapter
  extends BaseAdapter
  implements Observer, CompoundButton.OnCheckedChangeListener
{
  public final LockState lockState = LockState.getInstance();
  private final AppListFragment fragment;
  private final List<AppInfo> apps;
  /**
   * Starts as a copy of apps and is rebuilt from apps by filter. apps itself is never changed
   * here, so a later filter can always widen the rows again.
   */
  private final List<AppInfo> shown = new ArrayList<AppInfo>();
  
  public AppListAdapter(AppListFragment fragment, List<AppInfo> apps)
  {
    this.fragment = fragment;
    this.apps = apps;
    this.shown.addAll(apps);
    this.lockState.addObserver(this);
  }
  
  /**
   * Keeps the apps whose label contains the query, ignoring case; an empty query shows all.
   */
  public final void filter(String query)
  {
    // Both sides use the default locale's lowercase, so the query "CAM" matches the label
    // "Camera".
    String lower = query.toLowerCase(Locale.getDefault());
    this.shown.clear();
    for (AppInfo app : this.apps) {
      if (app.getLabel().toLowerCase(Locale.getDefault()).contains(lower)) {
        this.shown.add(app);
      }
    }
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    return this.shown.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.shown.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The id is the position in shown, so the same app gets a different id whenever filter changes
    // the rows.
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_app, parent, false);
    }
    AppInfo app = this.shown.get(position);
    ((ImageView)view.findViewById(R.id.app_icon)).setImageDrawable(app.getIcon());
    ((TextView)view.findViewById(R.id.app_label)).setText(app.getLabel());
    CheckBox lock = (CheckBox)view.findViewById(R.id.app_lock);
    // Detached while the recycled box takes this row's state, so that no change is reported.
    lock.setOnCheckedChangeListener(null);
    // The tag is how onCheckedChanged finds the app, since a recycled box may have served another
    // row before.
    lock.setTag(app);
    lock.setChecked(app.isLocked());
    lock.setOnCheckedChangeListener(this);
    return view;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    // The lookup uses the AppInfo itself rather than the row position, because positions in shown
    // differ from those in appInfos once a filter is set. With Camera, Gallery and Mail and the
    // query "ma", Mail is row 0 but index 2. AppInfo does not override equals, so the match is by
    // identity and needs the adapter's apps to be the very objects held in appInfos.
    int index = LockApplication.appInfos.indexOf(button.getTag());
    if (checked) {
      LockApplication.lockApp(index, this.fragment.getActivity());
    } else {
      LockApplication.unlockApp(index, this.fragment.getActivity());
    }
    // Reported after the change is stored, so an observer that reads the stored set already sees
    // the new lock.
    this.lockState.setItemState(index, checked);
  }
  
  @Override
  public final void update(Observable observable, Object data)
  {
    // Redraws every row rather than only the position LockState gives, so it also covers the row
    // whose toggle caused the change.
    notifyDataSetChanged();
  }
}
