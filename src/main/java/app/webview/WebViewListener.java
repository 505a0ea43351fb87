package app.webview;

/**
 * The screen that hosts the main web view and receives its page events (MainWebViewActivity).
 */
public interface WebViewListener {
}
