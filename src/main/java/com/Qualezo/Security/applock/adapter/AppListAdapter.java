/*
 * Adapter that feeds a list view from a list of DrawerItem entries. The count and the items come
 * straight from that list, and each id is the row position. getView inflates drawer_list_item when
 * no recycled row is given, then fills the row's icon, title and subtitle from the item at that
 * position.
 */
package com.Qualezo.Security.applock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Qualezo.Security.applock.R;
import com.Qualezo.Security.applock.Prefs;

import java.util.ArrayList;

public final class AppListAdapter
  extends BaseAdapter
{
  private final Context context;
  /**
   * Held as given, not copied; every element must be a DrawerItem or getView fails with
   * ClassCastException.
   */
  private final ArrayList items;
  
  public AppListAdapter(Context context, ArrayList items)
  {
    this.context = context;
    this.items = items;
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null) {
      // Inflated with a null parent, so the row is not attached here; the list view adds it after
      // getView returns.
      view = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drawer_list_item, null);
    }
    ImageView icon = (ImageView)view.findViewById(R.id.icon);
    TextView title = (TextView)view.findViewById(R.id.title);
    TextView subtitle = (TextView)view.findViewById(R.id.sub);
    icon.setImageResource(((DrawerItem)this.items.get(position)).getIconResId());
    title.setText(((DrawerItem)this.items.get(position)).getTitle());
    subtitle.setText(((DrawerItem)this.items.get(position)).getSubtitle());
    // Row 5 is hidden when rating is disabled. A recycled row is shown again.
    if ((position == 5) && (!Prefs.isRateEnabled())) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
    }
    return view;
  }
}
