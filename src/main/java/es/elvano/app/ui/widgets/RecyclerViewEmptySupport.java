/*
 * RecyclerView that keeps an EmptyViewObserver, built with this view, registered on its current
 * adapter. setAdapter moves that registration to the new adapter and immediately asks the observer
 * to recheck emptiness. The empty view is held in a public field set through setEmptyView.
 */
package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewEmptySupport extends RecyclerView {

    public View emptyView;

    public final EmptyViewObserver observer = new EmptyViewObserver(this);

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter stops driving the empty view, and the same one is never registered twice.
        if (getAdapter() != null) {
            // This has to happen before super.setAdapter, because afterwards getAdapter returns
            // the new adapter.
            getAdapter().unregisterAdapterDataObserver(this.observer);
        }
        super.setAdapter(adapter);
        EmptyViewObserver observer = this.observer;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        // Runs even when the adapter is null, so clearing the adapter is also rechecked.
        observer.checkIfEmpty();
    }

    /**
     * Storing the view does not itself trigger a check here.
     */
    public final void setEmptyView(View emptyView) {
        Intrinsics.checkNotNullParameter(emptyView, "emptyView");
        this.emptyView = emptyView;
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
