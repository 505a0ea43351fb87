/*
 * Backs the main web view screen with its sign-in and session calls: OTP recovery and validation,
 * password setting, user info, token refresh, sign-out, push-token registration and user-name
 * saving. Each call method sets its LiveData to loading, runs a request from AuthRepository or its
 * NetworkClient on the io scheduler, and hands the result to callback objects on the Android main
 * thread, which reach back through the static dispatch methods. The OTP flow shares state across
 * calls: callRecoverUser stores logonname, callValidateOtp reuses it trimmed and stores otpInput,
 * and callSetPassword sends that otpInput, so they must run in that order. refreshTokenSync is a
 * blocking refresh serialized by a one-permit semaphore, and onCleared disposes the last stored
 * subscription.
 */
package es.elvano.app.ui.mainwebview;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.ViewModelCallback;
import app.network.NetworkClient;
import app.ui2.ViewModelActionRunnable;
import app.ui2.ViewModelDispatcher;
import app.ui2.RecoverUserOtpErrorHandler;
import app.ui2.RefreshTokenErrorHandler;
import app.ui2.RegisterFcmTokenErrorHandler;
import app.ui2.ResponseHandler;
import app.ui2.SaveUserNameErrorHandler;
import app.ui2.SetPasswordErrorHandler;
import app.ui2.SignOutErrorHandler;
import app.ui2.UserInfoErrorHandler;
import app.ui2.ValidateOtpErrorHandler;

import auth.AuthRepository;

import es.elvano.app.data.repository.remote.entities.OtpRecoverRequest;
import es.elvano.app.data.repository.remote.entities.OtpValidateRequest;
import es.elvano.app.data.repository.remote.entities.RegisterFcmTokenRequest;
import es.elvano.app.data.repository.remote.entities.SetPasswordRequest;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;

import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import network.StateUtils;

import app.util.result.CertificateState;
import app.util.result.SuccessResult;

import app.session.SessionManager;

import es.elvano.app.core.util.AppUtils;


public final class MainWebViewViewModel extends BaseViewModel {
    private final AuthRepository dataProvider;
    /**
     * Holds the subscription of the latest call only; every call method overwrites it, and
     * onCleared disposes whatever it holds at that moment.
     */
    private Disposable disposable;
    /**
     * Written by callRecoverUser and read, trimmed, by callValidateOtp; it starts as an empty
     * string so the trim has a value before any recovery has run.
     */
    private String logonname;
    /**
     * Written by callValidateOtp and sent again by callSetPassword, so setting a password relies
     * on a validation having run first.
     */
    private String otpInput;
    private String password;
    /**
     * The LiveData fields are public and mutable so the callbacks can post to them; the getters
     * below hand observers the read-only LiveData view.
     */
    public MutableLiveData<CertificateState> recoverUserOTPLiveData;
    /**
     * One permit shared by all refreshTokenSync callers, so only one blocking refresh runs at a
     * time.
     */
    private final Semaphore available;
    public MutableLiveData<CertificateState> validateOTPLiveData;
    public MutableLiveData<CertificateState> userInfoLiveData;
    public MutableLiveData<CertificateState> signOutLiveData;
    public MutableLiveData<CertificateState> setPasswordLiveData;
    public MutableLiveData<CertificateState> refreshTokenLiveData;
    public MutableLiveData<CertificateState> saveUserNameLiveData;
    public MutableLiveData<CertificateState> registerFcmTokenLiveData;

