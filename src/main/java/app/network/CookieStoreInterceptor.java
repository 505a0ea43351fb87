/*
 * Acts as an OkHttp interceptor that passes each request through unchanged and afterwards copies
 * its cookies into a map shared with whoever built it.
 */
package app.network;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Records the Set-Cookie headers of each response under its host.
 */
public final class CookieStoreInterceptor implements Interceptor {
    public final HashMap<String, Object> cookieStore;

    public CookieStoreInterceptor(HashMap<String, Object> cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.headers("Set-Cookie").isEmpty()) {
            // A later response from the same host replaces that host's whole list; responses
            // without cookies leave the old entry.
            this.cookieStore.put(chain.request().url().host(), response.headers("Set-Cookie"));
        }
        return response;
    }
}
