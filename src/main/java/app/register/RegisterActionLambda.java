/*
 * Parameterless Kotlin function object whose behaviour is chosen by kind. Kind 0 inflates the
 * register layout into an EmptyStateBinding. Every other kind runs one registration action in
 * performAction and returns Unit. RegisterResponseHandler creates these in pairs for
 * RegisterActivity.showError. Kinds 1, 3, 5 and 7 repeat the view model request that failed. Kinds
 * 2, 4, 6 and 8 highlight the help button of the fragment currently in R.id.clParent. All view
 * model access goes through the activity's registerViewModel, which must already be set.
 */
package app.register;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.EmptyStateBinding;
import app.binding.PasswordBinding;
import app.binding.PasswordFormBinding;

import kotlin.Unit;

import es.elvano.app.R;
import es.elvano.app.ui.register.RegisterActivity;
import es.elvano.app.ui.register.RegisterViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import tooltip.TooltipManager;

import com.github.florent37.viewtooltip.TooltipPosition;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection unused, unchecked*/
public final class RegisterActionLambda extends Lambda implements Function0 {

    public final RegisterActivity activity;
    public final int kind;

    public RegisterActionLambda(RegisterActivity RegisterActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = RegisterActivity;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // The layout is inflated with no parent, and the cast assumes its root is a
                // ConstraintLayout. A null root throws NullPointerException naming rootView.
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_register, null, false);
                if (inflate == null) {
                    throw new NullPointerException("rootView");
                } else {
                    ConstraintLayout cl = (ConstraintLayout) inflate;
                    return new EmptyStateBinding(cl);
                }
            }

            // Kinds 1 to 7 and every other value take the same path here; performAction tells them
            // apart.
            case 1: {
                this.performAction();
                return unit;
            }

            case 2: {
                this.performAction();
                return unit;
            }
            case 3: {
                this.performAction();
                return unit;
            }
            case 4: {
                this.performAction();
                return unit;
            }
            case 5: {
                this.performAction();
                return unit;
            }
            case 6: {
                this.performAction();
                return unit;
            }
            case 7: {
                this.performAction();
                return unit;
            }
            default: {
                this.performAction();
                return unit;
            }
        }
    }

    public void performAction() {
        // Shared by the tooltip branches for kinds 2 and 4.
        TooltipPosition position = TooltipPosition.BOTTOM;

        Fragment fragment;
        switch (kind) {
            case 1: {
                // Each read of registerViewModel throws UninitializedPropertyAccessException if
                // the activity has not set it yet, so the throw null after it is never reached.
                RegisterViewModel viewModel = activity.registerViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerViewModel");
                    throw null;
                }
                String viewModel2 = viewModel.getCcc();
                RegisterViewModel viewModel3 = activity.registerViewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerViewModel");
                    throw null;
                }
                String dni = viewModel3.getDni();
                RegisterViewModel viewModel4 = activity.registerViewModel;
                if (viewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerViewModel");
                    throw null;
                }
                String email = viewModel4.getEmail();
                // Resends the registration request with the current ccc, DNI and email. This
                // repeats the call whose failure RegisterResponseHandler kind 0 reported.
                viewModel.callRegisterUser(viewModel2, dni, email);
                break;
            }

            case 2: {
                // Ends with no effect unless the fragment currently in clParent is a
                // RegisterDataFragment.
                fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (!(fragment instanceof RegisterDataFragment)) {
                    break;
                }

                RegisterDataFragment fragment2 = (RegisterDataFragment) fragment;
                // isSubmitting works as a show-once flag here: the tooltip on ibHelp appears only
                // on the first call. The ruleTwoIcon fade to full opacity runs on every call.
                if (!fragment2.isSubmitting) {
                    fragment2.isSubmitting = true;
                    TooltipManager manager = TooltipManager.instance;
                    FragmentActivity act = fragment2.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(act, "requireActivity()");
                    PasswordFormBinding anchor = fragment2.binding;
                    Intrinsics.checkNotNull(anchor);
                    ImageButton tooltip = (ImageButton) anchor.ibHelp;
                    Intrinsics.checkNotNullExpressionValue(tooltip, "binding.ibHelp");
                    manager.showTooltip(act, tooltip, R.string.login_highlight_help, position);
                }
                PasswordFormBinding binding = fragment2.binding;
                Intrinsics.checkNotNull(binding);
                binding.ruleTwoIcon.animate().alpha(1.0F).start();
                break;
            }

            case 3: {
                RegisterViewModel viewModel = activity.registerViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerViewModel");
                    throw null;
                }
                String viewModel5 = viewModel.getPassword();
                // Repeats the set-password request with the stored password and the SIGNUP label.
                // This matches the failure handled by RegisterResponseHandler's default kind.
                viewModel.callSetPassword(viewModel5, "SIGNUP");
                break;
            }

            case 4: {
                fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (!(fragment instanceof RegisterPasswordFragment)) {
                    break;
                }

                RegisterPasswordFragment passwordFragment = (RegisterPasswordFragment) fragment;
                // Same show-once pattern as kind 2, but with passwordVisible as the flag and a
                // fade of ivHelpFocus instead.
                if (!passwordFragment.passwordVisible) {
                    passwordFragment.passwordVisible = true;
                    TooltipManager manager = TooltipManager.instance;
                    FragmentActivity act = passwordFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(act, "requireActivity()");
                    PasswordBinding anchor = passwordFragment.binding;
                    Intrinsics.checkNotNull(anchor);
                    ImageButton tooltip = anchor.ibHelp;
                    Intrinsics.checkNotNullExpressionValue(tooltip, "binding.ibHelp");
                    manager.showTooltip(act, tooltip, R.string.login_highlight_help, position);
                }
                PasswordBinding binding = passwordFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.ivHelpFocus.animate().alpha(1.0F).start();
                break;
            }

            case 5: {
                RegisterViewModel viewModel = activity.registerViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerViewModel");
                    throw null;
                }
                String viewModel6 = viewModel.getOtpInput();
                // Kinds 5 and 7 both resend OTP validation with the current input. They are paired
                // with the two OTP failure paths in RegisterResponseHandler kind 1.
                viewModel.callValidateOtp(viewModel6);
                break;
            }

            case 6: {
                fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (!(fragment instanceof RegisterCodeFragment)) {
                    break;
                }

                RegisterCodeFragment codeFragment = (RegisterCodeFragment) fragment;
                // The show-once logic lives in RegisterCodeFragment.showHelpHighlight, so kind 6
                // and the default branch behave the same.
                codeFragment.showHelpHighlight();
                break;
            }

            case 7: {
                RegisterViewModel viewModel = activity.registerViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerViewModel");
                    throw null;
                }
                String viewModel7 = viewModel.getOtpInput();
                viewModel.callValidateOtp(viewModel7);
                break;
            }

            default: {
                // Reached by kind 8 and any other unlisted kind. A fragment other than
                // RegisterCodeFragment makes this branch do nothing.
                fragment = activity.getSupportFragmentManager().findFragmentById(R.id.clParent);
                if (!(fragment instanceof RegisterCodeFragment)) {
                    break;
                }

                RegisterCodeFragment codeFragment = (RegisterCodeFragment) fragment;
                codeFragment.showHelpHighlight();
            }
        }

    }
}
