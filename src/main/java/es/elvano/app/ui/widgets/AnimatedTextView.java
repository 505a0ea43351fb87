/*
 * Text view that, on creation, starts at 70% opacity and, after a one-second delay, grows to 1.6
 * times its size while fading in fully over four seconds.
 */
package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedTextView extends AppCompatTextView {

    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.startAnimation();
    }

    /**
     * Calling this again resets alpha to 0.7 and fades it back in, but the scale is already 1.6,
     * so nothing grows.
     */
    public final void startAnimation() {
        this.setAlpha(0.7F);
        this.animate().scaleX(1.6F).scaleY(1.6F).alpha(1.0F).setStartDelay(1000L).setDuration(4000L).start();
    }

    public AnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.startAnimation();
    }
}
