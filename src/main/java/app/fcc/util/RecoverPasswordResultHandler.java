/*
 * Reacts to each CertificateState emitted by one of three password-recovery requests, and action
 * chooses which one: 0 sends the one-time code, 1 validates it, and any other value changes the
 * password. invoke forwards to handle. handle turns a LoadingResult into setLoading(false) and a
 * SuccessResult into navigation or a confirmation dialog. An ErrorResult becomes a message that
 * ErrorMessageMapper resolves for the matching AuthStep. The error dialogs for validation and for
 * password change receive two RecoverPasswordStepAction callbacks: one retries the request and one
 * highlights help.
 */
package app.fcc.util;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.elvano.app.R;
import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity;

import app.preferences.UiActionLambda;
import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.error.ErrorState;
import listeners.RegisterDialogListener;
import app.certificate.list.ErrorMessageMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RecoverPasswordResultHandler extends Lambda implements Function1 {
    public final int action;
    public final RecoverPasswordActivity activity;

    public RecoverPasswordResultHandler(RecoverPasswordActivity activity, int action) {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
        this.action = action;
        this.activity = activity;
    }

    public final void handle(CertificateState state) {
        int action = this.action;
        RecoverPasswordActivity activity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullExpressionValue(state, "it");
                if (state instanceof LoadingResult) {
                    activity.setLoading(false);
                } else if (state instanceof SuccessResult) {
                    activity.hideLoading();
                    // A successful send shows the fragment registered under
                    // RecoverPasswordFragment's simple name.
                    String tag = Reflection.getOrCreateKotlinClass(RecoverPasswordFragment.class).getSimpleName();
                    Intrinsics.checkNotNull(tag);
                    activity.showFragment(tag);
                } else if (state instanceof ErrorResult) {
                    activity.hideLoading();
                    ErrorBase error = ((ErrorResult) state).error;
                    CertificateErrorMessage errorMessage = new ErrorMessageMapper(activity, error, AuthStep.SEND_OTP, 5).resolve();
                    ErrorState errorState = errorMessage.errorState;
                    // Only error code 13 adds a continue label as the fourth argument; for any
                    // other code, or when there is no error state, it is null.
                    String string = errorState != null && errorState.errorCode == 13 ? activity.getString(R.string.common_continue) : null;
                    // UiActionLambda(3, ...) is passed alongside RecoverPasswordStepAction 1,
                    // which re-highlights help on RecoverPasswordFragment if that fragment is
                    // showing.
                    activity.showError(errorMessage, new UiActionLambda(3, errorMessage, activity), new RecoverPasswordStepAction(activity, 1), string);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullExpressionValue(state, "it");
                if (state instanceof LoadingResult) {
                    activity.setLoading(false);
                } else {
                    AuthStep step = AuthStep.VALIDATE_OTP;
                    if (state instanceof SuccessResult) {
                        activity.hideLoading();
                        OtpValidateResponse response = (OtpValidateResponse) ((SuccessResult) state).data;
                        // A success response still counts only when validaOTP equals "OK" exactly;
                        // areEqual also tolerates a null value, which falls to the else branch.
                        if (Intrinsics.areEqual(response.getValidaOTP(), "OK")) {
                            // The names are stored on the activity before the code fragment is
                            // shown.
                            activity.firstName = response.getFirstName();
                            activity.lastName = response.getLastName();
                            String tag = Reflection.getOrCreateKotlinClass(RecoverPasswordCodeFragment.class).getSimpleName();
                            Intrinsics.checkNotNull(tag);
                            activity.showFragment(tag);
                        } else {
                            // A non-OK reply carries no server error, so a default ErrorBase with
                            // a fresh Throwable lets the mapper still produce a VALIDATE_OTP
                            // message. Action 4 retries validation with the current code input,
                            // and action 5 highlights help on the code fragment.
                            ErrorBase error = new ErrorBase(new Throwable(), ErrorBase.ErrorType.DEFAULT);
                            activity.showError(new ErrorMessageMapper(activity, error, step, 5).resolve(),
                                    new RecoverPasswordStepAction(activity, 4), new RecoverPasswordStepAction(activity, 5), null);
                        }
                    } else if (state instanceof ErrorResult) {
                        activity.hideLoading();
                        ErrorBase error = ((ErrorResult) state).error;
                        // Actions 6 and 7 do the same retry and highlight as 4 and 5.
                        activity.showError(new ErrorMessageMapper(activity, error, step, 5).resolve(),
                                    new RecoverPasswordStepAction(activity, 6), new RecoverPasswordStepAction(activity, 7), null);
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(state, "it");
                if (state instanceof LoadingResult) {
                    activity.setLoading(false);
                } else if (state instanceof SuccessResult) {
                    activity.hideLoading();
                    // The dialog cannot be cancelled, so only the accept button, handled by
                    // RegisterDialogListener, dismisses it.
                    new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                            .setTitle(R.string.recover_password_title).setMessage(R.string.recover_password_success)
                            .setCancelable(false).setPositiveButton(R.string.common_accept, new RegisterDialogListener(activity, 1))
                            .show();
                } else if (state instanceof ErrorResult) {
                    activity.hideLoading();
                    ErrorBase error = ((ErrorResult) state).error;
                    // Action 2 resends the stored password with the CHANGEPWD operation; action 3
                    // highlights help on the password fragment.
                    activity.showError(new ErrorMessageMapper(activity, error, AuthStep.CHANGE_PASSWORD, 5).resolve(),
                                    new RecoverPasswordStepAction(activity, 2), new RecoverPasswordStepAction(activity, 3), null);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                this.handle((CertificateState) object);
                return unit;
            }
            case 1: {
                this.handle((CertificateState) object);
                return unit;
            }
            default: {
                this.handle((CertificateState) object);
                return unit;
            }
        }
    }
}
