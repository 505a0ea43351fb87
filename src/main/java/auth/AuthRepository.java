package auth;

import android.content.Context;

import androidx.fragment.app.p1;

import callbacks.LambdaAdapter;

import com.google.gson.JsonObject;

import es.elvano.app.data.repository.remote.entities.OtpRecoverRequest;
import es.elvano.app.data.repository.remote.entities.OtpValidateRequest;
import es.elvano.app.data.repository.remote.entities.SetPasswordRequest;
import es.elvano.app.data.repository.remote.responses.SignInResponse;

import i5.j_2;

import app.core.util.b_2;

import app.network.NetworkClient;
import remote.SessionCallback;

/**
 * Builds the auth requests. Every call sends NetworkClient.clientId and clientSecret, but only
 * login and refreshToken also pass "basic" as the first argument.
 */
public final class AuthRepository {
    public static AuthRepository instance;
    public final NetworkClient dataSource;

    public AuthRepository(NetworkClient dataSource) {
        this.dataSource = dataSource;
    }

    public final q5.f_2 login() {
        NetworkClient client = dataSource;
        JsonObject body = new JsonObject();
        body.addProperty("login_token_type", "access_token");
        // Both tokens are read through b_2.V with the client's context and fixed keys. This
        // happens when login() runs, not when the result is subscribed.
        Context context = client.context;
        body.addProperty("login_token", b_2.V(context, "accessToken"));
        body.addProperty("fcm_token", b_2.V(context, "fcmToken"));
        i5.a_2 request = client.api.login("basic", NetworkClient.clientId, NetworkClient.clientSecret, body);
        p1 callback = new p1(client, 21);
        c5.f_2 emptyConsumer = o5.a_2.c;
        c5.f_2 emptyAction = o5.a_2.b;
        // Three nested q5.f_2 layers attach callback 21 first, then error adapter 6, then final
        // adapter 7. Every unused slot gets one of the shared o5.a_2 fields.
        q5.f_2 completable = new q5.f_2(request, emptyConsumer, emptyConsumer, callback);
        SessionCallback errorCallback = new SessionCallback(client, 6);
        LambdaAdapter errorAdapter = new LambdaAdapter(3, errorCallback);
        q5.f_2 chained = new q5.f_2(completable, emptyConsumer, errorAdapter, emptyAction);
        SessionCallback finalCallback = new SessionCallback(client, 7);
        LambdaAdapter finalAdapter = new LambdaAdapter(4, finalCallback);
        return new q5.f_2(chained, finalAdapter, emptyConsumer, emptyAction);
    }

    public final i5.a_2 recoverOtp(OtpRecoverRequest requestBody) {
        NetworkClient client = dataSource;
        String logonname = requestBody.getLogonname();
        Context context = client.context;
        // logonname is passed under "userName" before the request object exists. So this step runs
        // even if the request is never subscribed or fails.
        b_2.c0(context, "userName", logonname);
        return client.api.recoverOtp(NetworkClient.clientId, NetworkClient.clientSecret, requestBody);
    }

    /**
     * Passes the body through unchanged and touches no local state.
     */
    public final j_2 setPassword(SetPasswordRequest requestBody) {
        NetworkClient client = dataSource;
        return client.api.setPassword(NetworkClient.clientId, NetworkClient.clientSecret, requestBody);
    }

    public final j_2 validateOtp(OtpValidateRequest requestBody) {
        NetworkClient client = dataSource;
        return client.api.validateOtp(NetworkClient.clientId, NetworkClient.clientSecret, requestBody);
    }

    public final t5.b_2 refreshToken() {
        NetworkClient client = dataSource;
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "refresh_token");
        // The refresh token is read once, when this method runs.
        body.addProperty("refresh_token", b_2.J(client.context));
        j_2<SignInResponse> request = client.api.getToken("basic", NetworkClient.clientId,
                NetworkClient.clientSecret, body);
        SessionCallback mapCallback = new SessionCallback(client, 1);
        t5.d_2 mapped = request.a(new LambdaAdapter(5, mapCallback));
        SessionCallback secondCallback = new SessionCallback(client, 2);
        LambdaAdapter secondAdapter = new LambdaAdapter(6, secondCallback);
        // Callbacks 1, 2 and 3 are nested in that order: first through request.a, then two t5.b_2
        // layers with modes 1 and 0.
        t5.b_2 chained = new t5.b_2(1, mapped, secondAdapter);
        SessionCallback thirdCallback = new SessionCallback(client, 3);
        LambdaAdapter thirdAdapter = new LambdaAdapter(7, thirdCallback);
        return new t5.b_2(0, chained, thirdAdapter);
    }
}
