/*
 * RecyclerView that asks for padding offsets, extending the top edge up by the top padding and the
 * bottom edge down by the bottom padding. For example, a 16px top padding gives a top offset of
 * -16.
 */
package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NoClipRecyclerView extends RecyclerView {

    public final boolean isPaddingOffsetRequired() {
        return true;
    }

    public int getTopPaddingOffset() {
        return -this.getPaddingTop();
    }

    public int getBottomPaddingOffset() {
        return this.getPaddingBottom();
    }

    public NoClipRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClipRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
