package auth;

import android.content.Context;

import com.google.gson.JsonObject;

import es.elvano.app.data.repository.remote.entities.OtpRecoverRequest;
import es.elvano.app.data.repository.remote.entities.OtpValidateRequest;
import es.elvano.app.data.repository.remote.entities.SetPasswordRequest;
import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.SetPasswordResponse;
import es.elvano.app.data.repository.remote.responses.SignInResponse;

import es.elvano.app.core.util.AppUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.network.NetworkClient;
import app.network.ResponseHandler;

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

    // The first call creates the shared instance; later calls keep it and ignore their client.
    public static AuthRepository getInstance(NetworkClient dataSource) {
        if (instance == null) {
            instance = new AuthRepository(dataSource);
        }
        return instance;
    }

    public final Completable signOut() {
        NetworkClient client = dataSource;
        JsonObject body = new JsonObject();
        body.addProperty("login_token_type", "access_token");
        // Both tokens are read through AppUtils.getStoredString with the client's context and fixed keys. This
        // happens when login() runs, not when the result is subscribed.
        Context context = client.context;
        body.addProperty("login_token", AppUtils.getStoredString(context, "accessToken"));
        body.addProperty("fcm_token", AppUtils.getStoredString(context, "fcmToken"));
        Completable request = client.api.login("basic", NetworkClient.clientId, NetworkClient.clientSecret, body);
        ResponseHandler callback = new ResponseHandler(client, 5);
        // Three nested layers attach the completion callback (clear the session and its cookies)
        // first, then error callback 6, then subscribe callback 7, which clears the preferences.
        Completable completable = request.doOnComplete(() -> callback.invoke(null));
        ResponseHandler errorCallback = new ResponseHandler(client, 6);
        Completable chained = completable.doOnError(errorCallback::invoke);
        ResponseHandler finalCallback = new ResponseHandler(client, 7);
        return chained.doOnSubscribe(finalCallback::invoke);
    }

    public final Completable recoverOtp(OtpRecoverRequest requestBody) {
        NetworkClient client = dataSource;
        String logonname = requestBody.getLogonname();
        Context context = client.context;
        // logonname is passed under "userName" before the request object exists. So this step runs
        // even if the request is never subscribed or fails.
        AppUtils.saveString(context, "userName", logonname);
        return client.api.recoverOtp(NetworkClient.clientId, NetworkClient.clientSecret, requestBody);
    }

    /**
     * Passes the body through unchanged and touches no local state.
     */
    public final Single<SetPasswordResponse> setPassword(SetPasswordRequest requestBody) {
        NetworkClient client = dataSource;
        return client.api.setPassword(NetworkClient.clientId, NetworkClient.clientSecret, requestBody);
    }

    public final Single<OtpValidateResponse> validateOtp(OtpValidateRequest requestBody) {
        NetworkClient client = dataSource;
        return client.api.validateOtp(NetworkClient.clientId, NetworkClient.clientSecret, requestBody);
    }

    public final Single<SignInResponse> refreshToken() {
        NetworkClient client = dataSource;
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "refresh_token");
        // The refresh token is read once, when this method runs.
        body.addProperty("refresh_token", AppUtils.getStoredString(client.context, "refreshToken"));
        Single<SignInResponse> request = client.api.getToken("basic", NetworkClient.clientId,
                NetworkClient.clientSecret, body);
        ResponseHandler mapCallback = new ResponseHandler(client, 1);
        Single<SignInResponse> mapped = request.map(mapCallback::saveSession);
        ResponseHandler secondCallback = new ResponseHandler(client, 2);
        // Callbacks 1, 2 and 3 are nested in that order: first through map, then two doOnError
        // layers (clear the session, then show the generic error).
        Single<SignInResponse> chained = mapped.doOnError(secondCallback::invoke);
        ResponseHandler thirdCallback = new ResponseHandler(client, 3);
        return chained.doOnError(thirdCallback::invoke);
    }
}
