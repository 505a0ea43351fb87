package app.payroll;

import app.function.Function1;
import j6.FunctionBase;
import app.lang.Unit;
import app.util.result.SuccessResult;

import es.elvano.app.domain.models.payroll.PayrollResult;
import es.elvano.app.ui.payroll.PayrollViewModel;

import okhttp3.ResponseBody;

/**
 * Puts a successful result into the view model's live data. Action 0 expects a PayrollResult for
 * the pay stub list, and any other value expects a ResponseBody for the file. An argument of the
 * wrong type throws ClassCastException.
 */
public final class PayStubResultHandler extends FunctionBase implements Function1 {
    // 0: pay stub list result, otherwise: pay stub file result
    public final int action;
    public final PayrollViewModel viewModel;

    @Override
    public final Object invoke(final Object o) {
        final Unit unit = Unit.INSTANCE;
        final int action = this.action;
        final PayrollViewModel viewModel = this.viewModel;
        switch (action) {
            case 0: {
                final PayrollResult payrollResult = (PayrollResult)o;
                // The list result goes only to userPayStubsLiveData, never to the file live data.
                viewModel.userPayStubsLiveData.setValue(new SuccessResult(payrollResult));
                return unit;
            }
            default: {
                final ResponseBody responseBody = (ResponseBody)o;
                viewModel.userPayStubFileLiveData.setValue(new SuccessResult(responseBody));
                return unit;
            }
        }
    }

    public PayStubResultHandler(final PayrollViewModel viewModel, final int action) {
        super(1);
        this.action = action;
        this.viewModel = viewModel;
    }
}
