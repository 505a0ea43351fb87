/*
 * Handles download requests from the WebView in the main activity. It first hides the loading
 * indicator. Below API 23 it starts the download at once. From API 23 on, it asks for
 * write-storage permission through the shared PermissionRequester in WebViewState and downloads
 * only if that is granted. Each download runs on a new thread through FileDownloadTask, into a
 * file in the downloads directory named from the Content-Disposition header or the URL.
 */
package app.webview;

import android.app.Activity;
import android.os.Build;
import android.webkit.DownloadListener;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import app.ui.ScreenLayout;
import app.fcc.util.AppUtils;

import es.elvano.app.R;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;

import java.io.File;

public final class FileDownloadListener implements DownloadListener {
    public final Activity activity;
    public FileDownloadListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The cast means this listener must be built with a MainWebViewActivity; any other
        // activity throws ClassCastException here.
        MainWebViewActivity mainWebViewActivity = (MainWebViewActivity) activity;
        mainWebViewActivity.showLoading(false);
        // Before runtime permissions the file is downloaded right away
        if (Build.VERSION.SDK_INT < 23) {
            Toast.makeText(mainWebViewActivity.getApplicationContext(), activity.getString(R.string.android_downloading_file), Toast.LENGTH_LONG).show();
            ((ScreenLayout) activity).showLoading(false);
            Intrinsics.checkNotNullExpressionValue(contentDisposition, "contentDisposition");
            Intrinsics.checkNotNullExpressionValue(url, "url");
            String fileName = AppUtils.extractFileName(contentDisposition, url);
            File downloadsDir = AppUtils.getDownloadsDir(activity);
            // This branch builds the path by string concatenation and the permission branch uses
            // File(dir, name); both give dir/name.
            File file = new File(downloadsDir + "/" + fileName);
            Intrinsics.checkNotNullExpressionValue(userAgent, "userAgent");
            new Thread(new FileDownloadTask(activity, file, url, userAgent, fileName)).start();
        }
        else {
            // If no requester has been stored in WebViewState, nothing further happens for this
            // download.
            PermissionRequester requester = WebViewState.permissionRequester;
            if (requester != null) {
                String[] permissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
                requester.requestPermissions(permissions,
                        result -> {
                            // The download starts once storage access is granted.
                            if (Boolean.TRUE.equals(((java.util.Map) result).get("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                                Toast.makeText(mainWebViewActivity.getApplicationContext(), activity.getString(R.string.android_downloading_file), Toast.LENGTH_LONG).show();
                                String fileName = AppUtils.extractFileName(contentDisposition, url);
                                File file = new File(AppUtils.getDownloadsDir(activity), fileName);
                                new Thread(new FileDownloadTask(activity, file, url, userAgent, fileName)).start();
                            } else {
                                mainWebViewActivity.hideLoading();
                            }
                        });
            }
        }
    }
}
