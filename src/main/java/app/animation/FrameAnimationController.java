package app.animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import app.compat.AnimatorCompat;

import app.core.util.CoroutineUtils;

public final class FrameAnimationController extends CoroutineUtils {

    public final boolean reversed;
    public final ObjectAnimator animator;

    /**
     * reverse sets the frame direction. reversed is used only as the result of isSelectable.
     */
    public FrameAnimationController(AnimationDrawable drawable, boolean reverse, boolean reversed) {
        super();
        int count = drawable.getNumberOfFrames();
        // With 5 frames, reverse animates currentIndex from 4 down to 0; otherwise it runs from 0
        // to 4.
        int start = reverse ? count - 1 : 0;
        int end = reverse ? 0 : count - 1;
        FrameInterpolator interpolator = new FrameInterpolator();
        int frameCount = drawable.getNumberOfFrames();
        interpolator.frameCount = frameCount;
        int[] frameTimes = interpolator.frameTimes;
        // The interpolator's existing array is reused when it is long enough, so it may be longer
        // than frameCount.
        if (frameTimes == null || frameTimes.length < frameCount) {
            interpolator.frameTimes = new int[frameCount];
        }
        int[] times = interpolator.frameTimes;
        int totalDuration = 0;
        // Collects each frame's duration in playback order.
        for (int index = 0; index < frameCount; index++) {
            // In reverse, slot 0 holds the last frame's duration, matching the animator's starting
            // index.
            times[index] = drawable.getDuration(reverse ? frameCount - index - 1 : index);
            totalDuration += times[index];
        }
        interpolator.totalDuration = totalDuration;

        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", start, end);
        AnimatorCompat.setAutoCancel(animator, true);
        // The total is the sum of all frame durations; for example, 100 + 200 + 100 ms gives 400
        // ms.
        animator.setDuration(interpolator.totalDuration);
        animator.setInterpolator(interpolator);

        this.reversed = reversed;
        this.animator = animator;
    }

    @Override
    public final void onReady() {
        // onReady plays the animator backwards from its current position.
        animator.reverse();
    }

    @Override
    public final void onFinished() {
        animator.start();
    }

    @Override
    public final void onCancelled() {
        animator.cancel();
    }

    @Override
    public final boolean isSelectable() {
        return reversed;
    }
}
