package app.animation;

import android.graphics.drawable.Animatable;

import app.core.util.CoroutineUtils;

import app.drawable.AnimatedDrawableHolder;

public final class AnimatableController extends CoroutineUtils {

    public final int type;
    public final Animatable animatable;

    /**
     * type selects the start and stop calls. For any nonzero type, animatable must be an
     * AnimatedDrawableHolder, or the cast throws.
     */
    public AnimatableController(Animatable animatable, int type) {
        super();
        this.type = type;
        this.animatable = animatable;
    }

    // Type 0 drives a plain Animatable, any other type an AnimatedDrawableHolder.
    @Override
    public final void onFinished() {
        switch (type) {
            case 0: {
                animatable.start();
                return;
            }
            default: {
                ((AnimatedDrawableHolder) animatable).start();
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
                ((AnimatedDrawableHolder) animatable).stop();
                return;
            }
        }
    }
}
