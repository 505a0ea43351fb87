/*
 * Reads tokens from AppUtils' preferences file through a weakly held Context, so the holder does
 * not keep that Context from being collected.
 */
package app.session;

import android.content.Context;

import app.network.ApiService;

import es.elvano.app.core.util.AppUtils;

import java.lang.ref.WeakReference;

/**
 * Reads the stored tokens for the requests of one NetworkClient.
 */
public final class SessionManager {
    public WeakReference<Context> contextRef;
    public WeakReference<ApiService> apiRef;

    public SessionManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    // null once the context is gone
    public final String getAccessToken() {
        Context context = this.contextRef.get();
        return context != null ? AppUtils.getStoredString(context, "accessToken") : null;
    }

    public final String getRefreshToken() {
        Context context = this.contextRef.get();
        // As with getAccessToken, the result is null once the context is collected, and "" when
        // the key was never stored.
        return context != null ? AppUtils.getStoredString(context, "refreshToken") : null;
    }
}
