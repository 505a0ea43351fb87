/*
 * Function1 callback that turns a Throwable into a failed result for a RecoverUserViewModel: it
 * wraps the error and publishes it on the view model's user-name result stream.
 */
package app.recover;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.recoveruser.RecoverUserViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.util.result.ErrorResult;

public final class RecoverUserErrorHandler extends Lambda implements Function1 {
    public final RecoverUserViewModel viewModel;

    public RecoverUserErrorHandler(RecoverUserViewModel recoverUserViewModel) {
        super(1);
        this.viewModel = recoverUserViewModel;
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        RecoverUserViewModel recoverUserViewModel = this.viewModel;
        // The error is always tagged DEFAULT, whatever the Throwable is. The cast throws
        // ClassCastException if the argument is not a Throwable.
        recoverUserViewModel.recoverUserNameLiveData.setValue(new ErrorResult(new ErrorBase((Throwable) obj, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
