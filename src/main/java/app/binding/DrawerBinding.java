/*
 * Holds direct references to the views of a drawer screen so callers reach them without searching
 * the hierarchy. The outer DrawerLayout is the root handed back by getRoot, and a second
 * DrawerLayout is kept apart as the secondary drawer.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;

public final class DrawerBinding implements ViewBinding {

    public final FrameLayout flContainerDrawer;

    public final ConstraintLayout clParent;

    public final ExpandableListView expDrawer;

    public final BaseAppBarBinding baseAppBarLayout;

    public final DrawerLayout drawerLayout;

    public final FrameLayout drawerLayoutProgressBar;

    public final FrameLayout flFragmentContainer;

    public final DrawerLayout secondaryDrawer;

    public final WebView webViewMain;

    /**
     * Takes its views in an order unlike the field order, so callers must match positions: the
     * first DrawerLayout argument becomes the root, the second becomes secondaryDrawer, and the
     * three FrameLayouts fill the progress bar, container drawer and fragment container in that
     * order.
     */
    public DrawerBinding(DrawerLayout drawerLayout, BaseAppBarBinding baseAppBarBinding, ConstraintLayout constraintLayout, DrawerLayout drawerLayout2, FrameLayout frameLayout, ExpandableListView expandableListView, FrameLayout frameLayout2, FrameLayout frameLayout3, WebView webView) {
        this.drawerLayout = drawerLayout;
        this.baseAppBarLayout = baseAppBarBinding;
        this.clParent = constraintLayout;
        this.secondaryDrawer = drawerLayout2;
        this.drawerLayoutProgressBar = frameLayout;
        this.expDrawer = expandableListView;
        this.flContainerDrawer = frameLayout2;
        this.flFragmentContainer = frameLayout3;
        this.webViewMain = webView;
    }

    @Override
    public final View getRoot() {
        return this.drawerLayout;
    }
}
