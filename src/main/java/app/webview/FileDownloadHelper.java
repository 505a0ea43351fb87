/*
 * Saves a file for a certificate or payroll screen and opens it. completeDownload checks the
 * target, updates the screen's loading state and starts a worker thread. download copies or
 * fetches the bytes into targetFile, then scanDownloadedFile registers the file with the media
 * scanner and posts openDownloadedFile to the main thread. Failures are posted as a
 * DownloadErrorRunnable. The url or tempFile field, and targetFile, must be set before
 * completeDownload runs.
 */
package app.webview;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.certificate.list.DownloadErrorHandler;
import app.fcc.util.AppUtils;
import app.ui.BaseActivity;
import es.elvano.app.ui.certificate.CertificateDetailActivity;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.CookieHandler;
import java.net.CookieManager;

public final class FileDownloadHelper {
    /**
     * Source for the HTTP fetch, used only when tempFile is null.
     */
    public String url;
    /**
     * Sent verbatim as the Cookie request header when not null.
     */
    public String cookies;
    /**
     * An already fetched copy. When it is set, it is copied and url is not used.
     */
    public File tempFile;
    public File targetFile;
    public final Context context;
    /**
     * Must be a DownloadErrorHandler, since it is cast to that class wherever it is used.
     */
    public final DownloadErrorListener listener;

    public FileDownloadHelper(Context context, DownloadErrorHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns silently when targetFile or its parent is null. Otherwise it replaces the
     * process-wide default CookieHandler with a fresh CookieManager. It then calls
     * showLoading(false) on the listener's activity, cast to CertificateDetailActivity for
     * screenType 0 and to PayrollDetailActivity for any other value. Last, it starts the download
     * on a new thread, timed from this point.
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
        CookieHandler.setDefault(new CookieManager());
        DownloadErrorListener downloadErrorListener = this.listener;
        if (downloadErrorListener != null) {
            DownloadErrorHandler handler = (DownloadErrorHandler) downloadErrorListener;
            int screenType = handler.screenType;
            BaseActivity activity = handler.activity;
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
        new Thread(() -> download(startTime)).start();
    }

    public final void scanDownloadedFile(File file) {
        // When download calls this, it runs on the worker thread, so opening the file is posted to
        // the main looper. The open does not wait for the scan to finish.
        String[] paths = {String.valueOf(file)};
        ScanCompletedLogger listener = new ScanCompletedLogger();
        if (this.context != null) {
            MediaScannerConnection.scanFile(this.context, paths, null, listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> openDownloadedFile(file));
    }

    /**
     * Copies the already fetched tempFile, or else GETs url with the cookies, into
     * targetFile; then scans it. Any failure shows the download error on the main thread.
     */
    private void download(long startTime) {
        try {
            if (this.tempFile != null) {
                AppUtils.copyFile(this.tempFile, this.targetFile);
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
                if (this.cookies != null) {
                    connection.setRequestProperty("Cookie", this.cookies);
                }
                InputStream in = connection.getInputStream();
                FileOutputStream out = new FileOutputStream(this.targetFile);
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                }
                out.close();
                in.close();
            }
            Log.i("FileDownloadHelper", "Downloaded in " + (System.currentTimeMillis() - startTime) + " ms");
            scanDownloadedFile(this.targetFile);
        } catch (Exception e) {
            Log.e("FileDownloadHelper", "Download failed", e);
            new Handler(Looper.getMainLooper()).post(new DownloadErrorRunnable(this, 0));
        }
    }

    /**
     * Hides the loading shown by completeDownload and opens the saved file in a viewer.
     */
    private void openDownloadedFile(File file) {
        DownloadErrorListener downloadErrorListener = this.listener;
        if (downloadErrorListener != null) {
            DownloadErrorHandler handler = (DownloadErrorHandler) downloadErrorListener;
            handler.activity.hideLoading();
        }
        if (this.context != null) {
            this.context.startActivity(AppUtils.createViewFileIntent(this.context, file));
        }
    }
}
