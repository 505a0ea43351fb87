package app.payroll;

import android.view.View;

import es.elvano.app.domain.models.payroll.PayrollItem;

/**
 * Indicator click of a payroll row: flips the item's expanded flag and shows it animated.
 */
public final class PayrollRowExpandListener implements View.OnClickListener {
    public final PayrollItem item;
    public final PayrollItemViewHolder holder;

    public PayrollRowExpandListener(final PayrollItem item, final PayrollItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        this.item.setExpanded(!this.item.getExpanded());
        this.holder.setExpandedState(this.item.getExpanded(), true);
    }
}
