/*
 * Single-argument Kotlin function object that reacts to CertificateState results from the
 * registration view model calls, with the step chosen by kind. Kind 0 handles the register-user
 * response, kind 1 handles OTP validation and any other kind handles the set-password response. On
 * success a branch moves the activity to a fragment or shows a dialog. On error it shows a mapped
 * message with two RegisterActionLambda callbacks: the odd kind repeats the request and the even
 * kind highlights the help button.
 */
package app.register;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.certificate.list.ErrorMessageMapper;
import app.core.util.CoroutineUtils;

import app.error.AuthStep;

import kotlin.Pair;
import kotlin.Unit;

import es.elvano.app.R;
import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.UserRegisterResponse;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.register.RegisterActivity;
import es.elvano.app.ui.register.RegisterViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import listeners.RegisterDialogListener;

import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/** @noinspection all */
public final class RegisterResponseHandler extends Lambda implements Function1 {

    public final RegisterActivity activity;
    public final int kind;

    public RegisterResponseHandler(RegisterActivity RegisterActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = RegisterActivity;
    }

    @Override
    public Object invoke(Object event) {
        Unit unit = Unit.INSTANCE;
        // The event is cast without a check, so anything other than a CertificateState throws
        // ClassCastException before any kind is handled.
        CertificateState result = (CertificateState) event;
        switch (kind) {
            case 0: {
                this.handleResult(result);
                return unit;
            }

            case 1: {
                this.handleResult(result);
                return unit;
            }
            default: {
                this.handleResult(result);
                return unit;
            }
        }
    }

    public void handleResult(CertificateState event) {
        ErrorResult result;
        // A null event throws NullPointerException here, naming it.
        Intrinsics.checkNotNullExpressionValue(event, "it");

        switch (kind) {
            case 1:
                if (event instanceof LoadingResult) {
                    activity.setLoading(false);
                } else if (event instanceof SuccessResult) {
                    activity.hideLoading();
                    OtpValidateResponse validate = (OtpValidateResponse) ((SuccessResult) event).data;
                    // Success counts only when getValidaOTP returns exactly OK. Any other value,
                    // null included, becomes a DEFAULT error for the VALIDATE_OTP step, so a
                    // negative answer is shown like a failed call.
                    if (Intrinsics.areEqual(validate.getValidaOTP(), "OK")) {
                        // The names are copied to the activity before showFragment is called.
                        activity.firstName = validate.getFirstName();
                        activity.lastName = validate.getLastName();
                        String res1 = Reflection.getOrCreateKotlinClass(RegisterCodeFragment.class).getSimpleName();
                        Intrinsics.checkNotNull(res1);
                        // Fragments are addressed by their simple class name, here
                        // RegisterCodeFragment.
                        activity.showFragment(res1);
                    } else {
                        Throwable pos = new Throwable();
                        AuthStep mapper = AuthStep.VALIDATE_OTP;
                        ErrorBase error1 = new ErrorBase(pos, ErrorBase.ErrorType.DEFAULT);
                        ErrorMessageMapper mapper1 = new ErrorMessageMapper(activity, error1, mapper, 7);
                        // Kinds 5 and 6 here, and 7 and 8 below, keep the retry and help actions
                        // on the OTP step.
                        activity.showError(mapper1.resolve(), new RegisterActionLambda(activity, 5), new RegisterActionLambda(activity, 6), null);
                    }
                } else if (event instanceof ErrorResult) {
                    activity.hideLoading();
                    result = (ErrorResult) event;
                    ErrorBase error = result.error;
                    AuthStep mapper = AuthStep.VALIDATE_OTP;
                    ErrorMessageMapper mapper1 = new ErrorMessageMapper(activity, error, mapper, 7);
                    activity.showError(mapper1.resolve(), new RegisterActionLambda(activity, 7), new RegisterActionLambda(activity, 8), null);
                }
                break;

            // The default branch sits between case 1 and case 0, but Java matches labels
            // regardless of their order. Its break keeps it from falling through into case 0.
            default:

                if (event instanceof LoadingResult) {
                    activity.setLoading(false);
                } else if (event instanceof SuccessResult) {
                    activity.hideLoading();
                    // Because the dialog is not cancelable, it closes only through its accept
                    // button, which RegisterDialogListener kind 3 handles.
                    new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                            .setTitle((int) R.string.register_title)
                            .setMessage((int) R.string.register_success)
                            .setCancelable(false)
                            .setPositiveButton(R.string.common_accept, new RegisterDialogListener(activity, 3))
                            .show();
                    // Logs a sign_up analytics event with method fcc right after the success
                    // dialog is shown.
                    Map res = CoroutineUtils.pairToMap(new Pair("method", "fcc"));
                    activity.logEvent("sign_up", res);
                } else if (event instanceof ErrorResult) {
                    activity.hideLoading();
                    result = (ErrorResult) event;
                    ErrorBase error = result.error;
                    AuthStep mapper = AuthStep.CHANGE_PASSWORD;
                    ErrorMessageMapper mapper1 = new ErrorMessageMapper(activity, error, mapper, 7);
                    activity.showError(mapper1.resolve(), new RegisterActionLambda(activity, 3), new RegisterActionLambda(activity, 4), null);
                }
                break;

            case 0:

                if (event instanceof LoadingResult) {
                    activity.setLoading(false);
                } else if (event instanceof SuccessResult) {
                    activity.hideLoading();
                    RegisterViewModel viewModel = activity.registerViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("registerViewModel");
                        throw null;
                    }
                    // The logon name from the response is stored in the view model before
                    // RegisterDataFragment is shown. An unset registerViewModel throws instead.
                    viewModel.setLogonname(((UserRegisterResponse) ((SuccessResult) event).data).getLogonname());
                    activity.hideLoading();

                    String res = Reflection.getOrCreateKotlinClass(RegisterDataFragment.class).getSimpleName();
                    Intrinsics.checkNotNull(res);
                    activity.showFragment(res);
                } else if (event instanceof ErrorResult) {
                    activity.hideLoading();
                    result = (ErrorResult) event;
                    AuthStep mapper = AuthStep.GET_USERNAME;
                    ErrorBase error = result.error;
                    ErrorMessageMapper mapper1 = new ErrorMessageMapper(activity, error, mapper, 7);
                    // Kind 1 retries the register-user call and kind 2 highlights help on
                    // RegisterDataFragment.
                    activity.showError(mapper1.resolve(), new RegisterActionLambda(activity, 1), new RegisterActionLambda(activity, 2), null);
                }
        }

    }
}
