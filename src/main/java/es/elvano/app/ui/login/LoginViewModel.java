/*
 * Backs the login screen with five asynchronous operations: checking for stored credentials,
 * signing in with user and password, refreshing the token, signing out and saving the user name.
 * Each has its own LiveData. Every call except callGetCredentials first sets it to loading, then
 * builds a Single or Completable that subscribes on the io scheduler, observes on the main thread
 * and hands results to handler objects constructed with this view model. The stored "userName"
 * string is written by saveUserName and read by callGetCredentials. All calls share one disposable
 * field that onCleared disposes.
 */
package es.elvano.app.ui.login;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;
import app.callbacks.ViewModelCallback;
import app.network.NetworkClient;
import app.network.ResponseHandler;
import com.google.gson.JsonObject;
import es.elvano.app.core.util.AppUtils;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import app.login.listeners.CredentialsErrorHandler;
import app.login.listeners.LoginViewModelRunnable;
import app.login.listeners.RefreshTokenErrorHandler;
import app.login.listeners.SaveUserNameErrorHandler;
import app.login.listeners.SignInErrorHandler;
import app.login.listeners.SignInResponseHandler;
import app.login.listeners.SignOutErrorHandler;
import network.StateUtils;
import app.network.NetworkClient;
import app.network.ResponseHandler;
import es.elvano.app.core.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.util.result.CertificateState;
import app.util.result.SuccessResult;

public final class LoginViewModel extends BaseViewModel {

    public MutableLiveData<CertificateState> getCredentialsLiveData;

    public MutableLiveData<CertificateState> refreshTokenLiveData;
    private final AuthRepository dataProvider;

    public MutableLiveData<CertificateState> saveUserNameLiveData;

    public MutableLiveData<CertificateState> signInLiveData;

    public MutableLiveData<CertificateState> signOutLiveData;

    /**
     * Holds only the subscription from the latest call; each of the five operations overwrites it.
     */
    private Disposable disposable;

