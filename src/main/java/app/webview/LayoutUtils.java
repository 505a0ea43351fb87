/*
 * Sets up edge-to-edge screens. setupEdgeToEdge lets the window draw behind the system bars and
 * pads a layout away from them, and setAppBarHeight sizes an app bar to its own height plus the
 * status bar.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class LayoutUtils {
    public static final void setupEdgeToEdge(Activity activity, ConstraintLayout layout) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        // The app bar covers the status bar (setAppBarHeight), so the layout keeps clear of the
        // other system bars only.
        OnApplyWindowInsetsListener insetsAction = (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The insets are returned rather than consumed, so child views still receive them.
            v.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        };
        ViewCompat.setOnApplyWindowInsetsListener(layout, insetsAction);
        // Color 0 is fully transparent, so the window content shows beneath the status bar.
        activity.getWindow().setStatusBarColor(0);
    }

    public static final void setAppBarHeight(AppBarLayout appBarLayout) {
        // Uses the system density, not the app bar's own context. With density 2.625 the bar is
        // 168 px, and the int cast below drops any fraction.
        Resources resources = Resources.getSystem();
        // 64dp converted to pixels
        float barHeight = 64 * resources.getDisplayMetrics().density;
        Context context = appBarLayout.getContext();
        int statusBarHeight = 0;
        Intrinsics.checkNotNullExpressionValue(context, "appBarLayout.context");
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, which leaves the status bar
        // height at 0. For example, 168 px plus a 63 px status bar gives 231 px.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        int totalHeight = ((int) barHeight) + statusBarHeight;
        // Replaces the bar's layout params outright, at full width.
        appBarLayout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, totalHeight));
    }
}
