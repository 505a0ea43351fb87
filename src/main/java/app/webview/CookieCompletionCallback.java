/*
 * Adapts a Runnable to a ValueCallback: the value received is ignored, and the stored action runs
 * only when it is non-null.
 */
package app.webview;

import android.webkit.ValueCallback;

public final class CookieCompletionCallback implements ValueCallback{
    public final Runnable onDone;
    public CookieCompletionCallback(Runnable onDone) {
        this.onDone = onDone;
    }
    @Override
    public final void onReceiveValue(Object obj) {
        Runnable onCookiesReady = this.onDone;
        if (onCookiesReady != null) {
            onCookiesReady.run();
        }
    }
}
