/*
 * Click handler for the certificate detail screen whose action code picks between starting the
 * save of the certificate and closing the screen.
 */
package app.certificate.list;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import es.elvano.app.ui.certificate.CertificateDetailActivity;

public final class CertificateClickListener implements View.OnClickListener {

    public final int action;
    public final CertificateDetailActivity activity;

    public CertificateClickListener(CertificateDetailActivity certificateDetailActivity, int i) {
        this.action = i;
        this.activity = certificateDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CertificateDetailActivity certificateDetailActivity = this.activity;
        switch (i) {
            // Code 0 asks for write access to external storage only when the activity has a
            // non-empty file name; with an empty name the click does nothing. The grant or refusal
            // arrives in CertificatePermissionCallback, which performs the save.
            case 0:
                Intrinsics.checkNotNullParameter(certificateDetailActivity, "this$0");
                if (certificateDetailActivity.fileName.length() != 0) {
                    certificateDetailActivity.permissionRequester.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new CertificatePermissionCallback(certificateDetailActivity));
                    return;
                }
                return;
            // Any other code finishes the activity.
            default:
                Intrinsics.checkNotNullParameter(certificateDetailActivity, "this$0");
                certificateDetailActivity.finish();
                return;
        }
    }
}
