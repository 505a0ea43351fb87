/*
 * Posts an ErrorResult built from the received Throwable, with DEFAULT error type, to the
 * certificate list LiveData. CertificateResultHandler fills that same stream with success values.
 */
package app.certificate.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.certificate.CertificateViewModel;

import app.util.result.ErrorResult;

public final class CertificateListErrorHandler extends Lambda implements Function1 {
    public final CertificateViewModel viewModel;

    public CertificateListErrorHandler(CertificateViewModel certificateViewModel) {
        super(1);
        this.viewModel = certificateViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // This goes to userCertificatesLiveData, not the file stream the two file handlers use;
        // setValue requires the main thread.
        this.viewModel.userCertificatesLiveData.setValue(new ErrorResult(new ErrorBase(th, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
