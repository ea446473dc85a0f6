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
  private final ArrayList items;
  
  /**
   * Keeps the caller's list itself, so later changes to it appear on the next redraw.
   */
  public AppListAdapter(Context paramContext, ArrayList paramArrayList)
  {
    this.context = paramContext;
    this.items = paramArrayList;
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // Inflates only when no recycled row is passed in; otherwise the given view is refilled.
    if (localView == null) {
      localView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.drawer_list_item, null);
    }
    ImageView localImageView = (ImageView)localView.findViewById(R.id.icon);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.title);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.sub);
    // Every item must be a DrawerItem or the cast throws.
    localImageView.setImageResource(((DrawerItem)this.items.get(paramInt)).getIconResId());
    localTextView1.setText(((DrawerItem)this.items.get(paramInt)).getTitle());
    localTextView2.setText(((DrawerItem)this.items.get(paramInt)).getSubtitle());
    // Row 5 is hidden when rating is disabled; 8 is View.GONE. A recycled row is shown again.
    if ((paramInt == 5) && (!Prefs.isRateEnabled())) {
      localView.setVisibility(8);
    } else {
      localView.setVisibility(0);
    }
    return localView;
  }
}
