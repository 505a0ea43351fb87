package app.fcc.util;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;

import app.util.result.ErrorResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns any failure into a DEFAULT error and posts it to `validateOTPLiveData`, where the successful results
 * of the same step also arrive.
 */
public final class RecoverValidateOtpErrorHandler extends Lambda implements Function1 {
    public final RecoverPasswordViewModel viewModel;

    public RecoverValidateOtpErrorHandler(RecoverPasswordViewModel recoverPasswordViewModel) {
        super(1);
        this.viewModel = recoverPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.viewModel.validateOTPLiveData.setValue(new ErrorResult(new ErrorBase(th, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
