/*
 * Media scanner callback that logs the scanned path and its resulting content URI under the
 * FileDownloadHelper tag and does nothing else.
 */
package app.webview;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanCompletedLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("FileDownloadHelper", "Scanned " + path + ':');
        Log.i("FileDownloadHelper", "-> uri=" + uri);
    }
}
