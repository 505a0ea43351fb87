/*
 * Wraps a failure Throwable in an ErrorResult carrying a DEFAULT ErrorBase and posts it to the
 * view model's certificate file LiveData, so observers of a download receive the error state.
 */
package app.certificate.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.certificate.CertificateViewModel;

import app.util.result.ErrorResult;

public final class CertificateFileErrorHandler extends Lambda implements Function1 {
    public final CertificateViewModel viewModel;

    public CertificateFileErrorHandler(CertificateViewModel certificateViewModel) {
        super(1);
        this.viewModel = certificateViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable exception = (Throwable) o;
        // LiveData.setValue must be called on the main thread, so this lambda has to be invoked
        // there.
        this.viewModel.userCertificateFileLiveData.setValue(new ErrorResult(new ErrorBase(exception, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
