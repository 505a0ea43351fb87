/*
 * Failure callback for the set-password request. It wraps the received Throwable in an ErrorBase
 * of type DEFAULT inside an ErrorResult and sets that on the view model's setPasswordLiveData.
 */
package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.register.RegisterViewModel;

import app.util.result.ErrorResult;

public final class SetPasswordErrorHandler extends Lambda implements Function1 {
    public final RegisterViewModel viewModel;

    public SetPasswordErrorHandler(RegisterViewModel model) {
        super(1);
        viewModel = model;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable e = (Throwable) o;
        viewModel.setPasswordLiveData.setValue(new ErrorResult(new ErrorBase(e, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
