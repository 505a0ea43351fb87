/*
 * Runs registration in three requests: registering with ccc, dni and email, validating a one-time
 * code, and setting a password. Each call method stores its inputs and puts a loading state on
 * that step's LiveData. It then subscribes on the io scheduler and delivers on the main thread to
 * a shared success handler class and a step-specific error handler. Later steps read earlier
 * fields: validation sends the stored logonname and password setting sends the stored code. So the
 * values must be in place before those calls, and the call methods never set logonname.
 */
package es.elvano.app.ui.register;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;

import es.elvano.app.data.repository.remote.entities.OtpValidateRequest;
import es.elvano.app.data.repository.remote.entities.SetPasswordRequest;
import es.elvano.app.data.repository.remote.entities.UserRegisterRequest;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.text.StringsKt;

import network.StateUtils;

import app.register.RegisterErrorHandler;
import app.register.RegisterSuccessHandler;
import app.register.SetPasswordErrorHandler;
import app.register.ValidateOtpErrorHandler;

import app.network.NetworkClient;

import app.util.result.CertificateState;

public final class RegisterViewModel extends BaseViewModel {
    private final AuthRepository dataProvider;
    /**
     * One LiveData per step, so observers can tell which request a state belongs to.
     */
    public MutableLiveData<CertificateState> registerLiveData;

    public MutableLiveData<CertificateState> validateOTPLiveData;

    public MutableLiveData<CertificateState> setPasswordLiveData;

    /**
     * These fields keep the last inputs the screen gave, for reuse by later steps and by the
     * getters.
     */
    private String ccc;

    private String dni;

    private String email;

    private String logonname;

    private String otpInput;

    private String password;

    /**
     * Only the latest subscription is kept: each call method replaces it, and onCleared disposes
     * what it holds.
     */
    private Disposable disposable;

    public RegisterViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        this.ccc = "";
        this.dni = "";
        this.email = "";
        this.logonname = "";
        this.otpInput = "";
        this.password = "";
        this.registerLiveData = new MutableLiveData<>();
        this.validateOTPLiveData = new MutableLiveData<>();
        this.setPasswordLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<CertificateState> getRegisterLiveData() {
        return this.registerLiveData;
    }

    public final MutableLiveData<CertificateState> getSetPasswordLiveData() {
        return this.setPasswordLiveData;
    }

    public final MutableLiveData<CertificateState> getValidateOTPLiveData() {
        return this.validateOTPLiveData;
    }

    public final void callRegisterUser(String ccc, String dni, String email) {
        this.ccc = ccc;
        this.dni = dni;
        this.email = email;
        StateUtils.setLoading(this.registerLiveData);
        NetworkClient networkClient = this.dataProvider.dataSource;
        UserRegisterRequest request = new UserRegisterRequest(ccc, dni, email);
        // The integer separates the three steps that share RegisterSuccessHandler: 0 here, 1 in
        // callSetPassword and 2 in callValidateOtp.
        RegisterSuccessHandler resultHandler = new RegisterSuccessHandler(this, 0);
        RegisterErrorHandler errorHandler = new RegisterErrorHandler(this);
        // Calls the API service directly with the static client id and secret on NetworkClient,
        // rather than going through a repository method.
        this.disposable = networkClient.apiService.registerUser(NetworkClient.clientId, NetworkClient.clientSecret, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultHandler::invoke, errorHandler::invoke);
    }

    public final void callSetPassword(String password, String action) {
        this.password = password;
        StateUtils.setLoading(this.setPasswordLiveData);
        RegisterSuccessHandler resultHandler = new RegisterSuccessHandler(this, 1);
        SetPasswordErrorHandler errorHandler = new SetPasswordErrorHandler(this);
        // Uses the code stored by callValidateOtp, so validation has to run first or setOtpInput
        // must have been called.
        this.disposable = this.dataProvider.setPassword(new SetPasswordRequest(this.otpInput, password, action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultHandler::invoke, errorHandler::invoke);
    }

    public final void callValidateOtp(String otpInput) {
        this.otpInput = otpInput;
        StateUtils.setLoading(this.validateOTPLiveData);
        RegisterSuccessHandler resultHandler = new RegisterSuccessHandler(this, 2);
        ValidateOtpErrorHandler errorHandler = new ValidateOtpErrorHandler(this);
        // The logonname sent here comes only from setLogonname, since no call method assigns it.
        // It is trimmed, so " user1 " is sent as "user1".
        this.disposable = this.dataProvider.validateOtp(new OtpValidateRequest(StringsKt.trim(this.logonname).toString(), otpInput))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultHandler::invoke, errorHandler::invoke);
    }

    @Override
    public void onCleared() {
        // Disposing stops delivery, so the handlers cannot update this view model's LiveData after
        // it is cleared.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    public final String getCcc() {
        return this.ccc;
    }

    public final String getDni() {
        return this.dni;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLogonname() {
        return this.logonname;
    }

    public final String getOtpInput() {
        return this.otpInput;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setCcc(String ccc) {
        this.ccc = ccc;
    }

    public final void setDni(String dni) {
        this.dni = dni;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * The only way logonname gets a value other than its initial one. It must be called before
     * callValidateOtp.
     */
    public final void setLogonname(String logonname) {
        this.logonname = logonname;
    }

    public final void setOtpInput(String otpInput) {
        this.otpInput = otpInput;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
