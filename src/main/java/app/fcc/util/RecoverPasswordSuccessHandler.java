/*
 * Delivers a successful recovery response to the view model, wrapped in a SuccessResult, on the
 * same LiveData where the matching error handlers post failures, so one observer sees both
 * outcomes.
 */
package app.fcc.util;

import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.SetPasswordResponse;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;

import app.util.result.SuccessResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * A Kotlin Lambda of arity 1; invoke casts its argument to the response type of its kind, so
 * passing the other kind's response fails with ClassCastException.
 */
public final class RecoverPasswordSuccessHandler extends Lambda implements Function1 {
    // 0 publishes set-password results, any other kind OTP validation results
    public final int kind;
    public final RecoverPasswordViewModel viewModel;

    public RecoverPasswordSuccessHandler(RecoverPasswordViewModel recoverPasswordViewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = recoverPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // LiveData.setValue must be called on the main thread, so this must run there.
                this.viewModel.setPasswordLiveData.setValue(new SuccessResult((SetPasswordResponse) obj));
                return unit;
            default:
                this.viewModel.validateOTPLiveData.setValue(new SuccessResult((OtpValidateResponse) obj));
                return unit;
        }
    }
}