    public MainWebViewViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        this.logonname = "";
        this.otpInput = "";
        this.password = "";
        this.recoverUserOTPLiveData = new MutableLiveData<>();
        this.validateOTPLiveData = new MutableLiveData<>();
        this.setPasswordLiveData = new MutableLiveData<>();
        this.userInfoLiveData = new MutableLiveData<>();
        this.signOutLiveData = new MutableLiveData<>();
        this.refreshTokenLiveData = new MutableLiveData<>();
        this.registerFcmTokenLiveData = new MutableLiveData<>();
        this.saveUserNameLiveData = new MutableLiveData<>();
        // Fair mode makes threads waiting for the permit proceed in arrival order, so a waiting
        // refresh is not overtaken by later callers.
        this.available = new Semaphore(1, true);
    }

    // Entry points used by the callback classes to reach the private lambda bodies below.
    public static void dispatchRefreshTokenError(Function1 function1, Object value) {
        invokeRefreshTokenErrorCallback(function1, value);
    }

    public static void dispatchRegisterFcmTokenError(Function1 function1, Object value) {
        invokeRegisterFcmTokenErrorCallback(function1, value);
    }

    public static void dispatchSaveUserNameError(Function1 function1, Object value) {
        invokeSaveUserNameErrorCallback(function1, value);
    }

    public static void dispatchValidateOtpError(Function1 function1, Object value) {
        invokeValidateOtpErrorCallback(function1, value);
    }

    /**
     * The completion entry points set their LiveData to success directly, unlike the Function1
     * ones, which forward a value to a handler.
     */
    public static void dispatchSaveUserNameComplete(MainWebViewViewModel model) {
        resetSaveUserNameLiveData(model);
    }

    public static void dispatchRecoverUserComplete(MainWebViewViewModel model) {
        resetRecoverUserLiveData(model);
    }

    public static void dispatchSignOutError(Function1 function1, Object value) {
        invokeSignOutErrorCallback(function1, value);
    }

    public static void dispatchValidateOtpSuccess(Function1 function1, Object value) {
        invokeValidateOtpCallback(function1, value);
    }

    public static void dispatchRecoverUserError(Function1 function1, Object value) {
        invokeRecoverUserErrorCallback(function1, value);
    }

    public static void dispatchSignOutComplete(MainWebViewViewModel model) {
        resetSignOutLiveData(model);
    }

    public static void dispatchUserInfoSuccess(Function1 function1, Object value) {
        invokeUserInfoCallback(function1, value);
    }

    public static void dispatchUserInfoError(Function1 function1, Object value) {
        invokeUserInfoErrorCallback(function1, value);
    }

    public static void dispatchRefreshTokenSuccess(Function1 function1, Object value) {
        invokeRefreshTokenCallback(function1, value);
    }

    public static void dispatchSetPasswordError(Function1 function1, Object value) {
        invokeSetPasswordErrorCallback(function1, value);
    }

    public static void dispatchSetPasswordSuccess(Function1 function1, Object value) {
        invokeSetPasswordCallback(function1, value);
    }

    public static void dispatchRegisterFcmTokenComplete(MainWebViewViewModel model) {
        resetRegisterFcmTokenLiveData(model);
    }

    public final String getLogonname() {
        return this.logonname;
    }

    public final void setLogonname(String logonname) {
        this.logonname = logonname;
    }

    public final String getOtpInput() {
        return this.otpInput;
    }

    public final void setOtpInput(String otpInput) {
        this.otpInput = otpInput;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final LiveData<CertificateState> getRecoverUserOTPLiveData() {
        return this.recoverUserOTPLiveData;
    }

    public final LiveData<CertificateState> getValidateOTPLiveData() {
        return this.validateOTPLiveData;
    }

    public final LiveData<CertificateState> getSetPasswordLiveData() {
        return this.setPasswordLiveData;
    }

    public final LiveData<CertificateState> getUserInfoLiveData() {
        return this.userInfoLiveData;
    }

    public final LiveData<CertificateState> getSignOutLiveData() {
        return this.signOutLiveData;
    }

    public final LiveData<CertificateState> getRefreshTokenLiveData() {
        return this.refreshTokenLiveData;
    }

    public final LiveData<CertificateState> saveUserNameLiveData() {
        return this.saveUserNameLiveData;
    }

    /**
     * Completion of the recovery request ends here: the LiveData moves from loading to a success
     * with a null payload, since a Completable carries no value.
     */
    private static final void resetRecoverUserLiveData(MainWebViewViewModel model) {
        model.recoverUserOTPLiveData.setValue(new SuccessResult(null));
    }

    /**
     * Stores logonname untrimmed before sending, so callValidateOtp can reuse it; completion and
     * errors come back on the main thread through the runnable and RecoverUserOtpErrorHandler.
     */
    public final void callRecoverUser(String logonname) {
        this.logonname = logonname;
        StateUtils.setLoading(this.recoverUserOTPLiveData);
        Completable complete = this.dataProvider.recoverOtp(new OtpRecoverRequest(logonname)).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable observed = complete.observeOn(mainThread);
        ViewModelActionRunnable viewModelActionRunnable = new ViewModelActionRunnable(this, 3);
        ViewModelDispatcher viewModelDispatcher = new ViewModelDispatcher(3, new RecoverUserOtpErrorHandler(this));
        Disposable callbackObserver = observed.subscribe(viewModelActionRunnable, viewModelDispatcher);
        this.disposable = callbackObserver;
    }

    /**
     * Each private invoke method applies the given handler to the value and returns nothing.
     */
    private static final void invokeRecoverUserErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    // The token counts as invalid 300 seconds before its stored expiration.
    public final boolean invalidToken() {
        // Reads the token from the session store and the expiry from shared preferences through
        // the store's context reference; if that context is gone, the result stays invalid.
        SessionManager tokenStore = this.dataProvider.dataSource.tokenStore;
        Context context = tokenStore.contextRef.get();
        boolean invalid = true;
        if (context != null) {
            String token = tokenStore.getAccessToken();
            // Example: with a stored expiry of 10000 s the token is valid up to now = 9700 s and
            // invalid from 9701 s; a missing key defaults to 0, which makes any current time
            // invalid, as does a null or empty token.
            if (token != null && token.length() != 0 && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                    <= context.getSharedPreferences("r3.b", Context.MODE_PRIVATE).getLong("expirationTimestamp", 0L) - 300) {
                invalid = false;
            }
        }
        return invalid;
    }

    // The SAP cookies count as invalid 6360 seconds before the stored expiration.
    public final boolean invalidSAPCookies() {
        SessionManager tokenStore = this.dataProvider.dataSource.tokenStore;
        Context context = tokenStore.contextRef.get();
        boolean invalid = true;
        if (context != null) {
            String token = tokenStore.getAccessToken();
            // Same test as invalidToken with a wider margin: a stored expiry of 10000 s keeps the
            // cookies valid only up to now = 3640 s.
            if (token != null && token.length() != 0 && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                    <= context.getSharedPreferences("r3.b", Context.MODE_PRIVATE).getLong("expirationTimestamp", 0L) - 6360) {
                invalid = false;
            }
        }
        return invalid;
    }

    /**
     * Asynchronous refresh: success goes to ResponseHandler and errors to RefreshTokenErrorHandler
     * on the main thread; callers that need the new token at once use refreshTokenSync instead.
     */
    public final void callRefreshToken() {
        StateUtils.setLoading(this.refreshTokenLiveData);
        Single observed = this.dataProvider.refreshToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Disposable callbackObserver = observed.subscribe(new ViewModelCallback(29, new ResponseHandler(this, 0)),
                new ViewModelDispatcher(0, new RefreshTokenErrorHandler(this)));
        this.disposable = callbackObserver;
    }

    private static final void invokeRefreshTokenCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void invokeRefreshTokenErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    /**
     * Blocks the calling thread until the refresh finishes and returns the refresh token the store
     * holds afterwards.
     */
    public final String refreshTokenSync() {
        // Waits for the permit even if the thread is interrupted, so an interrupt never skips the
        // refresh.
        this.available.acquireUninterruptibly();
        SessionManager tokenStore = this.dataProvider.dataSource.tokenStore;
        // The refresh runs here, blocking, so the caller reads the new session afterwards; a
        // failed refresh still gives the permit back.
        try {
            this.dataProvider.refreshToken().blockingGet();
        } catch (RuntimeException e) {
            this.available.release();
            throw e;
        }
        // Read while the permit is still held, so another refreshTokenSync caller cannot replace
        // the token between this refresh and this read.
        String token = tokenStore.getRefreshToken();
        this.available.release();
        return token;
    }

    /**
     * Registers the push token with the backend and keeps a local copy; completion and errors
     * return on the main thread.
     */
    public final void callRegisterFcmToken(String token, String username) {
        StateUtils.setLoading(this.registerFcmTokenLiveData);
        NetworkClient client = this.dataProvider.dataSource;
        Locale locale = Locale.getDefault();
        // The literal lowercased stays "pro", which is not "pre", so environmentName comes out as
        // PRO; the default locale only affects the case mapping.
        String environment = "pro".toLowerCase(locale);
        String environmentName = environment.equals("pre") ? "PRE" : "PRO";
        RegisterFcmTokenRequest request = new RegisterFcmTokenRequest(token, username, "Android", environmentName);
        Context context = client.context;
        // The token is saved locally before the request is built into a call, so the copy is kept
        // even when registration fails.
        AppUtils.saveString(context, "fcmToken", token);
        String clientId = NetworkClient.clientId;
        String clientSecret = NetworkClient.clientSecret;
        // Goes to the API directly with the client credentials instead of through AuthRepository.
        Completable complete = client.api.registerFcmToken(clientId, clientSecret, request).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable observed = complete.observeOn(mainThread);
        ViewModelActionRunnable viewModelActionRunnable = new ViewModelActionRunnable(this, 1);
        ViewModelDispatcher viewModelDispatcher = new ViewModelDispatcher(1, new RegisterFcmTokenErrorHandler(this));
        Disposable callbackObserver = observed.subscribe(viewModelActionRunnable, viewModelDispatcher);
        this.disposable = callbackObserver;
    }

    private static final void resetRegisterFcmTokenLiveData(MainWebViewViewModel model) {
        model.registerFcmTokenLiveData.setValue(new SuccessResult(null));
    }

    private static final void invokeRegisterFcmTokenErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    /**
     * Sends the otpInput kept from callValidateOtp together with the new password; if no
     * validation ran, that value is still the empty string set in the constructor.
     */
    public final void callSetPassword(String password, String action) {
        this.password = password;
        StateUtils.setLoading(this.setPasswordLiveData);
        Single observed = this.dataProvider.setPassword(new SetPasswordRequest(this.otpInput, password, action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Disposable callbackObserver = observed.subscribe(new ViewModelDispatcher(4, new ResponseHandler(this, 1)),
                new ViewModelDispatcher(5, new SetPasswordErrorHandler(this)));
        this.disposable = callbackObserver;
    }

    private static final void invokeSetPasswordCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void invokeSetPasswordErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    /**
     * Same pattern as callRecoverUser: loading first, then completion or the sign-out error
     * handler on the main thread.
     */
    public final void callSignOut() {
        StateUtils.setLoading(this.signOutLiveData);
        Completable complete = this.dataProvider.signOut().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable observed = complete.observeOn(mainThread);
        ViewModelActionRunnable viewModelActionRunnable = new ViewModelActionRunnable(this, 2);
        ViewModelDispatcher viewModelDispatcher = new ViewModelDispatcher(2, new SignOutErrorHandler(this));
        Disposable callbackObserver = observed.subscribe(viewModelActionRunnable, viewModelDispatcher);
        this.disposable = callbackObserver;
    }

    private static final void resetSignOutLiveData(MainWebViewViewModel model) {
        model.signOutLiveData.setValue(new SuccessResult(null));
    }

    private static final void invokeSignOutErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    /**
     * Fetches user info straight from the API with the client credentials; success goes to
     * ResponseHandler and errors to UserInfoErrorHandler on the main thread.
     */
    public final void callUserInfo() {
        StateUtils.setLoading(this.userInfoLiveData);
        String clientId = NetworkClient.clientId;
        String clientSecret = NetworkClient.clientSecret;
        Single observed = this.dataProvider.dataSource.api.getUserInfo("oauth", clientId, clientSecret).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable callbackObserver = observed.subscribe(new ViewModelDispatcher(8, new ResponseHandler(this, 2)),
                new ViewModelDispatcher(9, new UserInfoErrorHandler(this)));
        this.disposable = callbackObserver;
    }

    private static final void invokeUserInfoCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void invokeUserInfoErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    public final void callValidateOtp(String otpInput) {
        this.otpInput = otpInput;
        StateUtils.setLoading(this.validateOTPLiveData);
        // Trimming drops spaces around the name stored during recovery, e.g. " user1 " is sent as
        // "user1"; the OTP itself is sent exactly as given.
        Single observed = this.dataProvider.validateOtp(new OtpValidateRequest(StringsKt.trim((CharSequence) this.logonname).toString(), otpInput)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable callbackObserver = observed.subscribe(new ViewModelDispatcher(6, new ResponseHandler(this, 3)),
                new ViewModelDispatcher(7, new ValidateOtpErrorHandler(this)));
        this.disposable = callbackObserver;
    }

    private static final void invokeValidateOtpCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    private static final void invokeValidateOtpErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    /**
     * The name is written to local storage synchronously on the caller's thread; the
     * already-completed Completable only routes completion through the main thread, so the
     * LiveData goes from loading to success in a later step.
     */
    public final void saveUserName(String userName) {
        StateUtils.setLoading(this.saveUserNameLiveData);
        NetworkClient client = this.dataProvider.dataSource;
        Context context = client.context;
        AppUtils.saveString(context, "userName", userName);
        Completable complete = Completable.complete();
        Completable observed = complete.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ViewModelActionRunnable viewModelActionRunnable = new ViewModelActionRunnable(this, 0);
        ViewModelCallback viewModelCallback = new ViewModelCallback(28, new SaveUserNameErrorHandler(this));
        Disposable callbackObserver = observed.subscribe(viewModelActionRunnable, viewModelCallback);
        this.disposable = callbackObserver;
    }

    private static final void resetSaveUserNameLiveData(MainWebViewViewModel model) {
        model.saveUserNameLiveData.setValue(new SuccessResult(null));
    }

    private static final void invokeSaveUserNameErrorCallback(Function1 function1, Object value) {
        function1.invoke(value);
    }

    /**
     * Disposes the latest subscription so its callbacks stop updating this model once it is
     * cleared; earlier subscriptions had already been replaced in the field.
     */
    @Override
    public void onCleared() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }
}
