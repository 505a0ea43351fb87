/*
 * Delivers successful certificate responses to the view model's LiveData, with kind selecting the
 * target. Kinds 0 and 1 treat the argument as a downloaded ResponseBody and post it to the
 * certificate file stream. Every other kind treats it as the fetched certificate List and posts it
 * to the certificate list stream.
 */
package app.certificate.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import es.elvano.app.ui.certificate.CertificateViewModel;

import app.util.result.SuccessResult;

import java.util.List;

import okhttp3.ResponseBody;

public final class CertificateResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final CertificateViewModel viewModel;

    public CertificateResultHandler(CertificateViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        CertificateViewModel viewModel = this.viewModel;
        int kind = this.kind;
        // Within each outer case, kind already has that case's value, so the inner switch takes a
        // single path.
        switch (kind) {
            case 0:
                {
                    ResponseBody body = (ResponseBody) o;
                    switch (kind) {
                        case 0:
                            viewModel.userCertificateFileLiveData.setValue(new SuccessResult(body));
                            break;
                        default:
                            viewModel.userCertificateFileLiveData.setValue(new SuccessResult(body));
                            break;
                    }
                    return unit;
                }
            case 1:
                {
                    ResponseBody body = (ResponseBody) o;
                    switch (kind) {
                        case 0:
                            viewModel.userCertificateFileLiveData.setValue(new SuccessResult(body));
                            break;
                        default:
                            viewModel.userCertificateFileLiveData.setValue(new SuccessResult(body));
                            break;
                    }
                    return unit;
                }
            // Any kind above 1 lands here, so a handler meant for the list must not be built with
            // 0 or 1.
            default:
                {
                    // The cast accepts any List; element types are not checked until consumers
                    // read them.
                    List list = (List) o;
                    viewModel.userCertificatesLiveData.setValue(new SuccessResult(list));
                    return unit;
                }
        }
    }
}
