package app.register;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.register.RegisterViewModel;

import app.util.result.ErrorResult;

/**
 * Turns any failure into a DEFAULT error and posts it to `validateOTPLiveData`, where successful
 * OTP validations also arrive.
 */
public final class ValidateOtpErrorHandler extends j6.j_2 implements i6.l_2 {
    public final RegisterViewModel viewModel;

    public ValidateOtpErrorHandler(RegisterViewModel model) {
        super(1);
        viewModel = model;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable e = (Throwable) o;
        viewModel.validateOTPLiveData.setValue(new ErrorResult(new ErrorBase(e, ErrorBase.ErrorType.DEFAULT)));
        return y5.i_2.a;
    }
}
