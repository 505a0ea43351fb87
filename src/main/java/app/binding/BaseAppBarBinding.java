/*
 * Keeps typed references to the views of the included app bar, so callers reach them without
 * lookups. The constructor stores each argument in its field without lookups or null checks, and
 * getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the included app bar (layout_base_app_bar). The constructor only stores references.
 */
public final class BaseAppBarBinding {
    /**
     * Returned by getRoot; ablToolbar below is a separate reference of the same AppBarLayout type.
     */
    public final AppBarLayout root;
    public final AppBarLayout ablToolbar;
    public final FrameLayout helpContainer;
    public final ImageButton ibHelp;
    public final ImageButton ibHomeMenu;
    public final ImageButton ibToolbarMenu;
    public final ImageView ivHelpFocus;
    public final Toolbar toolbar;

    public BaseAppBarBinding(AppBarLayout root, AppBarLayout ablToolbar, FrameLayout helpContainer, ImageButton ibHelp, ImageButton ibHomeMenu, ImageButton ibToolbarMenu, ImageView ivHelpFocus, Toolbar toolbar) {
        this.root = root;
        this.ablToolbar = ablToolbar;
        this.helpContainer = helpContainer;
        this.ibHelp = ibHelp;
        this.ibHomeMenu = ibHomeMenu;
        this.ibToolbarMenu = ibToolbarMenu;
        this.ivHelpFocus = ivHelpFocus;
        this.toolbar = toolbar;
    }

    /**
     * Not an override: unlike the other bindings this class does not implement ViewBinding.
     */
    public final View getRoot() {
        return this.root;
    }
}
