/*
 * Keeps the views of one payroll row for the adapter: the download and expand controls, the title
 * and details containers, and the text views the row fills with its data. The constructor stores
 * each argument in the field of the same name, and getRoot returns the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for row_payroll_list. PayrollListAdapter looks the views up and builds it.
 */
public final class PayrollRowBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public final AppCompatImageButton downloadButton;

    /**
     * The row's expand indicator; unlike the certificate row there is no second field pointing at
     * it.
     */
    public final AppCompatImageView indicatorView;

    public final RelativeLayout detailsContainer;

    public final RelativeLayout titleContainer;

    public final TextView dateView;

    public final TextView fullQuantityView;

    public final TextView periodView;

    public final TextView quantityView;

    public final TextView taxView;

    public final TextView titleView;

    public final TextView nextAvailableView;

    /**
     * Takes twelve views in a fixed order; seven TextView parameters sit next to each other, so
     * swapping two at the call site still compiles but fills the wrong view.
     */
    public PayrollRowBinding(FrameLayout rootLayout, AppCompatImageButton downloadButton, AppCompatImageView indicatorView, RelativeLayout detailsContainer, RelativeLayout titleContainer, TextView dateView, TextView fullQuantityView, TextView periodView, TextView quantityView, TextView taxView, TextView titleView, TextView nextAvailableView) {
        this.rootLayout = rootLayout;
        this.downloadButton = downloadButton;
        this.indicatorView = indicatorView;
        this.detailsContainer = detailsContainer;
        this.titleContainer = titleContainer;
        this.dateView = dateView;
        this.fullQuantityView = fullQuantityView;
        this.periodView = periodView;
        this.quantityView = quantityView;
        this.taxView = taxView;
        this.titleView = titleView;
        this.nextAvailableView = nextAvailableView;
    }

    /**
     * Returns rootLayout, the only view of the row that holds all the others.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
