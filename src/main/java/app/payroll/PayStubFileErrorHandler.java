package app.payroll;

import app.function.Function1;
import j6.FunctionBase;
import app.lang.Unit;
import app.util.result.ErrorResult;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.payroll.PayrollViewModel;

/**
 * Maps any pay stub file failure to the DEFAULT error type, keeping the throwable inside
 * ErrorBase.
 */
public final class PayStubFileErrorHandler extends FunctionBase implements Function1 {
    public final PayrollViewModel viewModel;

    @Override
    public final Object invoke(final Object o) {
        final Throwable t = (Throwable)o;
        // Writes only the file live data. List failures go through PayStubsErrorHandler.
        this.viewModel.userPayStubFileLiveData.setValue(new ErrorResult(new ErrorBase(t, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }

    public PayStubFileErrorHandler(final PayrollViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
