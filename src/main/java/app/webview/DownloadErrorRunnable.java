/*
 * FileDownloadHelper posts this to the main looper when a download fails, so the listener callback
 * and the toast run on the UI thread.
 */
package app.webview;

import android.content.Context;
import android.widget.Toast;

import es.elvano.app.R;
import app.certificate.list.DownloadErrorHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a failed download. It notifies the listener, then shows a toast when the helper has a
 * context. caseIndex changes only the toast length.
 */
public final class DownloadErrorRunnable implements Runnable {
    /**
     * Chooses the branch in run; FileDownloadHelper posts it with 0.
     */
    public final int caseIndex;
    /**
     * Supplies the listener and the context, and each branch checks that it is not null before
     * using it.
     */
    public final FileDownloadHelper helper;

    public DownloadErrorRunnable(FileDownloadHelper fileDownloadHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = fileDownloadHelper;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        String message = null;
        FileDownloadHelper helper = this.helper;
        switch (caseIndex) {
            case 0:
                // Fails fast if the runnable was built with a null helper.
                Intrinsics.checkNotNullParameter(helper, "helper");
                // The field is typed as DownloadErrorListener but cast to DownloadErrorHandler, so
                // any other implementation throws a ClassCastException here.
                DownloadErrorListener downloadErrorListener = helper.listener;
                if (downloadErrorListener != null) {
                    ((DownloadErrorHandler) downloadErrorListener).showDownloadError();
                }
                // With a null context the listener is still notified, but no toast is shown.
                Context context = helper.context;
                if (context != null) {
                    message = context.getString(R.string.android_download_error);
                    // A short toast for cases 0 and 1.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                return;
            // Same steps as case 0.
            case 1:
                Intrinsics.checkNotNullParameter(helper, "helper");
                DownloadErrorListener downloadErrorListener2 = helper.listener;
                if (downloadErrorListener2 != null) {
                    ((DownloadErrorHandler) downloadErrorListener2).showDownloadError();
                }
                Context context2 = helper.context;
                if (context2 != null) {
                    message = context2.getString(R.string.android_download_error);
                    Toast.makeText(context2, message, Toast.LENGTH_SHORT).show();
                }
                return;
            // Any other caseIndex shows the same message for longer.
            default:
                // Covers index 2 and above and any negative index.
                Intrinsics.checkNotNullParameter(helper, "helper");
                DownloadErrorListener downloadErrorListener3 = helper.listener;
                if (downloadErrorListener3 != null) {
                    ((DownloadErrorHandler) downloadErrorListener3).showDownloadError();
                }
                Context context3 = helper.context;
                if (context3 != null) {
                    message = context3.getString(R.string.android_download_error);
                    Toast.makeText(context3, message, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
