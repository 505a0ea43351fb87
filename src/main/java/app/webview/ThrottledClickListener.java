package app.webview;

import android.view.View;

import app.core.util.Intrinsics;
import j6.ClickTimestamp;

public final class ThrottledClickListener implements View.OnClickListener {
    public final ClickTimestamp pushedAt;
    public final View.OnClickListener listener;
    public final View view;
    public ThrottledClickListener(ClickTimestamp clickTimestamp, View.OnClickListener listener, View view) {
        this.pushedAt = clickTimestamp;
        this.listener = listener;
        this.view = view;
    }
    @Override
    public final void onClick(View view) {
        ClickTimestamp pushedAt = this.pushedAt;
        Intrinsics.checkNotNullParameter(pushedAt, "$pushedAt");
        View.OnClickListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        long lastClickTime = System.currentTimeMillis();
        // Clicks within 500 ms of the previous accepted one are ignored
        if (lastClickTime - pushedAt.lastClickTime >= 500L) {
            pushedAt.lastClickTime = System.currentTimeMillis();
            listener.onClick(this.view);
        }
    }
}
