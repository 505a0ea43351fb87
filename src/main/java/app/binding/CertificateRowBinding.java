/*
 * Keeps the views of one certificate row that the adapter reads and writes, built from views the
 * adapter looks up.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for row_certificate_list. CertificateListAdapter looks the views up and builds it; the
 * indicator is both indicatorView (its click) and arrow (its rotation).
 */
public final class CertificateRowBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * Same object as arrow, so a state change made through one field is seen through the other.
     */
    public final AppCompatImageView indicatorView;

    public final AppCompatImageView arrow;

    public final LinearLayout itemContainer;

    public final RelativeLayout details;

    public final RelativeLayout rowLayout;

    public final TextView titleView;

    /**
     * indicator is stored as both indicatorView and arrow, subitems as itemContainer,
     * detailsContainer as details and titleContainer as rowLayout, so the field names do not match
     * the parameter names.
     */
    public CertificateRowBinding(FrameLayout root, CardView cardView, AppCompatImageView indicator, LinearLayout rowContainer, LinearLayout subitems, RelativeLayout detailsContainer, RelativeLayout titleContainer, TextView title, View detailsIntro) {
        this.root = root;
        this.indicatorView = indicator;
        this.arrow = indicator;
        this.itemContainer = subitems;
        this.details = detailsContainer;
        this.rowLayout = titleContainer;
        this.titleView = title;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
