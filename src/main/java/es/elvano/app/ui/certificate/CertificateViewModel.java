package es.elvano.app.ui.certificate;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;

import app.callbacks.ViewModelCallback;

import disposables.Disposable;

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

import network.Util2;

import observers.ConsumerSingleObserver;

import operators.SingleScheduled;

import remote.RemoteDataSource;
import remote.ResponseMapper;

import rx.Single;

import rxandroid.AndroidSchedulers;

import schedulers.Schedulers;

import app.util.result.CertificateState;

/**
 * Fetches the user's certificate list and downloads one certificate file. Network calls run on
 * Schedulers.IO and are handed to the main-thread scheduler. Outcomes reach the two LiveData
 * fields through the handlers.
 */
public final class CertificateViewModel extends BaseViewModel {

    private final AuthRepository dataProvider;

    /**
     * Only the latest request's subscription is kept. A new request overwrites it without
     * disposing the earlier one, and onCleared disposes only this one.
     */
    private Disposable disposable;

    /**
     * The public fields and the getters expose the same LiveData instances.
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
     * Does nothing when the item is null and posts no state. A null juper, cyear or codau is sent
     * as an empty string.
     */
    private final void downloadUserIrpfCertificate(IrpfCertificateItem irpfCertificateItem) {
        if (irpfCertificateItem != null) {
            // Resets the file state before the request, so the previous download's result isn't
            // left in place while this one runs.
            Util2.postEmptyValue(userCertificateFileLiveData);

            AuthRepository authRepository = dataProvider;
            String juper = irpfCertificateItem.getJuper();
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
            RemoteDataSource remoteDataSource = authRepository.remoteDataSource;
            UserIrpfCertificateRequest request = new UserIrpfCertificateRequest(juper, cyear, codau);
            SingleScheduled downloadUserIrpfCertificate = remoteDataSource.apiService.downloadUserIrpfCertificate(
                    "oauth",
                    RemoteDataSource.clientId,
                    RemoteDataSource.clientSecret,
                    request
            ).subscribeOn(Schedulers.IO);
            SingleScheduled singleScheduled = new SingleScheduled(
                    downloadUserIrpfCertificate,
                    AndroidSchedulers.mainThread(),
                    0
            );

            // The CertificateResultHandler mode is 0 for IRPF downloads, 1 for other certificate
            // types and 2 for the list.
            CertificateResultHandler handler = new CertificateResultHandler(this, 0);
            ViewModelCallback viewModelCallback = new ViewModelCallback(
                    13,
                    handler
            );
            CertificateFileErrorHandler errorHandler = new CertificateFileErrorHandler(this);
            ViewModelCallback viewModelCallback2 = new ViewModelCallback(
                    14,
                    errorHandler
            );
            // The success callback comes first and the error callback second. The observer is kept
            // as disposable so onCleared can cancel it.
            ConsumerSingleObserver observer = new ConsumerSingleObserver(
                    0,
                    viewModelCallback,
                    viewModelCallback2
            );
            singleScheduled.subscribe(observer);
            disposable = observer;
        }
    }

    /**
     * The handle methods only apply the given callback to the emitted value.
     */
    private static final void handleIrpfDownloadErrorResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void handleIrpfDownloadResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * Used for every type except IRPF. certificateType must be non-null, since its code is read
     * directly.
     */
    private final void downloadUserNormalCertificate(CertificateType certificateType) {
        Util2.postEmptyValue(userCertificateFileLiveData);


        AuthRepository authRepository = dataProvider;
        String codeValue = certificateType.getValue();
        RemoteDataSource remoteDataSource = authRepository.remoteDataSource;
        UserCertificateRequest request = new UserCertificateRequest(codeValue);
        SingleScheduled downloadNormalCertificate = remoteDataSource.apiService.downloadUserCertificate(
                "oauth",
                RemoteDataSource.clientId,
                RemoteDataSource.clientSecret,
                request
        ).subscribeOn(Schedulers.IO);
        Single scheduled = new SingleScheduled(
                downloadNormalCertificate,
                AndroidSchedulers.mainThread(), 0
        );

        CertificateResultHandler resultHandler1 = new CertificateResultHandler(this, 1);
        ViewModelCallback viewModelCallback = new ViewModelCallback(
                15,
                resultHandler1
        );
        CertificateFileFailureHandler fileFailureHandler = new CertificateFileFailureHandler(this);
        ViewModelCallback viewModelCallback2 = new ViewModelCallback(
                16,
                fileFailureHandler
        );
        ConsumerSingleObserver observer = new ConsumerSingleObserver(
                0,
                viewModelCallback,
                viewModelCallback2
        );
        scheduled.subscribe(observer);
        disposable = observer;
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
        if (certificateItem.getType() != CertificateType.IRPF) {
            downloadUserNormalCertificate(certificateItem.getType());
        } else {
            downloadUserIrpfCertificate(irpfCertificateItem);
        }
    }

    /**
     * Resets the list state, then requests the certificates. ResponseMapper maps the response on
     * the IO thread before results reach the main thread.
     */
    public final void fetchUserCertificates() {
        Util2.postEmptyValue(userCertificatesLiveData);

        RemoteDataSource remoteDataSource = dataProvider.remoteDataSource;
        Single<UserCertificatesResponse> observable = remoteDataSource.apiService.getUserCertificates(
                "oauth",
                RemoteDataSource.clientId,
                RemoteDataSource.clientSecret
        );
        ResponseMapper responseMapper = new ResponseMapper(remoteDataSource, 0);
        SingleScheduled singleScheduled = new SingleScheduled(
                observable.map(new ViewModelCallback(9, responseMapper)).subscribeOn(Schedulers.IO),
                AndroidSchedulers.mainThread(),
                0
        );

        CertificateResultHandler handleResultCertificateList = new CertificateResultHandler(this, 2);
        ViewModelCallback viewModelCallback = new ViewModelCallback(
                11,
                handleResultCertificateList
        );
        CertificateListErrorHandler certificateListErrorHandler = new CertificateListErrorHandler(this);
        ViewModelCallback viewModelCallback2 = new ViewModelCallback(
                12,
                certificateListErrorHandler
        );
        ConsumerSingleObserver observer = new ConsumerSingleObserver(
                0,
                viewModelCallback,
                viewModelCallback2
        );
        singleScheduled.subscribe(observer);
        disposable = observer;
    }

    /***** OVERRIDE *****/

    @Override
    public void onCleared() {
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
