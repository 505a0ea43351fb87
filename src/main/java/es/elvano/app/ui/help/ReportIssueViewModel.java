/*
 * Runs the report-an-issue requests: sending a new incidence and loading the list of incidence
 * types for a given type. Each public call first marks its own LiveData as loading and builds a
 * request body. It then sends the request through the API on the io scheduler and delivers the
 * outcome on the main thread to a result handler and an error handler, both constructed with this
 * view model. The two calls share one disposable field, so onCleared cancels only the subscription
 * started last.
 */
package es.elvano.app.ui.help;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;
import es.elvano.app.data.repository.remote.responses.CreatePrivateIncidenceRequest;
import es.elvano.app.data.repository.remote.responses.CreatePublicIncidenceRequest;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListRequest;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;
import app.network.NetworkClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import network.StateUtils;
import reportissue.CreateIncidenceErrorHandler;
import reportissue.IncidenceResultHandler;
import reportissue.IncidenceTypeListErrorHandler;
import app.util.result.CertificateState;
import app.util.result.LoadingResult;

public final class ReportIssueViewModel extends BaseViewModel {

    /**
     * Set to a LoadingResult at the start of callCreateIncidence; the handlers built there receive
     * this view model.
     */
    public MutableLiveData<CertificateState> createIncidenceLiveData;
    private final AuthRepository dataProvider;

    public MutableLiveData<CertificateState> incidenceTypeListLiveData;

    /**
     * Holds only the most recent subscription; each call method overwrites it.
     */
    private Disposable disposable;

    public ReportIssueViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        this.incidenceTypeListLiveData = new MutableLiveData<>();
        this.createIncidenceLiveData = new MutableLiveData<>();
    }

    /**
     * Passes the emitted value or throwable to the callback unchanged; the four private helpers
     * have the same body and are reached through the public access wrappers below.
     */
    private static final void createIncidenceFetched(Function1 function1, Object any) {
        function1.invoke(any);
    }


    private static final void createIncidenceReceived(Function1 function1, Object any) {

        function1.invoke(any);
    }


    private static final void incidenceTypeListFetched(Function1 function1, Object any) {

        function1.invoke(any);
    }


    private static final void incidenceTypeListLoaded(Function1 function1, Object any) {
        function1.invoke(any);
    }

    // Static entry points for the lambda bodies above
    public static void accessCreateIncidenceReceived(Function1 function1, Object any) {
        // Public static wrappers expose the private helpers outside this class; the subscribe
        // lambdas go through them.
        createIncidenceReceived(function1, any);
    }

    public static void accessIncidenceTypeListLoaded(Function1 function1, Object any) {
        incidenceTypeListLoaded(function1, any);
    }

    public static void accessIncidenceTypeListFetched(Function1 function1, Object any) {
        incidenceTypeListFetched(function1, any);
    }

    public static void accessCreateIncidenceFetched(Function1 function1, Object any) {
        createIncidenceFetched(function1, any);
    }

    public final void callCreateIncidence(String userName, String dni, String email, String phone, String shortDescription, String description, String ssooVersion, String appVersion) {
        Object createIncidenceRequest;
        // setValue publishes the loading state synchronously, before the request is built or sent.
        this.createIncidenceLiveData.setValue(new LoadingResult());
        // A non-blank user name means a private incidence, otherwise a public one identified by dni
        if (StringsKt.trim(userName).toString().length() > 0) {
            // Example: userName " user1 " trims to a non-empty string, so the private request is
            // built and dni is not sent. With "   " trimming leaves length 0, and the public
            // request below is used, still carrying the blank userName along with dni.
            CreatePrivateIncidenceRequest createPrivateIncidenceRequest = new CreatePrivateIncidenceRequest(userName, email, phone, shortDescription, description, "Android", ssooVersion, appVersion, null);
            createIncidenceRequest = createPrivateIncidenceRequest;
        } else {
            CreatePublicIncidenceRequest createPublicIncidenceRequest = new CreatePublicIncidenceRequest(userName, dni, email, phone, shortDescription, description, "Android", ssooVersion, appVersion, null);
            createIncidenceRequest = createPublicIncidenceRequest;
        }
        NetworkClient remoteDataSource = this.dataProvider.dataSource;
        // The first three arguments are fixed values, the same ones callIncidenceTypeList passes.
        Single single = remoteDataSource.api.createIncidence("none", NetworkClient.clientId, NetworkClient.clientSecret, createIncidenceRequest).subscribeOn(Schedulers.io());
        Single single2 = single.observeOn(AndroidSchedulers.mainThread());
        // The same IncidenceResultHandler class serves both calls, told apart by its second
        // argument: 0 here and 1 in callIncidenceTypeList.
        IncidenceResultHandler resultHandler = new IncidenceResultHandler(this, 0);
        CreateIncidenceErrorHandler errorHandler = new CreateIncidenceErrorHandler(this);
        // Success values go to resultHandler and errors to errorHandler, both on the main thread
        // because of observeOn above.
        this.disposable = single2.subscribe(any -> accessCreateIncidenceFetched(resultHandler, any),
                any -> accessCreateIncidenceReceived(errorHandler, any));
    }

    public final void callIncidenceTypeList(String typeInc) {
        // Unlike callCreateIncidence, this sets the loading state through StateUtils rather than a
        // direct setValue.
        StateUtils.setLoading(this.incidenceTypeListLiveData);
        NetworkClient remoteDataSource = this.dataProvider.dataSource;
        // The only input to the list request is typeInc, wrapped as is.
        IncidenceTypeListRequest request = new IncidenceTypeListRequest(typeInc);
        Single single = remoteDataSource.api.getIncidenceTypeList("none", NetworkClient.clientId, NetworkClient.clientSecret, request).subscribeOn(Schedulers.io());
        Single single2 = single.observeOn(AndroidSchedulers.mainThread());
        IncidenceResultHandler resultHandler = new IncidenceResultHandler(this, 1);
        IncidenceTypeListErrorHandler errorHandler = new IncidenceTypeListErrorHandler(this);
        this.disposable = single2.subscribe(any -> accessIncidenceTypeListFetched(resultHandler, any),
                any -> accessIncidenceTypeListLoaded(errorHandler, any));
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Copied to a local so the null check and dispose act on the same reference; it is still
        // null if neither call ran.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    /**
     * Both getters return the public mutable fields typed as read-only LiveData.
     */
    public final LiveData<CertificateState> createIncidenceLiveData() {
        return this.createIncidenceLiveData;
    }

    public final LiveData<CertificateState> getIncidenceTypeListLiveData() {
        return this.incidenceTypeListLiveData;
    }
}
