/*
 * Loads a user's certificate list and downloads single certificate files from the remote API,
 * publishing CertificateState updates into two LiveData objects. Each request first sets its
 * LiveData to loading through StateUtils. It then builds a Single that works on the io scheduler
 * and delivers on the main thread, and subscribes with handler objects built around this view
 * model. The subscribe lambdas pass through static call and handle pairs that only invoke those
 * handlers. Downloads split on certificate type: IRPF requests send the IRPF item's three fields,
 * and other requests send the type's value. One disposable field holds the latest subscription,
 * which onCleared disposes.
 */
package es.elvano.app.ui.certificate;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;

import app.network.NetworkClient;
import app.network.ResponseHandler;

import es.elvano.app.data.repository.remote.entities.UserCertificateRequest;
import es.elvano.app.data.repository.remote.entities.UserIrpfCertificateRequest;
import es.elvano.app.data.repository.remote.responses.UserCertificatesResponse;
import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.CertificateType;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;

import app.certificate.list.CertificateFileErrorHandler;
import app.certificate.list.CertificateFileFailureHandler;
import app.certificate.list.CertificateListErrorHandler;
import app.certificate.list.CertificateResultHandler;

import kotlin.jvm.functions.Function1;

import network.StateUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util.result.CertificateState;

public final class CertificateViewModel extends BaseViewModel {

    /**
     * Kept for its dataSource, whose apiService issues every request in this class.
     */
    private final AuthRepository dataProvider;

    private Disposable disposable;

    /**
     * The same objects the getters return; the list fetch writes to the first and both downloads
     * to the second.
     */
    public MutableLiveData<CertificateState> userCertificatesLiveData;
    public MutableLiveData<CertificateState> userCertificateFileLiveData;

