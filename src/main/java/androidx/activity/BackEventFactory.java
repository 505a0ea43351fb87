package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accessor for creating and reading {@link BackEvent} instances.
 */
public final class BackEventFactory {

    /**
     * Shared instance; the class holds no state, so one object serves every caller.
     */
    public static final BackEventFactory INSTANCE = new BackEventFactory();

    /**
     * Creates a new {@link BackEvent} instance.
     *
     * @param touchX touch x coordinate
     * @param touchY touch y coordinate
     * @param progress progress value
     * @param swipeEdge swipe edge
     * @return the newly created {@link BackEvent} instance
     */
    public final BackEvent create(
            float touchX,
            float touchY,
            float progress,
            int swipeEdge
    ) {
        // android.window.BackEvent exists only on newer platform levels, so this must be reached
        // only where that class is present.
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    /**
     * Returns the progress of the back gesture.
     *
     * @param backEvent the {@link BackEvent} to get the progress from
     * @return progress of the gesture
     */
    public final float progress(BackEvent backEvent) {
        // Each getter checks its argument first, so a null event fails here, naming "backEvent",
        // rather than inside the platform getter.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    /**
     * Returns which edge the swipe starts from.
     *
     * @param backEvent the {@link BackEvent} to get the edge from
     * @return the edge
     */
    public final int swipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    /**
     * Returns the x location of the touch point.
     *
     * @param backEvent the {@link BackEvent} to get the touchX from
     * @return x location of the touch point
     */
    public final float touchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    /**
     * Returns the y location of the touch point.
     *
     * @param backEvent the {@link BackEvent} to get the touchY from
     * @return y location of the touch point
     */
    public final float touchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
