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
    public final int caseIndex;
    public final FileDownloadHelper helper;

    public DownloadErrorRunnable(FileDownloadHelper fileDownloadHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = fileDownloadHelper;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        String str = null;
        FileDownloadHelper this$0 = this.helper;
        switch (caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DownloadErrorListener downloadErrorListener = this$0.listener;
                if (downloadErrorListener != null) {
                    ((DownloadErrorHandler) downloadErrorListener).showDownloadError();
                }
                Context context = this$0.context;
                if (context != null) {
                    str = context.getString(R.string.android_download_error);
                    // 0 is Toast.LENGTH_SHORT, used for cases 0 and 1.
                    Toast.makeText(context, str, 0).show();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DownloadErrorListener downloadErrorListener2 = this$0.listener;
                if (downloadErrorListener2 != null) {
                    ((DownloadErrorHandler) downloadErrorListener2).showDownloadError();
                }
                Context context2 = this$0.context;
                if (context2 != null) {
                    str = context2.getString(R.string.android_download_error);
                    Toast.makeText(context2, str, 0).show();
                }
                return;
            // Any other caseIndex shows the same message for longer. 1 is Toast.LENGTH_LONG.
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DownloadErrorListener downloadErrorListener3 = this$0.listener;
                if (downloadErrorListener3 != null) {
                    ((DownloadErrorHandler) downloadErrorListener3).showDownloadError();
                }
                Context context3 = this$0.context;
                if (context3 != null) {
                    str = context3.getString(R.string.android_download_error);
                    Toast.makeText(context3, str, 1).show();
                }
                return;
        }
    }
}
