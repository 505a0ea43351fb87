package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i0_2;

import com.google.android.material.tabs.g_2;

import app.core.util.CommonUtils;

public final class RecyclerViewEmptySupport extends RecyclerView {

    public View emptyView;

    public final g_2 observer = new g_2(this, 1);

    @Override
    public void setAdapter(i0_2 adapter) {
        super.setAdapter(adapter);
        g_2 observer = this.observer;
        if (adapter != null) {
            // The observer is registered only when an adapter is given.
            adapter.a.registerObserver(observer);
        }

        // This also runs for a null adapter, immediately after the adapter is swapped.
        observer.a();
    }

    public final void setEmptyView(View emptyView) {
        CommonUtils.checkNotNullParam(emptyView, "emptyView");
        // The view is only stored here. Nothing is re-evaluated until the adapter's observer next
        // runs.
        this.emptyView = emptyView;
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUtils.checkNotNullParam(context, "context");
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CommonUtils.checkNotNullParam(context, "context");
    }
}
