/*
 * Drives password recovery in three requests: asking for a one-time code for a username,
 * validating that code, and setting a new password with it. Each call method stores its input,
 * puts a loading state on its own LiveData through StateUtils, then runs the repository request on
 * the io scheduler and delivers the outcome on the main thread to handler objects that receive
 * this view model. The steps share fields: validation reuses the stored username and the password
 * request reuses the stored code. So callRecoverUser and callValidateOtp, or the matching setters,
 * must run before the later steps.
 */
package es.elvano.app.ui.recoverpassword;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;

import es.elvano.app.data.repository.remote.entities.OtpRecoverRequest;
import es.elvano.app.data.repository.remote.entities.OtpValidateRequest;
import es.elvano.app.data.repository.remote.entities.SetPasswordRequest;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.text.StringsKt;

import network.StateUtils;

import app.fcc.util.RecoverPasswordSuccessHandler;
import app.fcc.util.RecoverSetPasswordErrorHandler;
import app.fcc.util.RecoverUserErrorHandler;
import app.fcc.util.RecoverValidateOtpErrorHandler;

import app.util.result.CertificateState;
import app.util.result.SuccessResult;

public final class RecoverPasswordViewModel extends BaseViewModel {
    private final AuthRepository dataProvider;
    /**
     * A separate LiveData per step lets the screen tell which request each state belongs to.
     */
    public MutableLiveData<CertificateState> recoverUserOTPLiveData;

    public MutableLiveData<CertificateState> validateOTPLiveData;

    public MutableLiveData<CertificateState> setPasswordLiveData;

    private String logonname;

    private String otpInput;

    private String password;

    /**
     * Holds only the subscription from the most recent call: each call method overwrites it, and
     * onCleared disposes whatever it holds at that moment.
     */
    private Disposable disposable;

    public RecoverPasswordViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        this.logonname = "";
        this.otpInput = "";
        this.password = "";
        this.recoverUserOTPLiveData = new MutableLiveData<>();
        this.validateOTPLiveData = new MutableLiveData<>();
        this.setPasswordLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<CertificateState> getRecoverUserOTPLiveData() {
        return this.recoverUserOTPLiveData;
    }

    public final MutableLiveData<CertificateState> getSetPasswordLiveData() {
        return this.setPasswordLiveData;
    }

    public final MutableLiveData<CertificateState> getValidateOTPLiveData() {
        return this.validateOTPLiveData;
    }

    public final void callRecoverUser(String logonname) {
        this.logonname = logonname;
        StateUtils.setLoading(this.recoverUserOTPLiveData);
        RecoverUserErrorHandler errorHandler = new RecoverUserErrorHandler(this);
        // The request emits no value, so success posts a SuccessResult with null. setValue is
        // allowed here because observeOn moves delivery onto the main thread.
        this.disposable = this.dataProvider.recoverOtp(new OtpRecoverRequest(logonname))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> this.recoverUserOTPLiveData.setValue(new SuccessResult(null)), errorHandler::invoke);
    }

    public final void callSetPassword(String password, String action) {
        this.password = password;
        StateUtils.setLoading(this.setPasswordLiveData);
        // The integer passed to the handler separates this use from the one in callValidateOtp,
        // which passes 1 to the same class.
        RecoverPasswordSuccessHandler resultHandler = new RecoverPasswordSuccessHandler(this, 0);
        RecoverSetPasswordErrorHandler errorHandler = new RecoverSetPasswordErrorHandler(this);
        // The code comes from the field stored by callValidateOtp, not from a parameter. If that
        // step never ran, whatever setOtpInput last stored is sent.
        this.disposable = this.dataProvider.setPassword(new SetPasswordRequest(this.otpInput, password, action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultHandler::invoke, errorHandler::invoke);
    }

    public final void callValidateOtp(String otpInput) {
        this.otpInput = otpInput;
        StateUtils.setLoading(this.validateOTPLiveData);
        RecoverPasswordSuccessHandler resultHandler = new RecoverPasswordSuccessHandler(this, 1);
        RecoverValidateOtpErrorHandler errorHandler = new RecoverValidateOtpErrorHandler(this);
        // The stored username is trimmed before sending, so "  user1 " goes out as "user1". The
        // code itself is sent exactly as given.
        this.disposable = this.dataProvider.validateOtp(new OtpValidateRequest(StringsKt.trim(this.logonname).toString(), otpInput))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultHandler::invoke, errorHandler::invoke);
    }

    @Override
    public void onCleared() {
        // Copied to a local before the null check. Disposing stops delivery, so the handlers do
        // not touch this view model's LiveData after it is cleared.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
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

    /**
     * The setters change the shared fields without sending a request. Later steps then read these
     * values instead of the ones from earlier calls.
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
