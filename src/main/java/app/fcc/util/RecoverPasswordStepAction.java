/*
 * Zero-argument callback whose action code chooses one step of password recovery. Codes 1 to 7
 * serve as the retry and help buttons of the error dialogs raised by RecoverPasswordResultHandler.
 * Action 0 inflates the activity layout, wraps it in a HeaderLayoutBinding and returns it from
 * invoke; every other code goes through performStep and yields Unit. In performStep, codes 2, 4
 * and 6 repeat a request on the activity's RecoverPasswordViewModel. Codes 1, 3, 5 and any other
 * code find the fragment in R.id.clParent and, only if it has the expected type, show its help
 * tooltip once and fade in its focus ring.
 */
package app.fcc.util;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import es.elvano.app.R;
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;

import app.binding.HeaderLayoutBinding;
import app.binding.PasswordBinding;
import app.binding.RecoverPasswordUserBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.github.florent37.viewtooltip.TooltipPosition;
import kotlin.Unit;
import tooltip.TooltipManager;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverPasswordStepAction extends Lambda implements Function0 {
    public final int action;
    public final RecoverPasswordActivity activity;

    public RecoverPasswordStepAction(RecoverPasswordActivity activity, int action) {
        // Arity 0 for the Kotlin Lambda base.
        super(0);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                // Inflated with no parent; a null root throws with the message "rootView", and a
                // root that is not a ConstraintLayout fails the cast.
                View view = this.activity.getLayoutInflater().inflate(R.layout.activity_recover_password, null, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                ConstraintLayout layout = (ConstraintLayout) view;
                return new HeaderLayoutBinding(layout);
            }
            case 1: {
                this.performStep();
                return unit;
            }
            case 2: {
                this.performStep();
                return unit;
            }
            case 3: {
                this.performStep();
                return unit;
            }
            case 4: {
                this.performStep();
                return unit;
            }
            case 5: {
                this.performStep();
                return unit;
            }
            case 6: {
                this.performStep();
                return unit;
            }
            default: {
                this.performStep();
                return unit;
            }
        }
    }

    public final void performStep() {
        // Shared by the help-highlight cases so every tooltip appears below its help button.
        TooltipPosition position = TooltipPosition.BOTTOM;
        int action = this.action;
        RecoverPasswordActivity activity = this.activity;
        switch (action) {
            case 1: {
                // If the user has already moved to another step, the container holds a different
                // fragment and nothing happens.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (fragment instanceof RecoverPasswordFragment) {
                    RecoverPasswordFragment userFragment = (RecoverPasswordFragment) fragment;
                    // initialized limits the tooltip to the first time on this fragment instance;
                    // the focus fade below runs every time.
                    if (!userFragment.initialized) {
                        userFragment.initialized = true;
                        FragmentActivity fragmentActivity = userFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                        RecoverPasswordUserBinding binding = userFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ImageButton ibHelp = (ImageButton) binding.ibHelp;
                        Intrinsics.checkNotNullExpressionValue(ibHelp, "binding.ibHelp");
                        TooltipManager.instance.showTooltip(fragmentActivity, ibHelp, R.string.login_highlight_help, position);
                    }
                    RecoverPasswordUserBinding binding = userFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ImageView) binding.ivHelpFocus).animate().alpha(1.0F).start();
                }
                return;
            }
            case 2: {
                RecoverPasswordViewModel model = activity.recoverPasswordViewModel;
                // Throws UninitializedPropertyAccessException when the view model was never
                // assigned; the throw null after it is never reached.
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recoverPasswordViewModel");
                    throw null;
                }
                // Resends the password the view model already holds, tagged with the CHANGEPWD
                // operation.
                model.callSetPassword(model.getPassword(), "CHANGEPWD");
                return;
            }
            case 3: {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (fragment instanceof RecoverPasswordPasswordFragment) {
                    RecoverPasswordPasswordFragment passwordFragment = (RecoverPasswordPasswordFragment) fragment;
                    // showRules plays the same once-only role here as initialized does for the
                    // user fragment.
                    if (!passwordFragment.showRules) {
                        passwordFragment.showRules = true;
                        FragmentActivity fragmentActivity = passwordFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                        PasswordBinding binding = passwordFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ImageButton ibHelp = binding.ibHelp;
                        Intrinsics.checkNotNullExpressionValue(ibHelp, "binding.ibHelp");
                        TooltipManager.instance.showTooltip(fragmentActivity, ibHelp, R.string.login_highlight_help, position);
                    }
                    PasswordBinding binding = passwordFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.ivHelpFocus.animate().alpha(1.0F).start();
                }
                return;
            }
            case 4: {
                RecoverPasswordViewModel model = activity.recoverPasswordViewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recoverPasswordViewModel");
                    throw null;
                }
                // Retries validation with whatever code the view model currently holds as input.
                model.callValidateOtp(model.getOtpInput());
                return;
            }
            case 5: {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                // The code fragment keeps its own once-only flag inside showHelpHighlight.
                if (fragment instanceof RecoverPasswordCodeFragment) {
                    ((RecoverPasswordCodeFragment) fragment).showHelpHighlight();
                }
                return;
            }
            case 6: {
                RecoverPasswordViewModel model = activity.recoverPasswordViewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recoverPasswordViewModel");
                    throw null;
                }
                // Same retry as case 4, used from the error-result dialog rather than the non-OK
                // reply dialog.
                model.callValidateOtp(model.getOtpInput());
                return;
            }
            default: {
                // Reached by code 7, the help action paired with case 6.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (fragment instanceof RecoverPasswordCodeFragment) {
                    ((RecoverPasswordCodeFragment) fragment).showHelpHighlight();
                }
                return;
            }
        }
    }
}
