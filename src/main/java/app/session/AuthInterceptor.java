/*
 * An OkHttp interceptor that reads the ApiService.AUTH marker header, strips it, and sets the
 * Authorization header to match. "basic" builds credentials from NetworkClient's client id and
 * secret, while "oauth" reads the access token from SessionManager on every request. A missing or
 * other value sends the request with no Authorization header added.
 */
package app.session;

import android.util.Base64;

import app.network.ApiService;
import app.network.NetworkClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns the auth type that a call passes (basic, oauth or none) into its Authorization header.
 */
public final class AuthInterceptor implements Interceptor {
    public final SessionManager tokenStore;

    public AuthInterceptor(SessionManager tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String authType = request.header(ApiService.AUTH);
        // The marker header is removed in every case, so it never reaches the server.
        Request.Builder builder = request.newBuilder().removeHeader(ApiService.AUTH);
        if ("basic".equals(authType)) {
            String credentials = NetworkClient.clientId + ":" + NetworkClient.clientSecret;
            // NO_WRAP keeps the Base64 text free of line breaks, which OkHttp rejects in header
            // values.
            builder.header("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } else if ("oauth".equals(authType)) {
            builder.header("Authorization", "Bearer " + this.tokenStore.getAccessToken());
        }
        return chain.proceed(builder.build());
    }
}
