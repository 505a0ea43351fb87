/*
 * Receives the result map of a multiple-permission request. If write-storage access is granted, it
 * logs a payroll_download event with the month. It then fills a FileDownloadHelper with the
 * activity's cookies and its PDF file as tempFile, points targetFile into the downloads directory,
 * and calls completeDownload. On any other result it shows a long toast.
 */
package callbacks;

import android.text.format.DateFormat;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.certificate.list.DownloadErrorHandler;
import app.fcc.util.AppUtils;
import app.webview.FileDownloadHelper;

import es.elvano.app.R;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Storage permission result of the pay-stub detail's save: on grant copies the shown PDF to
 * Downloads as "<type>_yyyy_MM_dd.pdf", otherwise tells the user the permission was denied.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final PayrollDetailActivity activity;
    public final int kind;
    public final String payrollType;
    /**
     * Provides the month for the analytics event and the date in the saved file's name.
     */
    public final Calendar calendar;

    public PermissionResultCallback(PayrollDetailActivity activity, int kind, String payrollType, Calendar calendar) {
        this.activity = activity;
        this.kind = kind;
        this.payrollType = payrollType;
        this.calendar = calendar;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        PayrollDetailActivity activity = this.activity;
        // Only an explicit TRUE proceeds; a missing key or false shows the denied toast.
        if (Boolean.TRUE.equals(result.get("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // MMMM is the full month name in the default locale, so the value is that name
            // lowercased and followed directly by the four year digits.
            String month = DateFormat.format("MMMMyyyy", this.calendar).toString().toLowerCase(Locale.ROOT);
            activity.logEvent("payroll_download", Collections.singletonMap("payroll_month", month));
            // Kind 1 selects the payroll branch of DownloadErrorHandler.
            FileDownloadHelper fileDownloadHelper = new FileDownloadHelper(activity, new DownloadErrorHandler(activity, 1));
            // The helper gets the PDF the activity already holds as tempFile, not a URL to fetch.
            fileDownloadHelper.url = "";
            fileDownloadHelper.cookies = activity.cookies;
            fileDownloadHelper.tempFile = activity.pdfFile;
            // A null payrollType becomes "" before the lookup, and diacritics are stripped from
            // the type name before it goes into the file name.
            String typeName = AppUtils.removeDiacritics(AppUtils.getPayrollTypeName(activity, this.payrollType == null ? "" : this.payrollType));
            // Two pay stubs with the same type and the same calendar day map to the same name in
            // the downloads directory.
            String fileName = typeName + "_" + DateFormat.format("yyyy_MM_dd", this.calendar) + ".pdf";
            fileDownloadHelper.targetFile = new File(AppUtils.getDownloadsDir(activity), fileName);
            fileDownloadHelper.completeDownload();
            // The early return keeps the denied toast for results without an explicit grant.
            return;
        }
        Toast.makeText(activity, R.string.android_storage_permission_denied, Toast.LENGTH_LONG).show();
    }
}
