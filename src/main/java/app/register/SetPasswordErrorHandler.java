package app.register;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.register.RegisterViewModel;

import app.util.result.ErrorResult;

/**
 * Turns any failure into a DEFAULT error and posts it to `setPasswordLiveData`, where successful
 * set-password results also arrive.
 */
public final class SetPasswordErrorHandler extends j6.j_2 implements i6.l_2 {
    public final RegisterViewModel viewModel;

    public SetPasswordErrorHandler(RegisterViewModel model) {
        super(1);
        viewModel = model;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable e = (Throwable) o;
        viewModel.setPasswordLiveData.setValue(new ErrorResult(new ErrorBase(e, ErrorBase.ErrorType.DEFAULT)));
        return y5.i_2.a;
    }
}
