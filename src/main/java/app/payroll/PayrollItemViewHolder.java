package app.payroll;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PayrollRowBinding;

/**
 * Holds one payroll row's binding and toggles its details section.
 */
public final class PayrollItemViewHolder extends RecyclerView.ViewHolder {
    public final PayrollRowBinding binding;
    public static final int ITEM_VIEW_TYPE;

    /**
     * expanded shows or hides the details. animated animates the indicator over 200 ms; without it the duration
     * is 0 and the rotation applies at once, which suits rows being rebound.
     */
    public final void setExpandedState(final boolean expanded, final boolean animated) {
        final PayrollRowBinding binding = this.binding;
        if (expanded) {
            binding.detailsContainer.setVisibility(View.VISIBLE);
            final AppCompatImageView indicatorView = binding.indicatorView;
            long duration;
            if (animated) {
                duration = 200L;
            }
            else {
                duration = 0L;
            }
            // 180 degrees flips the indicator while the details are open.
            indicatorView.animate().rotation(180.0f).setDuration(duration).start();
        }
        else {
            // The collapsed details take no space.
            binding.detailsContainer.setVisibility(View.GONE);
            final AppCompatImageView indicatorView2 = binding.indicatorView;
            long duration2;
            if (animated) {
                duration2 = 200L;
            }
            else {
                duration2 = 0L;
            }
            indicatorView2.animate().rotation(0.0f).setDuration(duration2).start();
        }
    }

    public PayrollItemViewHolder(final PayrollRowBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }

    static {
        ITEM_VIEW_TYPE = 0;
    }
}
