package app.webview;

/**
 * Told when a file download fails (the certificate or pay-stub detail screen).
 */
public interface DownloadErrorListener {
    void showDownloadError();
}
