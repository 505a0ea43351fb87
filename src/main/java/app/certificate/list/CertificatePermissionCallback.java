/*
 * Serves the certificate detail screen in two roles: as listener of the tutorial prompt, where it
 * logs the end of the tutorial, and as result callback of the storage permission request, where a
 * grant starts the save of the PDF. The save logs an analytics event, then hands the activity's
 * file name and temporary file to FileDownloadHelper, along with a new target file in the
 * downloads folder.
 */
package app.certificate.list;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import es.elvano.app.R;
import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.CertificateType;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;
import es.elvano.app.ui.certificate.CertificateDetailActivity;
import app.fcc.util.AppUtils;
import app.webview.FileDownloadHelper;

import java.io.File;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class CertificatePermissionCallback implements ActivityResultCallback, MaterialTapTargetPrompt.PromptStateChangeListener {

    public final CertificateDetailActivity activity;

    public CertificatePermissionCallback(CertificateDetailActivity certificateDetailActivity) {
        this.activity = certificateDetailActivity;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int i) {
        CertificateDetailActivity certificateDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(certificateDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(prompt, "<anonymous parameter 0>");
        // Only prompt states 4 and 6 count as completion; other states are ignored.
        if (i == 4 || i == 6) {
            certificateDetailActivity.logEvent("tutorial_complete", null);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        CertificateDetailActivity certificateDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(certificateDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(map, "result");
        // The result maps each requested permission to its grant; only an explicit TRUE proceeds,
        // and a missing entry or FALSE shows the denial toast.
        if (Intrinsics.areEqual(map.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.TRUE)) {
            CertificateItem certificateItem = certificateDetailActivity.certificateItem;
            // Without a certificate item the event is skipped, but the file is still saved.
            if (certificateItem != null) {
                String title;
                if (certificateItem.getType() == CertificateType.IRPF) {
                    IrpfCertificateItem irpfCertificateItem = certificateDetailActivity.irpfCertificateItem;
                    String cyear = irpfCertificateItem != null ? irpfCertificateItem.getCyear() : null;
                    // A missing year still leaves the space, e.g. a title Certificado with no year
                    // gives "Certificado ".
                    title = certificateItem.getTitle() + ' ' + (cyear == null ? "" : cyear);
                } else {
                    title = certificateItem.getTitle();
                }
                certificateDetailActivity.logEvent("certificate_download", MapsKt.mapOf(new Pair("certificate_type", title)));
            }
            // Type 0 makes download failures show the certificate error dialog, whose retry clicks
            // the download button.
            FileDownloadHelper fileDownloadHelper = new FileDownloadHelper(certificateDetailActivity, new DownloadErrorHandler(certificateDetailActivity, 0));
            fileDownloadHelper.url = "";
            fileDownloadHelper.cookies = certificateDetailActivity.fileName;
            fileDownloadHelper.tempFile = certificateDetailActivity.tempFile;
            // Named from the current time, e.g. cert_12345.pdf when currentTimeMillis returns
            // 12345.
            fileDownloadHelper.targetFile = new File(AppUtils.getDownloadsDir(certificateDetailActivity), "cert_" + System.currentTimeMillis() + ".pdf");
            fileDownloadHelper.completeDownload();
            return;
        }
        Toast.makeText(certificateDetailActivity, R.string.android_storage_permission_denied, Toast.LENGTH_LONG).show();
    }
}
