/*
 * Blank view whose measured height equals the platform status bar height, usable as a spacer under
 * a transparent status bar.
 */
package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarView extends View {

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.context");
        // Looks up the platform dimen by name; an id of 0 means it was not found, and the height
        // then falls back to 0.
        int statusId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int h = statusId > 0 ? context.getResources().getDimensionPixelSize(statusId) : 0;
        // heightMeasureSpec is ignored entirely, so layout height attributes have no effect on
        // this view.
        super.setMeasuredDimension(widthMeasureSpec, h);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
