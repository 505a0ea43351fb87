/*
 * Session rules that the user jobs rely on, checked against the stub. The tests cover failing
 * before any request when offline, the expiry time saved in seconds, and 401 on a stale access or
 * refresh token. They also check that the stored session is cleared after a failed refresh or
 * sign-in, and that UsernameInterceptor does not send a timed-out request a second time. State is
 * set up by writing preferences directly with AppUtils and, for offline, through Robolectric's
 * ConnectivityManager shadow.
 */
package es.elvano.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.network.NetworkClient;
import app.network.UsernameInterceptor;

import es.elvano.app.core.util.AppUtils;
import es.elvano.app.data.repository.remote.NoConnectivityException;
import es.elvano.app.data.responses.base.ErrorBase;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

/** The rules the jobs rest on: offline, a wrong or expired token, the session saved and cleared. */
public class SessionRulesTest extends StubTest {
    private static final String ID = NetworkClient.clientId, SECRET = NetworkClient.clientSecret;

    @Test
    public void offlineFailsBeforeTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and no network info, the client fails with
        // NoConnectivityException instead of making the request.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        ErrorBase offline = error(() -> client.api.getUserInfo("oauth", ID, SECRET).blockingGet());
        assertTrue(offline.getThrowable() instanceof NoConnectivityException);
        assertEquals("No hay conexión a Internet", offline.getThrowable().getMessage());
        // With no HTTP response to read, ErrorBase reports a status of -1.
        assertEquals(-1, offline.errorStatus());
    }

    @Test
    public void sessionSavedWithExpiryInSeconds() {
        // Taken in seconds because the saved expiry is compared in seconds.
        long now = System.currentTimeMillis() / 1000;
        signIn("jgarcia", "Nomina2024");
        long expiry = context.getSharedPreferences("r3.b", 0).getLong("expirationTimestamp", 0);
        // MainWebViewViewModel compares it with now in seconds, minus 300 and 6360 seconds.
        assertTrue(expiry > now + 6360 && expiry <= now + 8 * 3600 + 5);
        assertEquals(client.tokenStore.getAccessToken(), pref("accessToken"));
    }

    @Test
    public void wrongOrExpiredTokenIsRefusedAndFailuresClearTheSession() {
        signIn("jgarcia", "Nomina2024");
        // An access token the stub does not know makes an authenticated call fail with 401 and
        // errorCode 401 in the body.
        AppUtils.saveString(context, "accessToken", "at-caducado");
        ErrorBase expired = error(() -> client.api.getUserInfo("oauth", ID, SECRET).blockingGet());
        assertEquals(401, expired.errorStatus());
        assertTrue(expired.errorDescription().contains("\"errorCode\":\"401\""));

        AppUtils.saveString(context, "refreshToken", "rt-falso");
        assertEquals(401, error(() -> repository.refreshToken().blockingGet()).errorStatus());
        // A refused refresh also clears the stored access token.
        assertEquals("", pref("accessToken"));

        // A token is stored first so that the failed sign-in below has something visible to clear.
        AppUtils.saveString(context, "accessToken", "at-otro");
        ErrorBase badPassword = error(() -> signIn("jgarcia", "mala"));
        assertTrue(badPassword.errorDescription().contains("\"workerType\":[\"AccessOnly-Worker\"]"));
        assertEquals("", pref("accessToken"));
    }

    @Test
    public void aSendThatTimesOutIsNotSentAgainWithoutTheUserName() {
        AppUtils.saveString(context, "userName", "jgarcia");
        List<Request> sent = new ArrayList<>();
        // UsernameInterceptor runs first; the second interceptor records each request that reaches
        // it and throws a timeout in place of the network.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new UsernameInterceptor(context)).addInterceptor(chain -> {
            sent.add(chain.request());
            throw new SocketTimeoutException("timeout");
        }).build();
        Request request = new Request.Builder().url(stub.baseUrl() + "certificates/download").header("Authorization", "Bearer at")
                .post(RequestBody.create("{\"type\":\"HABE\"}", MediaType.get("application/json"))).build();
        assertThrows(SocketTimeoutException.class, () -> http.newCall(request).execute());
        // Exactly one request is recorded, so the timeout is passed to the caller without a second
        // attempt.
        assertEquals(1, sent.size());
    }
}
