/*
 * Kotlin one-argument function that takes the Throwable from a recover-user request and posts it
 * to the view model's recoverUserOTPLiveData as an ErrorResult holding an ErrorBase of type
 * DEFAULT, then returns Unit.
 */
package app.fcc.util;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;

import app.util.result.ErrorResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RecoverUserErrorHandler extends Lambda implements Function1 {
    public final RecoverPasswordViewModel viewModel;

    public RecoverUserErrorHandler(RecoverPasswordViewModel recoverPasswordViewModel) {
        super(1);
        this.viewModel = recoverPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException.
        Throwable th = (Throwable) obj;
        this.viewModel.recoverUserOTPLiveData.setValue(new ErrorResult(new ErrorBase(th, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
