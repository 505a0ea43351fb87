package androidx.activity;

import android.window.BackEvent;

import runtime.NullChecks;

/**
 * Holds the data of a {@link BackEvent}.
 */
public final class BackEventCompat {

    /**
     * X location of the touch point.
     */
    public final float touchX;

    /**
     * Y location of the touch point.
     */
    public final float touchY;

    /**
     * How far along the back gesture is.
     */
    public final float progress;

    /**
     * Indicates which edge the swipe starts from.
     */
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        // Fails with the parameter name before any field is read.
        NullChecks.checkParameter(backEvent, "backEvent");
        a_2 accessor = a_2.a;
        // All four values are primitives, so the fields keep the values from the moment of
        // construction. Later changes to the source event are not seen.
        float touchX = accessor.d(backEvent);
        float touchY = accessor.e(backEvent);
        float progress = accessor.b(backEvent);
        int swipeEdge = accessor.c(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{"
                + "touchX=" + touchX
                + ", touchY=" + touchY
                + ", progress=" + progress
                + ", swipeEdge=" + swipeEdge
                + '}';
    }

}
