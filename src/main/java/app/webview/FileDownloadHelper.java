package app.webview;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.v0_2;

import app.certificate.list.DownloadErrorHandler;
import app.ui.BaseActivity;
import es.elvano.app.ui.certificate.CertificateDetailActivity;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * State for one download. context and listener may be null, and every use checks them first.
 */
public final class FileDownloadHelper {
    public String url;
    public String fileName;
    public File tempFile;
    public File targetFile;
    public final Context context;
    public final DownloadErrorListener listener;

    public FileDownloadHelper(Context context, DownloadErrorHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Needs both a target file and its parent directory. Without them it returns before touching
     * cookies or the UI.
     */
    public final void completeDownload() {
        File file = this.targetFile;
        if (file == null) {
            return;
        }
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return;
        }
        // Installs a fresh process-wide default cookie handler, replacing any earlier one for all
        // java.net connections.
        CookieHandler.setDefault(new CookieManager());
        DownloadErrorListener downloadErrorListener = this.listener;
        if (downloadErrorListener != null) {
            DownloadErrorHandler handler = (DownloadErrorHandler) downloadErrorListener;
            int screenType = handler.screenType;
            BaseActivity activity = handler.activity;
            // screenType 0 means CertificateDetailActivity, and any other value means
            // PayrollDetailActivity. The activity must match, or the cast throws.
            switch (screenType) {
                case 0:
                    ((CertificateDetailActivity) activity).showLoading(false);
                    break;
                default:
                    ((PayrollDetailActivity) activity).showLoading(false);
                    break;
            }
        }
        long startTime = System.currentTimeMillis();
        // The remaining work runs on a new background thread, which is given the start time.
        new Thread(new com.google.android.material.datepicker.h_2(this, 1, startTime)).start();
    }

    /**
     * The scan runs asynchronously. The main-thread post does not wait for it, so the follow-up
     * can run before indexing ends.
     */
    public final void scanDownloadedFile(File file) {
        String[] paths = {String.valueOf(file)};
        ScanCompletedLogger listener = new ScanCompletedLogger();
        // A null MIME type lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(this.context, paths, null, listener);
        new Handler(Looper.getMainLooper()).post(new v0_2(24, this, file));
    }
}
