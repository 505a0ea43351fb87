/*
 * Wraps one of two actions on the certificate detail screen as a no-argument function, chosen by
 * the action code given at construction.
 */
package app.certificate.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.PdfViewerBinding;
import es.elvano.app.ui.certificate.CertificateDetailActivity;

public final class ActivityInvoker extends Lambda implements Function0 {
    public final int action;
    public final CertificateDetailActivity activity;

    public ActivityInvoker(CertificateDetailActivity certificateDetailActivity, int i) {
        super(0);
        this.action = i;
        this.activity = certificateDetailActivity;
    }

    @Override
    public final Object invoke() {
        // Code 0 returns a new PDF viewer binding inflated with the activity's inflater. Any other
        // code, such as the 1 used for the retry button of the download error dialog, clicks the
        // download button again and returns Unit.
        int i = this.action;
        CertificateDetailActivity certificateDetailActivity = this.activity;
        switch (i) {
            case 0:
                return PdfViewerBinding.inflate(certificateDetailActivity.getLayoutInflater());
            default:
                certificateDetailActivity.getBinding().downloadButton.performClick();
                return Unit.INSTANCE;
        }
    }
}
