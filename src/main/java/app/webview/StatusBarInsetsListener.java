package app.webview;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import es.elvano.app.core.util.AppUtils;

/**
 * Sets the view's top padding to the top system inset and keeps its other paddings, so content
 * starts below the status bar.
 */
public final class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        AppUtils.checkNotNullParameter(v, "v");
        AppUtils.checkNotNullParameter(insets, "insets");
        // API 30 and later read the top inset through a_2.h. Older versions use
        // getSystemWindowInsetTop, which is deprecated from 30 on.
        if (Build.VERSION.SDK_INT >= 30) {
            int top = androidx.window.layout.a_2.h(insets).top;
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        } else {
            int top2 = insets.getSystemWindowInsetTop();
            v.setPadding(v.getPaddingLeft(), top2, v.getPaddingRight(), v.getPaddingBottom());
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
