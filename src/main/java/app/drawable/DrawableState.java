package app.drawable;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zai;

/**
 * Constant state shared by the drawables created from it.
 */
public final class DrawableState extends Drawable.ConstantState {

    public int iconSize;
    public int changingConfigurations; // Configurations that can change.

    @Override
    public Drawable newDrawable() {
        // Each new drawable receives this state instance itself.
        return new zai(this);
    }

    @Override
    public int getChangingConfigurations() {
        // Returns whatever mask was assigned. An unset field gives 0.
        return changingConfigurations;
    }
}
