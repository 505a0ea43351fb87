package app.certificate.list;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.certificate.CertificateViewModel;

import app.util.result.ErrorResult;

/**
 * Does the same as CertificateFileErrorHandler: any throwable becomes a DEFAULT error on the file
 * stream.
 */
public final class CertificateFileFailureHandler extends j6.j_2 implements i6.l_2 {
    public final CertificateViewModel viewModel;

    public CertificateFileFailureHandler(CertificateViewModel certificateViewModel) {
        super(1);
        this.viewModel = certificateViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.viewModel.userCertificateFileLiveData.setValue(new ErrorResult(new ErrorBase(th, ErrorBase.ErrorType.DEFAULT)));
        return y5.i_2.a;
    }
}
