package app.payroll;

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
     * b shows or hides the details. b2 animates the indicator over 200 ms; without it the duration
     * is 0 and the rotation applies at once, which suits rows being rebound.
     */
    public final void setExpandedState(final boolean b, final boolean b2) {
        final PayrollRowBinding binding = this.binding;
        if (b) {
            binding.detailsContainer.setVisibility(0);
            final AppCompatImageView indicatorView = binding.indicatorView;
            long duration;
            if (b2) {
                duration = 200L;
            }
            else {
                duration = 0L;
            }
            // 180 degrees flips the indicator while the details are open.
            indicatorView.animate().rotation(180.0f).setDuration(duration).start();
        }
        else {
            // 8 is View.GONE, so the collapsed details take no space.
            binding.detailsContainer.setVisibility(8);
            final AppCompatImageView indicatorView2 = binding.indicatorView;
            long duration2;
            if (b2) {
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
