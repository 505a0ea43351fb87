/*
 * Holds a root container and three child views for layouts that differ in root type; kind tells
 * getRoot which cast to apply.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ScrollContainerBinding implements ViewBinding {

    public final View firstChild;

    // 0: ScrollView root, 1: RelativeLayout root, otherwise LinearLayout root
    public final int kind;

    public final ViewGroup rootLayout;

    public final View secondChild;

    public final TextView titleText;

    /**
     * Fixes kind at 0, so the root is the ScrollView. The button becomes firstChild, and the two
     * texts become titleText and secondChild, in that order.
     */
    public ScrollContainerBinding(ScrollView scrollView, AppCompatButton appCompatButton, TextView textView, TextView textView2) {
        this.kind = 0;
        this.rootLayout = scrollView;
        this.firstChild = appCompatButton;
        this.titleText = textView;
        this.secondChild = textView2;
    }

    /**
     * The caller chooses kind, and it must match the root: 1 needs a RelativeLayout, and any value
     * other than 0 or 1 needs a LinearLayout, or getRoot throws ClassCastException.
     */
    public ScrollContainerBinding(ViewGroup viewGroup, View view, ImageView view2, TextView view3, int i) {
        this.kind = i;
        this.rootLayout = viewGroup;
        this.firstChild = view;
        this.secondChild = view2;
        this.titleText = view3;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        ViewGroup viewGroup = this.rootLayout;
        switch (i) {
            case 0:
                return (ScrollView) viewGroup;
            case 1:
                return (RelativeLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }
}
