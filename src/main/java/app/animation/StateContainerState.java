package app.animation;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.collection.StateCache;

import app.collection.VariantCache;

public final class StateContainerState extends ContainerState {

    public static final int DEFAULT_VALUE = 0;

    public VariantCache variantCache;
    public StateCache stateCache;

    public StateContainerState(StateContainerState state, ContainerDrawable owner, Resources res) {
        super(state, owner, res);
        if (state != null) {
            // A copied state shares the same stateSets array and both caches with its source; it
            // does not copy them.
            this.stateSets = state.stateSets;
        } else {
            // A fresh state gets one null state set per child, sized from the children array set
            // by the super constructor.
            this.stateSets = new int[this.children.length][];
        }
        if (state != null) {
            this.variantCache = state.variantCache;
            this.stateCache = state.stateCache;
        } else {
            this.variantCache = new VariantCache();
            this.stateCache = new StateCache();
        }
    }

    @Override
    public final Drawable newDrawable() {
        // Built without resources.
        return new ContainerDrawable(this, (Resources) null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new ContainerDrawable(this, res);
    }
}
