package es.elvano.app.ui.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the list's empty view instead of the list while its adapter holds no items.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerViewEmptySupport recyclerView;

    public EmptyViewObserver(RecyclerViewEmptySupport recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        checkIfEmpty();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        checkIfEmpty();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        checkIfEmpty();
    }

    // Nothing changes until both an adapter and an empty view are set.
    public void checkIfEmpty() {
        View emptyView = this.recyclerView.emptyView;
        RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
        if (emptyView != null && adapter != null) {
            boolean empty = adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
