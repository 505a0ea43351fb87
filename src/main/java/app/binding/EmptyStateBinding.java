/*
 * Wraps a single ConstraintLayout, which is both the only view held and the root that getRoot
 * returns.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public EmptyStateBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
