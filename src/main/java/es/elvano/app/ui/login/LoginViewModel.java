package es.elvano.app.ui.login;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;
import callbacks.FunctionConsumer;
import com.google.gson.JsonObject;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;
import i5.i_2;
import i5.j_2;
import i6.l_2;
import j5.c_2;
import k5.b_2;
import app.login.listeners.CredentialsErrorHandler;
import app.login.listeners.LoginViewModelRunnable;
import app.login.listeners.RefreshTokenErrorHandler;
import app.login.listeners.SaveUserNameErrorHandler;
import app.login.listeners.SignInErrorHandler;
import app.login.listeners.SignInResponseHandler;
import app.login.listeners.SignOutErrorHandler;
import network.Util2;
import persistence.Persistence;
import remote.RemoteDataSource;
import remote.RemoteDataSourceAction;
import app.util.result.CertificateState;
import app.util.result.SuccessResult;
import t5.g_2;
import w5.e_2;

/**
 * View model for login. It covers sign-in, token refresh, the stored-credentials check, sign-out
 * and saving the user name. All five calls share one disposable field, so only the most recently
 * started subscription is held and disposed in onCleared.
 */
public final class LoginViewModel extends BaseViewModel {

    public MutableLiveData<CertificateState> getCredentialsLiveData;

    public MutableLiveData<CertificateState> refreshTokenLiveData;
    private final AuthRepository dataProvider;

    public MutableLiveData<CertificateState> saveUserNameLiveData;

    public MutableLiveData<CertificateState> signInLiveData;

    public MutableLiveData<CertificateState> signOutLiveData;

    private b_2 disposable;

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
     * A success with a null payload marks completion with no data. setSignOutEmpty and
     * setSaveUserNameEmpty follow the same pattern on their own LiveData.
     */
    private static final void setGetCredentialsEmpty(LoginViewModel viewModel) {
        viewModel.getCredentialsLiveData.setValue(new SuccessResult(null));
    }

    private static final void getCredentialsResult(l_2 function1, Object any) {
        function1.invoke(any);
    }


    private static final void refreshTokenFetched(l_2 function1, Object any) {
        function1.invoke(any);
    }


    private static final void refreshTokenResult(l_2 function1, Object any) {
        function1.invoke(any);
    }
    private static final void setSignOutEmpty(LoginViewModel viewModel) {
        viewModel.signOutLiveData.setValue(new SuccessResult(null));
    }
    private static final void signInFetched(l_2 function1, Object any) {
        function1.invoke(any);
    }
    private static final void signInResult(l_2 function1, Object any) {
        function1.invoke(any);
    }
    private static final void saveUserNameResult(l_2 function1, Object any) {
        function1.invoke(any);
    }
    private static final void setSaveUserNameEmpty(LoginViewModel viewModel) {
        viewModel.saveUserNameLiveData.setValue(new SuccessResult(null));
    }

    private static final void signOutResult(l_2 function1, Object any) {
        function1.invoke(any);
    }

    // Static entry points for the lambda bodies above
    public static void accessSetGetCredentialsEmpty(LoginViewModel viewModel) {
        setGetCredentialsEmpty(viewModel);
    }

    public static void accessRefreshTokenResult(l_2 function1, Object any) {
        refreshTokenResult(function1, any);
    }

    public static void accessGetCredentialsResult(l_2 function1, Object any) {
        getCredentialsResult(function1, any);
    }

    public static void accessSignInFetched(l_2 function1, Object any) {
        signInFetched(function1, any);
    }

    public static void accessSaveUserNameResult(l_2 function1, Object any) {
        saveUserNameResult(function1, any);
    }

    public static void accessSetSignOutEmpty(LoginViewModel viewModel) {
        setSignOutEmpty(viewModel);
    }

    public static void accessRefreshTokenFetched(l_2 function1, Object any) {
        refreshTokenFetched(function1, any);
    }

    public static void accessSignOutResult(l_2 function1, Object any) {
        signOutResult(function1, any);
    }

    public static void accessSetSaveUserNameEmpty(LoginViewModel viewModel) {
        setSaveUserNameEmpty(viewModel);
    }

    public static void accessSignInResult(l_2 function1, Object any) {
        signInResult(function1, any);
    }

    /**
     * No loading state is set here. The check runs synchronously on the stored user name when this
     * method is called, and only its outcome goes through the scheduler and handlers.
     */
    public final void callGetCredentials() {
        RemoteDataSource remoteDataSource = this.dataProvider.remoteDataSource;
        i5.a_2 ifEmpty;
        // Credentials exist only when a user name has been stored
        if (Persistence.getUserName(remoteDataSource.context).length() > 0) {
            ifEmpty = q5.a_2.a;
        } else {
            // The Throwable has no message, so the error handler learns only that no user name was
            // stored.
            Throwable error = new Throwable();
            ifEmpty = new q5.b_2(error, 0);
        }
        q5.d_2 doOnComplete = ifEmpty.c(e_2.a);
        i_2 mainThread = c_2.a();
        i5.a_2 completable = new q5.d_2(doOnComplete, mainThread, 0);
        LoginViewModelRunnable action = new LoginViewModelRunnable(this, 1);
        CredentialsErrorHandler consumer = new CredentialsErrorHandler(this);
        FunctionConsumer errorConsumer = new FunctionConsumer(26, consumer);
        p5.b_2 consumerObserver = new p5.b_2(action, errorConsumer);
        completable.a(consumerObserver);
        this.disposable = consumerObserver;
    }

