package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import ui.ViewBindingSource;

/**
 * Holds the views of a layout whose root is a DrawerLayout. The constructor only stores references
 * and checks none of them for null.
 */
public final class DrawerBinding implements ViewBindingSource {

    public final FrameLayout centerFrame;

    public final ConstraintLayout contentLayout;

    public final ExpandableListView expandableMenu;

    public final BaseAppBarBinding innerBinding;

    public final DrawerLayout drawerLayout;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final DrawerLayout secondaryDrawer;

    public final WebView webView;

    /**
     * The argument order differs from the field order. The first DrawerLayout becomes the root,
     * and the second is kept as secondaryDrawer.
     */
    public DrawerBinding(DrawerLayout drawerLayout, BaseAppBarBinding baseAppBarBinding, ConstraintLayout constraintLayout, DrawerLayout drawerLayout2, FrameLayout frameLayout, ExpandableListView expandableListView, FrameLayout frameLayout2, FrameLayout frameLayout3, WebView webView) {
        this.drawerLayout = drawerLayout;
        this.innerBinding = baseAppBarBinding;
        this.contentLayout = constraintLayout;
        this.secondaryDrawer = drawerLayout2;
        this.leftFrame = frameLayout;
        this.expandableMenu = expandableListView;
        this.centerFrame = frameLayout2;
        this.rightFrame = frameLayout3;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.drawerLayout;
    }
}