    public CertificateViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        userCertificatesLiveData = new MutableLiveData<>();
        userCertificateFileLiveData = new MutableLiveData<>();
    }

    // Entry points through which the subscription callbacks reach the handlers below

    public static void callFetchResult(Function1 function1, Object obj) {
        handleFetchResult(function1, obj);
    }

    public static void callNormalDownloadErrorResult(Function1 function1, Object obj) {
        handleNormalDownloadErrorResult(function1, obj);
    }

    public static void callIrpfDownloadErrorResult(Function1 function1, Object obj) {
        handleIrpfDownloadErrorResult(function1, obj);
    }

    public static void callNormalDownloadResult(Function1 function1, Object obj) {
        handleNormalDownloadResult(function1, obj);
    }

    /**
     * A null item does nothing: no loading state is set and no request starts, so the file
     * LiveData keeps its previous state.
     */
    private final void downloadUserIrpfCertificate(IrpfCertificateItem irpfCertificateItem) {
        if (irpfCertificateItem != null) {
            StateUtils.setLoading(userCertificateFileLiveData);

            AuthRepository authRepository = dataProvider;
            String juper = irpfCertificateItem.getJuper();
            // Null fields are sent as empty strings, so the request always carries three non-null
            // values.
            if (juper == null) {
                juper = "";
            }
            String cyear = irpfCertificateItem.getCyear();
            if (cyear == null) {
                cyear = "";
            }
            String codau = irpfCertificateItem.getCodau();
            if (codau == null) {
                codau = "";
            }
            NetworkClient remoteDataSource = authRepository.dataSource;
            UserIrpfCertificateRequest request = new UserIrpfCertificateRequest(juper, cyear, codau);
            // Every call here passes "oauth" together with the client id and secret held as
            // statics on NetworkClient.
            Single downloadUserIrpfCertificate = remoteDataSource.apiService.downloadUserIrpfCertificate(
                    "oauth",
                    NetworkClient.clientId,
                    NetworkClient.clientSecret,
                    request
            ).subscribeOn(Schedulers.io());
            // subscribeOn moves the network work to the io scheduler, and observeOn brings results
            // back to the main thread, where the handlers can set LiveData values.
            Single singleScheduled = downloadUserIrpfCertificate.observeOn(AndroidSchedulers.mainThread());

            // The second argument differs per call: 0 here, 1 for normal downloads and 2 for the
            // list.
            CertificateResultHandler handler = new CertificateResultHandler(this, 0);
            // IRPF download errors go to CertificateFileErrorHandler, while normal download errors
            // go to CertificateFileFailureHandler.
            CertificateFileErrorHandler errorHandler = new CertificateFileErrorHandler(this);
            // Assigning here replaces any earlier subscription held in the field without disposing
            // it.
            disposable = singleScheduled.subscribe(obj -> callIrpfDownloadResult(handler, obj),
                    obj -> callIrpfDownloadErrorResult(errorHandler, obj));
        }
    }

    private static final void handleIrpfDownloadErrorResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void handleIrpfDownloadResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * certificateType must be non-null, since getValue is called on it directly.
     */
    private final void downloadUserNormalCertificate(CertificateType certificateType) {
        StateUtils.setLoading(userCertificateFileLiveData);


        AuthRepository authRepository = dataProvider;
        String codeValue = certificateType.getValue();
        NetworkClient remoteDataSource = authRepository.dataSource;
        UserCertificateRequest request = new UserCertificateRequest(codeValue);
        Single downloadNormalCertificate = remoteDataSource.apiService.downloadUserCertificate(
                "oauth",
                NetworkClient.clientId,
                NetworkClient.clientSecret,
                request
        ).subscribeOn(Schedulers.io());
        Single scheduled = downloadNormalCertificate.observeOn(AndroidSchedulers.mainThread());

        CertificateResultHandler resultHandler1 = new CertificateResultHandler(this, 1);
        CertificateFileFailureHandler fileFailureHandler = new CertificateFileFailureHandler(this);
        disposable = scheduled.subscribe(obj -> callNormalDownloadResult(resultHandler1, obj),
                obj -> callNormalDownloadErrorResult(fileFailureHandler, obj));
    }

    private static final void handleNormalDownloadResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void handleNormalDownloadErrorResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static void callIrpfDownloadResult(Function1 function1, Object obj) {
        handleIrpfDownloadResult(function1, obj);
    }

    public static void callFetchErrorResult(Function1 function1, Object obj) {
        handleFetchErrorResult(function1, obj);
    }

    private static final void handleFetchErrorResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void handleFetchResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /***** PUBLIC *****/

    public final void downloadUserCertificate(CertificateItem certificateItem, IrpfCertificateItem irpfCertificateItem) {
        // certificateItem must be non-null. For IRPF only irpfCertificateItem is used; for any
        // other type irpfCertificateItem is ignored and may be null.
        if (certificateItem.getType() != CertificateType.IRPF) {
            downloadUserNormalCertificate(certificateItem.getType());
        } else {
            downloadUserIrpfCertificate(irpfCertificateItem);
        }
    }

    public final void fetchUserCertificates() {
        StateUtils.setLoading(userCertificatesLiveData);

        NetworkClient remoteDataSource = dataProvider.dataSource;
        Single<UserCertificatesResponse> observable = remoteDataSource.apiService.getUserCertificates(
                "oauth",
                NetworkClient.clientId,
                NetworkClient.clientSecret
        );
        // The response is mapped through ResponseHandler before scheduling; since subscribeOn
        // covers the whole upstream chain, that mapping also runs on the io scheduler.
        ResponseHandler responseMapper = new ResponseHandler(remoteDataSource, 0);
        Single singleScheduled = observable.map(responseMapper::invoke).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        CertificateResultHandler handleResultCertificateList = new CertificateResultHandler(this, 2);
        CertificateListErrorHandler certificateListErrorHandler = new CertificateListErrorHandler(this);
        disposable = singleScheduled.subscribe(obj -> callFetchResult(handleResultCertificateList, obj),
                obj -> callFetchErrorResult(certificateListErrorHandler, obj));
    }

    /***** OVERRIDE *****/

    @Override
    public void onCleared() {
        // Disposing the latest subscription stops its handlers from firing after the view model is
        // cleared.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    /***** GETTERS *****/

    public final MutableLiveData<CertificateState> getUserCertificateFileLiveData() {
        return userCertificateFileLiveData;
    }

    public final MutableLiveData<CertificateState> getUserCertificatesLiveData() {
        return userCertificatesLiveData;
    }
}
