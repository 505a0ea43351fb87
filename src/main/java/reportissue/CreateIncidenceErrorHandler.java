package reportissue;

import app.util.result.ErrorResult;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.help.ReportIssueViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps any failure to create an incidence to the DEFAULT error type, keeping the throwable
 * inside ErrorBase.
 */
public final class CreateIncidenceErrorHandler extends Lambda implements Function1 {
    public final ReportIssueViewModel viewModel;

    public CreateIncidenceErrorHandler(ReportIssueViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable t = (Throwable) o;
        this.viewModel.createIncidenceLiveData.setValue(new ErrorResult(new ErrorBase(t, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
