/*
 * Converts a Throwable handed to invoke into a DEFAULT-typed ErrorResult on the certificate file
 * LiveData, the same stream that CertificateResultHandler kinds 0 and 1 fill on success.
 */
package app.certificate.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.certificate.CertificateViewModel;

import app.util.result.ErrorResult;

public final class CertificateFileFailureHandler extends Lambda implements Function1 {
    public final CertificateViewModel viewModel;

    public CertificateFileFailureHandler(CertificateViewModel certificateViewModel) {
        super(1);
        this.viewModel = certificateViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Throwable fails this cast with ClassCastException before
        // anything is posted.
        Throwable th = (Throwable) obj;
        this.viewModel.userCertificateFileLiveData.setValue(new ErrorResult(new ErrorBase(th, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
