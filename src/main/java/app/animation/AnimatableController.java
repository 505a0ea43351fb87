package app.animation;

import android.graphics.drawable.Animatable;

import app.core.util.CoroutineUtils;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class AnimatableController extends CoroutineUtils {

    public final int type;
    public final Animatable animatable;

    /**
     * type selects the start and stop calls. For any nonzero type, animatable must be an
     * AnimatedVectorDrawableCompat, or the cast throws.
     */
    public AnimatableController(Animatable animatable, int type) {
        super();
        this.type = type;
        this.animatable = animatable;
    }

    // Type 0 drives a plain Animatable, any other type an AnimatedVectorDrawableCompat.
    @Override
    public final void onFinished() {
        switch (type) {
            case 0: {
                animatable.start();
                return;
            }
            default: {
                ((AnimatedVectorDrawableCompat) animatable).start();
                return;
            }
        }
    }

    @Override
    public final void onCancelled() {
        switch (type) {
            case 0: {
                animatable.stop();
                return;
            }
            default: {
                ((AnimatedVectorDrawableCompat) animatable).stop();
                return;
            }
        }
    }
}
