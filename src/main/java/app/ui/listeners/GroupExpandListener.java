/*
 * Click handler bound to one group row of the navigation drawer adapter. On a click it collapses
 * or expands that group in the adapter's ExpandableListView, and the direction is fixed when the
 * listener is built.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import kotlin.jvm.internal.Intrinsics;

public final class GroupExpandListener implements View.OnClickListener {
    public final boolean collapse;
    public final int groupPosition;
    public final NavDrawerAdapter owner;

    public GroupExpandListener(boolean collapse, NavDrawerAdapter expandableHost, int groupPosition) {
        this.collapse = collapse;
        this.owner = expandableHost;
        this.groupPosition = groupPosition;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavDrawerAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean collapse = this.collapse;
        int groupPosition = this.groupPosition;
        ExpandableListView expandableListView = owner.expandableListView;
        // The fields are final, so reversing the action takes a new listener with the opposite
        // flag.
        if (collapse) {
            expandableListView.collapseGroup(groupPosition);
        } else {
            expandableListView.expandGroup(groupPosition);
        }
    }
}
