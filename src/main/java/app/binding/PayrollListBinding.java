/*
 * Keeps the payroll list screen's views: an error view, the date and type filter icons each with a
 * container, the list layout, the RecyclerView and its empty-state text. ListTutorialRunnable
 * reads rvPayrollList to find the first row for the payroll tutorial, and getRoot returns the
 * outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import es.elvano.app.ui.widgets.ErrorView;
import es.elvano.app.ui.widgets.RecyclerViewEmptySupport;

/**
 * Binding for fragment_payroll_list. PayrollListFragment looks the views up and builds it.
 */
public final class PayrollListBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ErrorView evPayrollList;

    /**
     * The date and type filters each have an icon field and a separate container field, so a click
     * can be attached to either.
     */
    public final ImageView ivPayrollListDateFilter;

    public final ImageView ivPayrollListTypeFilter;

    public final LinearLayout llPayrollList;

    public final LinearLayout llPayrollListDateFilterContainer;

    public final LinearLayout llPayrollListTypeFilterContainer;

    /**
     * The payroll tutorial reads this list's layout manager; with none set, the tutorial returns
     * without showing.
     */
    public final RecyclerViewEmptySupport rvPayrollList;

    public final TextView tvPayrollListEmptyView;

    /**
     * Only stores references; no view is looked up or checked, so any null argument stays null in
     * its field.
     */
    public PayrollListBinding(RelativeLayout root, ErrorView evPayrollList, ImageView ivPayrollListDateFilter, ImageView ivPayrollListTypeFilter, LinearLayout llPayrollList, LinearLayout llPayrollListDateFilterContainer, LinearLayout llPayrollListTypeFilterContainer, RecyclerViewEmptySupport rvPayrollList, TextView tvPayrollListEmptyView) {
        this.root = root;
        this.evPayrollList = evPayrollList;
        this.ivPayrollListDateFilter = ivPayrollListDateFilter;
        this.ivPayrollListTypeFilter = ivPayrollListTypeFilter;
        this.llPayrollList = llPayrollList;
        this.llPayrollListDateFilterContainer = llPayrollListDateFilterContainer;
        this.llPayrollListTypeFilterContainer = llPayrollListTypeFilterContainer;
        this.rvPayrollList = rvPayrollList;
        this.tvPayrollListEmptyView = tvPayrollListEmptyView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