    /**
     * The token request comes from AuthRepository, not from the RemoteDataSource API that
     * callSignIn uses.
     */
    public final void callRefreshToken() {
        Util2.setLoading(this.refreshTokenLiveData);
        g_2 singleScheduler = this.dataProvider.refreshToken().d(e_2.a);
        i_2 mainThread = c_2.a();
        j_2 single2 = new g_2(singleScheduler, mainThread, 0);
        // callSignIn uses the same handler class, with 1 instead of 0.
        SignInResponseHandler successHandler = new SignInResponseHandler(this, 0);
        FunctionConsumer successConsumer = new FunctionConsumer(22, successHandler);
        RefreshTokenErrorHandler consumer = new RefreshTokenErrorHandler(this);
        FunctionConsumer errorConsumer = new FunctionConsumer(23, consumer);
        p5.c_2 consumerObserver = new p5.c_2(0, successConsumer, errorConsumer);
        single2.b(consumerObserver);
        this.disposable = consumerObserver;
    }

    public final void callSignIn(final String user, final String password) {
        Util2.setLoading(this.signInLiveData);
        RemoteDataSource remoteDataSource = this.dataProvider.remoteDataSource;
        JsonObject object = new JsonObject();
        // These are the body fields of a password grant. The password is sent but not persisted
        // anywhere in this method.
        object.addProperty("grant_type", "password");
        object.addProperty("username", user);
        object.addProperty("password", password);
        Context context = remoteDataSource.context;
        // This is written before the request is sent. The user name therefore stays saved even
        // when sign-in fails, and callGetCredentials will then take its non-empty branch.
        Persistence.putString(context, "userName", user);
        j_2<SignInResponse> signInRequest = remoteDataSource.api.signIn("basic", RemoteDataSource.clientId, RemoteDataSource.clientSecret, object);
        // Two RemoteDataSourceAction callbacks (4 and 5) wrap the response stream ahead of this
        // view model's handlers. Both act on remoteDataSource, not on this view model.
        RemoteDataSourceAction firstCallback = new RemoteDataSourceAction(remoteDataSource, 4);
        t5.d_2 singleHolder = signInRequest.a(new FunctionConsumer(1, firstCallback));
        RemoteDataSourceAction secondCallback = new RemoteDataSourceAction(remoteDataSource, 5);
        FunctionConsumer consumerResponse = new FunctionConsumer(2, secondCallback);
        g_2 single = new t5.b_2(1, singleHolder, consumerResponse).d(e_2.a);
        i_2 mainThread = c_2.a();
        j_2 single2 = new g_2(single, mainThread, 0);
        SignInResponseHandler successHandler = new SignInResponseHandler(this, 1);
        FunctionConsumer successConsumer = new FunctionConsumer(24, successHandler);
        SignInErrorHandler consumer = new SignInErrorHandler(this);
        FunctionConsumer errorConsumer = new FunctionConsumer(25, consumer);
        p5.c_2 consumerObserver = new p5.c_2(0, successConsumer, errorConsumer);
        single2.b(consumerObserver);
        this.disposable = consumerObserver;
    }

    public final void callSignOut() {
        Util2.setLoading(this.signOutLiveData);
        // Sign-out itself is done by AuthRepository. Here its completion or error is only observed
        // and routed to the handlers.
        q5.d_2 doOnUi = this.dataProvider.signOut().c(e_2.a);
        i_2 mainThread = c_2.a();
        i5.a_2 completable = new q5.d_2(doOnUi, mainThread, 0);
        LoginViewModelRunnable action = new LoginViewModelRunnable(this, 0);
        SignOutErrorHandler consumer = new SignOutErrorHandler(this);
        FunctionConsumer errorConsumer = new FunctionConsumer(21, consumer);
        p5.b_2 consumerObserver = new p5.b_2(action, errorConsumer);
        completable.a(consumerObserver);
        this.disposable = consumerObserver;
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        b_2 disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    /**
     * An empty userName saved here makes callGetCredentials take its error branch afterwards.
     */
    public final void saveUserName(String userName) {
        Util2.setLoading(this.saveUserNameLiveData);
        RemoteDataSource remoteDataSource = this.dataProvider.remoteDataSource;
        Context context = remoteDataSource.context;
        // This is the same "userName" key that callSignIn writes. The write is synchronous, so it
        // happens even if the view model is cleared before the completable runs.
        Persistence.putString(context, "userName", userName);
        // The source is already complete. It only routes success through the same scheduler and
        // observer path as the other calls.
        i5.a_2 complete = q5.a_2.a;
        q5.d_2 doOnUi = complete.c(e_2.a);
        i_2 mainThread = c_2.a();
        i5.a_2 completable = new q5.d_2(doOnUi, mainThread, 0);
        LoginViewModelRunnable action = new LoginViewModelRunnable(this, 2);
        SaveUserNameErrorHandler consumer = new SaveUserNameErrorHandler(this);
        FunctionConsumer errorConsumer = new FunctionConsumer(27, consumer);
        p5.b_2 consumerObserver = new p5.b_2(action, errorConsumer);
        completable.a(consumerObserver);
        this.disposable = consumerObserver;
    }

    /**
     * These getters expose each field typed as read-only LiveData. The fields themselves are also
     * public.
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
