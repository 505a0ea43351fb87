/*
 * Wraps a FragmentActivity as a no-argument function that, each time it is invoked, reports that
 * activity as fully drawn.
 */
package androidx.activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class ReportFullyDrawnAction implements Function0 {

    public final ComponentActivity activity;

    public ReportFullyDrawnAction(FragmentActivity activity) {
        // Stored as a ComponentActivity, which every FragmentActivity is.
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.reportFullyDrawn();
        // The function has no result of its own, so callers always get null.
        return null;
    }
}
