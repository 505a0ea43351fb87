/*
 * Holds static state that the WebView classes share, among them the page listener, the permission
 * requester and the expired-session flag.
 */
package app.webview;

import android.webkit.ValueCallback;

public abstract class WebViewState {
    public static ValueCallback fileCallback;
    public static PermissionRequester permissionRequester;
    public static boolean sessionExpired;
    public static String pendingUrl;
    public static WebViewListener listener;
}