    public LoginViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        this.signInLiveData = new MutableLiveData<>();
        this.refreshTokenLiveData = new MutableLiveData<>();
        this.getCredentialsLiveData = new MutableLiveData<>();
        this.signOutLiveData = new MutableLiveData<>();
        this.saveUserNameLiveData = new MutableLiveData<>();
    }

    /**
     * Publishes a SuccessResult with no payload. The three set...Empty helpers do this for
     * credentials, sign-out and saving the user name, and take the view model explicitly because
     * they are static.
     */
    private static final void setGetCredentialsEmpty(LoginViewModel viewModel) {
        viewModel.getCredentialsLiveData.setValue(new SuccessResult(null));
    }

    /**
     * Passes the value or throwable to the callback unchanged, like the other forwarding helpers
     * here.
     */
    private static final void getCredentialsResult(Function1 function1, Object any) {
        function1.invoke(any);
    }


    private static final void refreshTokenFetched(Function1 function1, Object any) {
        function1.invoke(any);
    }


    private static final void refreshTokenResult(Function1 function1, Object any) {
        function1.invoke(any);
    }
    private static final void setSignOutEmpty(LoginViewModel viewModel) {
        viewModel.signOutLiveData.setValue(new SuccessResult(null));
    }
    private static final void signInFetched(Function1 function1, Object any) {
        function1.invoke(any);
    }
    private static final void signInResult(Function1 function1, Object any) {
        function1.invoke(any);
    }
    private static final void saveUserNameResult(Function1 function1, Object any) {
        function1.invoke(any);
    }
    private static final void setSaveUserNameEmpty(LoginViewModel viewModel) {
        viewModel.saveUserNameLiveData.setValue(new SuccessResult(null));
    }

    private static final void signOutResult(Function1 function1, Object any) {
        function1.invoke(any);
    }

    // Static entry points for the lambda bodies above
    public static void accessSetGetCredentialsEmpty(LoginViewModel viewModel) {
        // Public static wrappers expose the private helpers outside this class.
        setGetCredentialsEmpty(viewModel);
    }

    public static void accessRefreshTokenResult(Function1 function1, Object any) {
        refreshTokenResult(function1, any);
    }

    public static void accessGetCredentialsResult(Function1 function1, Object any) {
        getCredentialsResult(function1, any);
    }

    public static void accessSignInFetched(Function1 function1, Object any) {
        signInFetched(function1, any);
    }

    public static void accessSaveUserNameResult(Function1 function1, Object any) {
        saveUserNameResult(function1, any);
    }

    public static void accessSetSignOutEmpty(LoginViewModel viewModel) {
        setSignOutEmpty(viewModel);
    }

    public static void accessRefreshTokenFetched(Function1 function1, Object any) {
        refreshTokenFetched(function1, any);
    }

    public static void accessSignOutResult(Function1 function1, Object any) {
        signOutResult(function1, any);
    }

    public static void accessSetSaveUserNameEmpty(LoginViewModel viewModel) {
        setSaveUserNameEmpty(viewModel);
    }

    public static void accessSignInResult(Function1 function1, Object any) {
        signInResult(function1, any);
    }

    public final void callGetCredentials() {
        // No loading state is set here, unlike the other four operations.
        NetworkClient remoteDataSource = this.dataProvider.dataSource;
        Completable ifEmpty;
        // Credentials exist only when a user name has been stored
        if (AppUtils.getStoredString(remoteDataSource.context, "userName").length() > 0) {
            // Example: a stored "user1" has length 5, so this completes at once and
            // LoginViewModelRunnable variant 1 runs. An empty stored value takes the error branch
            // below instead.
            ifEmpty = Completable.complete();
        } else {
            // The error is a bare Throwable with no message; only its arrival at
            // CredentialsErrorHandler signals the absent case.
            Throwable error = new Throwable();
            ifEmpty = Completable.error(error);
        }
        Completable doOnComplete = ifEmpty.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = doOnComplete.observeOn(mainThread);
        LoginViewModelRunnable action = new LoginViewModelRunnable(this, 1);
        CredentialsErrorHandler consumer = new CredentialsErrorHandler(this);
        // ViewModelCallback wraps each handler with a numeric tag. The final subscribers in this
        // class use tags 21 to 27, and callSignIn uses 1 and 2 for its inner operators.
        ViewModelCallback errorConsumer = new ViewModelCallback(26, consumer);
        this.disposable = completable.subscribe(action, errorConsumer);
    }

    /**
     * The token request comes from AuthRepository, not from the NetworkClient API that
     * callSignIn uses.
     */
    public final void callRefreshToken() {
        StateUtils.setLoading(this.refreshTokenLiveData);
        // Tokens come from AuthRepository.refreshToken, and the request is moved to the io
        // scheduler.
        Single<SignInResponse> singleScheduler = this.dataProvider.refreshToken().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single<SignInResponse> single2 = singleScheduler.observeOn(mainThread);
        // SignInResponseHandler is shared with callSignIn, told apart by its second argument: 0
        // here and 1 there.
        SignInResponseHandler successHandler = new SignInResponseHandler(this, 0);
        ViewModelCallback successConsumer = new ViewModelCallback(22, successHandler);
        RefreshTokenErrorHandler consumer = new RefreshTokenErrorHandler(this);
        ViewModelCallback errorConsumer = new ViewModelCallback(23, consumer);
        this.disposable = single2.subscribe(successConsumer, errorConsumer);
    }

    public final void callSignIn(final String user, final String password) {
        StateUtils.setLoading(this.signInLiveData);
        NetworkClient remoteDataSource = this.dataProvider.dataSource;
        // Request body for a password grant, with grant_type, username and password as JSON
        // properties.
        JsonObject object = new JsonObject();
        object.addProperty("grant_type", "password");
        object.addProperty("username", user);
        object.addProperty("password", password);
        Context context = remoteDataSource.context;
        // The user name is stored by saveUserName once sign-in succeeded, so a failed sign-in
        // leaves callGetCredentials on its empty branch.
        Single<SignInResponse> signInRequest = remoteDataSource.api.signIn("basic", NetworkClient.clientId, NetworkClient.clientSecret, object);
        // Two ResponseHandler callbacks (4 and 5) wrap the response stream ahead of this view
        // model's handlers: 4 saves the session, 5 clears it on error. Both act on
        // remoteDataSource, not on this view model.
        ResponseHandler firstCallback = new ResponseHandler(remoteDataSource, 4);
        // map runs the wrapped callback on the response before it reaches this view model, so
        // SignInResponseHandler receives whatever that callback returns.
        Single<SignInResponse> singleHolder = signInRequest.map(new ViewModelCallback(1, firstCallback));
        ResponseHandler secondCallback = new ResponseHandler(remoteDataSource, 5);
        ViewModelCallback consumerResponse = new ViewModelCallback(2, secondCallback);
        // doOnError only observes the failure, and the error still reaches SignInErrorHandler.
        // Because subscribeOn moves the whole upstream subscription, the map and doOnError steps
        // also run on io.
        Single<SignInResponse> single = singleHolder.doOnError(consumerResponse).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // LiveData.setValue must run on the main thread, hence the switch before the handlers.
        Single<SignInResponse> single2 = single.observeOn(mainThread);
        SignInResponseHandler successHandler = new SignInResponseHandler(this, 1);
        ViewModelCallback successConsumer = new ViewModelCallback(24, successHandler);
        SignInErrorHandler consumer = new SignInErrorHandler(this);
        ViewModelCallback errorConsumer = new ViewModelCallback(25, consumer);
        this.disposable = single2.subscribe(successConsumer, errorConsumer);
    }

    public final void callSignOut() {
        StateUtils.setLoading(this.signOutLiveData);
        // Sign-out is delegated to AuthRepository; only its completion or error reaches the
        // handlers.
        Completable doOnUi = this.dataProvider.signOut().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = doOnUi.observeOn(mainThread);
        // LoginViewModelRunnable is shared across three calls, told apart by its second argument:
        // 0 for sign-out, 1 for credentials and 2 for saving the user name.
        LoginViewModelRunnable action = new LoginViewModelRunnable(this, 0);
        SignOutErrorHandler consumer = new SignOutErrorHandler(this);
        ViewModelCallback errorConsumer = new ViewModelCallback(21, consumer);
        this.disposable = completable.subscribe(action, errorConsumer);
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Disposes only the last stored subscription before the base class clears its own state.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    public final void saveUserName(String userName) {
        StateUtils.setLoading(this.saveUserNameLiveData);
        NetworkClient remoteDataSource = this.dataProvider.dataSource;
        Context context = remoteDataSource.context;
        // The name is written synchronously on the calling thread, before the Completable is
        // built.
        AppUtils.saveString(context, "userName", userName);
        // Completable.complete never errors, so the runnable with variant 2 is the path taken. The
        // Completable only carries that completion over to the main thread.
        Completable complete = Completable.complete();
        Completable doOnUi = complete.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = doOnUi.observeOn(mainThread);
        LoginViewModelRunnable action = new LoginViewModelRunnable(this, 2);
        SaveUserNameErrorHandler consumer = new SaveUserNameErrorHandler(this);
        ViewModelCallback errorConsumer = new ViewModelCallback(27, consumer);
        this.disposable = completable.subscribe(action, errorConsumer);
    }

    /**
     * Each getter returns the matching public mutable field, typed as read-only LiveData.
     */
    public final LiveData<CertificateState> getCredentialsLiveData() {
        return this.getCredentialsLiveData;
    }

    public final LiveData<CertificateState> getRefreshTokenLiveData() {
        return this.refreshTokenLiveData;
    }

    public final LiveData<CertificateState> getSignInLiveData() {
        return this.signInLiveData;
    }

    public final LiveData<CertificateState> getSignOutLiveData() {
        return this.signOutLiveData;
    }

    public final LiveData<CertificateState> saveUserNameLiveData() {
        return this.saveUserNameLiveData;
    }
}
