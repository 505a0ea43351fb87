/*
 * Insets listener that sets a view's top padding to the status bar height and keeps its other
 * padding, so content sits below the status bar.
 */
package app.webview;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // API 30 and later read the top inset through getInsets(statusBars()). Older versions use
        // getSystemWindowInsetTop, which is deprecated from 30 on.
        if (Build.VERSION.SDK_INT >= 30) {
            int top = insets.getInsets(WindowInsets.Type.statusBars()).top;
            // The top padding is replaced rather than added to, so repeated inset passes do not
            // stack.
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        } else {
            int top = insets.getSystemWindowInsetTop();
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        }
        // Returned unconsumed, so child views still receive the same insets.
        return insets;
    }
}
