/*
 * Function0 callback bound to a RecoverUserActivity, with the behaviour chosen by tag. Tag 0
 * inflates the activity layout and returns its binding. Any other tag looks for the DNI fragment
 * in the clParent container. On the first call it shows the help tooltip, and on every call it
 * fades in the focus image behind the help button.
 */
package app.recover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.FooterLayoutBinding;
import app.binding.RecoverPasswordUserBinding;

import es.elvano.app.R;
import es.elvano.app.ui.recoveruser.RecoverUserActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import com.github.florent37.viewtooltip.TooltipPosition;

import tooltip.TooltipManager;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverUserViewInitializer extends Lambda implements Function0 {
    // 0: inflates the activity layout, 1: highlights the help button of the DNI fragment
    public final int tag;
    public final RecoverUserActivity activity;

    public RecoverUserViewInitializer(RecoverUserActivity recoverUserActivity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = recoverUserActivity;
    }

    @Override // function.ActivityFunction
    public final Object invoke() {
        int tag = this.tag;
        RecoverUserActivity recoverUserActivity = this.activity;
        switch (tag) {
            case 0:
                // Inflated with no parent, so the caller decides where the root view goes.
                View inflate = recoverUserActivity.getLayoutInflater().inflate(R.layout.activity_recover_user, null, false);
                if (inflate != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    return new FooterLayoutBinding((ConstraintLayout) inflate);
                }
                // Throws only if the inflater returns null.
                throw new NullPointerException("rootView");
            default:
                // If the container holds no fragment, or a different one, the branch does nothing
                // and returns Unit.
                Fragment fragment = recoverUserActivity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (fragment instanceof RecoverUserDniFragment) {
                    RecoverUserDniFragment recoverUserDniFragment = (RecoverUserDniFragment) fragment;
                    // The flag is set before the tooltip is shown, so later calls skip the tooltip
                    // but still run the fade-in below.
                    if (!recoverUserDniFragment.helpShown) {
                        recoverUserDniFragment.helpShown = true;
                        TooltipManager tooltipManager = TooltipManager.instance;
                        FragmentActivity requireActivity = recoverUserDniFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        RecoverPasswordUserBinding recoverPasswordUserBinding = recoverUserDniFragment.binding;
                        // Throws if the fragment's binding was already cleared in onDestroy.
                        Intrinsics.checkNotNull(recoverPasswordUserBinding);
                        ImageButton imageButton = (ImageButton) recoverPasswordUserBinding.ibHelp;
                        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.ibHelp");
                        tooltipManager.showTooltip(requireActivity, imageButton, R.string.login_highlight_help, TooltipPosition.BOTTOM);
                    }
                    RecoverPasswordUserBinding recoverPasswordUserBinding2 = recoverUserDniFragment.binding;
                    Intrinsics.checkNotNull(recoverPasswordUserBinding2);
                    ImageView imageView = (ImageView) recoverPasswordUserBinding2.ivHelpFocus;
                    // Animates the focus image to full opacity on every call. Calls after the
                    // first have no visible effect once it is opaque.
                    imageView.animate().alpha(1.0f).start();
                }
                return Unit.INSTANCE;
        }
    }
}
