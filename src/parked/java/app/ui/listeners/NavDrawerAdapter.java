package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.menu.MenuItem;

import es.elvano.app.R;

import java.util.ArrayList;

/**
 * Drawer menu built from the user's profile. Groups are the menu items; a group's children are
 * its sub-items. Rows dispatch through MenuClickListener, groups with sub-items expand or collapse
 * through GroupExpandListener.
 */
public final class NavDrawerAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final ArrayList<MenuItem> items;
    public final ExpandableListView expandableListView;
    public final DrawerLayout drawerLayout;
    public final FrameLayout drawerView;
    public MenuListener listener;

    public NavDrawerAdapter(Context context, ArrayList<MenuItem> items, ExpandableListView expandableListView, DrawerLayout drawerLayout, FrameLayout drawerView) {
        this.context = context;
        this.items = items;
        this.expandableListView = expandableListView;
        this.drawerLayout = drawerLayout;
        this.drawerView = drawerView;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).subItems.items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).subItems.items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MenuItem item = items.get(groupPosition);
        View row = LayoutInflater.from(context).inflate(R.layout.row_nav_drawer_group, parent, false);
        TextView title = row.findViewById(R.id.tvNavDrawerTitle);
        ImageView icon = row.findViewById(R.id.ivNavDrawerIcon);
        title.setText(item.title);
        if (item.iconRes != -1) {
            icon.setImageResource(item.iconRes);
            icon.setVisibility(View.VISIBLE);
        }
        // A row without a title is a spacer and takes no taps.
        if (item.title == null || item.title.isEmpty()) {
            return row;
        }
        if (!item.subItems.items.isEmpty()) {
            row.findViewById(R.id.ivNavDrawerArrow).setVisibility(View.VISIBLE);
            row.setOnClickListener(new GroupExpandListener(isExpanded, this, groupPosition));
        } else {
            row.setOnClickListener(new MenuClickListener(this, title, item.url));
        }
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MenuItem item = (MenuItem) getChild(groupPosition, childPosition);
        TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.row_nav_drawer_child, parent, false);
        row.setText(item.title);
        row.setOnClickListener(new MenuClickListener(this, row, item.url));
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
