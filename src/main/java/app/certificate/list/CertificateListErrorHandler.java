package app.certificate.list;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.certificate.CertificateViewModel;

import app.util.result.ErrorResult;

/**
 * Wraps any throwable as a DEFAULT error on the list stream. This triggers the list error branch,
 * including its single retry.
 */
public final class CertificateListErrorHandler extends j6.j_2 implements i6.l_2 {
    public final CertificateViewModel viewModel;

    public CertificateListErrorHandler(CertificateViewModel certificateViewModel) {
        super(1);
        this.viewModel = certificateViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.viewModel.userCertificatesLiveData.setValue(new ErrorResult(new ErrorBase(th, ErrorBase.ErrorType.DEFAULT)));
        return y5.i_2.a;
    }
}
