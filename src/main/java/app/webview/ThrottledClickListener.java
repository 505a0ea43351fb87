/*
 * Drops repeated clicks. A click is forwarded to the wrapped listener only when 500 ms have passed
 * since the last forwarded one. The time lives in a shared LongRef, so listeners built on the same
 * ref throttle together. The forwarded view is the one given at construction, not the one clicked.
 */
package app.webview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ThrottledClickListener implements View.OnClickListener {
    public final Ref.LongRef pushedAt;
    public final View.OnClickListener listener;
    public final View view;
    public ThrottledClickListener(Ref.LongRef clickTimestamp, View.OnClickListener listener, View view) {
        this.pushedAt = clickTimestamp;
        this.listener = listener;
        this.view = view;
    }
    @Override
    public final void onClick(View view) {
        Ref.LongRef pushedAt = this.pushedAt;
        Intrinsics.checkNotNullParameter(pushedAt, "$pushedAt");
        View.OnClickListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        long lastClickTime = System.currentTimeMillis();
        // Clicks within 500 ms of the previous accepted one are ignored
        if (lastClickTime - pushedAt.element >= 500L) {
            // The time is taken again here rather than reusing the value read above.
            pushedAt.element = System.currentTimeMillis();
            listener.onClick(this.view);
        }
    }
}
