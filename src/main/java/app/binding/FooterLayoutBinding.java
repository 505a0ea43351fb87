/*
 * Wraps a single ConstraintLayout that serves as both the only view held and the root returned to
 * callers.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FooterLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public FooterLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
