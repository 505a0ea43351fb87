/*
 * Checks connectivity before a request goes out, so a call made with no active network fails with
 * NoConnectivityException instead of reaching the network.
 */
package app.network;

import android.net.ConnectivityManager;

import es.elvano.app.data.repository.remote.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once, with the given message, when the device has no active network.
 */
public final class OfflineInterceptor implements Interceptor {
    public final ConnectivityManager connectivityManager;
    public final String message;

    public OfflineInterceptor(ConnectivityManager connectivityManager, String message) {
        this.connectivityManager = connectivityManager;
        this.message = message;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // getActiveNetwork is null only when there is no default network; having one does not mean
        // the server is reachable, so later failures stay possible.
        if (this.connectivityManager.getActiveNetwork() == null) {
            throw new NoConnectivityException(this.message);
        }
        return chain.proceed(chain.request());
    }
}
