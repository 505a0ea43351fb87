/*
 * Shared base for the data-layer tests. It starts the stub backend once per class. Before each
 * test it points NetworkClient's base URL at the stub and rebuilds AuthRepository around a new
 * NetworkClient. signIn makes the real sign-in call the way the login flow does. error() runs a
 * call that must fail and returns the ErrorBase the app would build from it, and pref reads a
 * stored string.
 */
package es.elvano.app.data;

import android.app.Application;
import android.content.Context;

import app.network.NetworkClient;
import app.network.ResponseHandler;
import auth.AuthRepository;
import backend.stub.StubBackend;

import com.google.gson.JsonObject;

import es.elvano.app.core.util.AppUtils;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.data.responses.base.ErrorBase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the stub backend once per class and points a fresh NetworkClient and AuthRepository at it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class StubTest {
    /**
     * Static, so every test in a class shares the one stub and its stored state.
     */
    static StubBackend stub;
    Context context;
    NetworkClient client;
    AuthRepository repository;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new StubBackend(0).start();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void newClient() {
        // Set before the NetworkClient below is built, so the new client targets the stub.
        NetworkClient.baseUrl = stub.baseUrl();
        context = RuntimeEnvironment.getApplication();
        // Cleared so getInstance builds a new repository instead of returning the previous test's
        // one.
        AuthRepository.instance = null;
        repository = AuthRepository.getInstance(new NetworkClient(context));
        client = repository.dataSource;
    }

    /** Sign-in as LoginViewModel.callSignIn makes it: save the session, clear it on an error. */
    SignInResponse signIn(String user, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "password");
        body.addProperty("username", user);
        body.addProperty("password", password);
        AppUtils.saveString(context, "userName", user);
        // Mode 4 saves the session on success and mode 5 handles the error. SessionRulesTest
        // checks that a failed sign-in leaves a blank access token. blockingGet rethrows the
        // failure for error() to catch.
        return client.api.signIn("basic", NetworkClient.clientId, NetworkClient.clientSecret, body)
                .map(new ResponseHandler(client, 4)::saveSession)
                .doOnError(new ResponseHandler(client, 5)::invoke)
                .blockingGet();
    }

    /** The ErrorBase the app's error handlers build from a failed call. */
    static ErrorBase error(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            // blockingGet wraps a checked exception such as a timeout in a RuntimeException, so
            // its cause is taken. An HttpException is kept whole because its response carries the
            // status and body. An unchecked exception with no cause is used as it is.
            Throwable cause = e.getCause() != null && !(e instanceof retrofit2.HttpException) ? e.getCause() : e;
            return new ErrorBase(cause, ErrorBase.ErrorType.DEFAULT);
        }
        // A call that succeeds fails the test here.
        throw new AssertionError("the call did not fail");
    }

    String pref(String key) {
        return AppUtils.getStoredString(context, key);
    }
}
