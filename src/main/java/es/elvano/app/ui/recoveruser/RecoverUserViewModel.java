/*
 * Requests recovery of a username from a dni value in one call. callRecoverUserName stores the
 * value, puts a loading state on recoverUserNameLiveData, and calls the API service directly
 * through the repository's data source. The request runs on the io scheduler, and success or
 * failure is delivered on the main thread.
 */
package es.elvano.app.ui.recoveruser;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;

import es.elvano.app.data.repository.remote.entities.RecoverUserNameRequest;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import network.StateUtils;

import app.network.NetworkClient;

import app.util.result.CertificateState;
import app.util.result.SuccessResult;

import app.recover.RecoverUserErrorHandler;

public final class RecoverUserViewModel extends BaseViewModel {
    private final AuthRepository dataProvider;
    public MutableLiveData<CertificateState> recoverUserNameLiveData;

    private String dni;

    /**
     * Set by each request and released in onCleared.
     */
    private Disposable disposable;

    public RecoverUserViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        this.recoverUserNameLiveData = new MutableLiveData<>();
        this.dni = "";
    }

    public final MutableLiveData<CertificateState> getRecoverUserNameLiveData() {
        return this.recoverUserNameLiveData;
    }

    public final void callRecoverUserName(String dni) {
        this.dni = dni;
        StateUtils.setLoading(this.recoverUserNameLiveData);
        NetworkClient networkClient = this.dataProvider.dataSource;
        RecoverUserNameRequest request = new RecoverUserNameRequest(dni);
        RecoverUserErrorHandler errorHandler = new RecoverUserErrorHandler(this);
        // Bypasses a repository method and passes the client id and secret held as static fields
        // on NetworkClient along with the request body. Success emits no value, so the lambda
        // posts a SuccessResult with null.
        this.disposable = networkClient.apiService.recoverUserName(NetworkClient.clientId, NetworkClient.clientSecret, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> this.recoverUserNameLiveData.setValue(new SuccessResult(null)), errorHandler::invoke);
    }

    @Override
    public void onCleared() {
        // Disposing stops delivery, so neither handler writes to the LiveData after the view model
        // is cleared.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    public final String getDni() {
        return this.dni;
    }

    /**
     * Only stores the value; no request is sent until callRecoverUserName runs.
     */
    public final void setDni(String dni) {
        this.dni = dni;
    }
}
