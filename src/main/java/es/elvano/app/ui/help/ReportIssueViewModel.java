package es.elvano.app.ui.help;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;
import callbacks.FunctionConsumer;
import es.elvano.app.data.repository.remote.responses.CreatePrivateIncidenceRequest;
import es.elvano.app.data.repository.remote.responses.CreatePublicIncidenceRequest;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListRequest;
import es.elvano.app.ui.base.viewmodel.BaseViewModel;
import i5.i_2;
import i6.l_2;
import j5.c_2;
import k5.b_2;
import network.Util2;
import remote.RemoteDataSource;
import reportissue.CreateIncidenceErrorHandler;
import reportissue.IncidenceResultHandler;
import reportissue.IncidenceTypeListErrorHandler;
import app.util.result.CertificateState;
import app.util.result.LoadingResult;
import t5.g_2;
import w5.e_2;

/**
 * View model for the report-issue screen. Each call reports its progress and result through its
 * own LiveData. Only the subscription of the latest call is kept, in disposable.
 */
public final class ReportIssueViewModel extends BaseViewModel {

    public MutableLiveData<CertificateState> createIncidenceLiveData;
    private final AuthRepository dataProvider;

    public MutableLiveData<CertificateState> incidenceTypeListLiveData;

    /**
     * Every call replaces this. It stays null until the first call, which is why onCleared checks
     * it.
     */
    private b_2 disposable;

    public ReportIssueViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext, dataProvider);
        this.dataProvider = dataProvider;
        this.incidenceTypeListLiveData = new MutableLiveData<>();
        this.createIncidenceLiveData = new MutableLiveData<>();
    }

    private static final void createIncidenceFetched(l_2 function1, Object any) {
        function1.invoke(any);
    }


    private static final void createIncidenceReceived(l_2 function1, Object any) {

        function1.invoke(any);
    }


    private static final void incidenceTypeListFetched(l_2 function1, Object any) {

        function1.invoke(any);
    }


    private static final void incidenceTypeListLoaded(l_2 function1, Object any) {
        function1.invoke(any);
    }

    // Static entry points for the lambda bodies above
    public static void accessCreateIncidenceReceived(l_2 function1, Object any) {
        createIncidenceReceived(function1, any);
    }

    public static void accessIncidenceTypeListLoaded(l_2 function1, Object any) {
        incidenceTypeListLoaded(function1, any);
    }

    public static void accessIncidenceTypeListFetched(l_2 function1, Object any) {
        incidenceTypeListFetched(function1, any);
    }

    public static void accessCreateIncidenceFetched(l_2 function1, Object any) {
        createIncidenceFetched(function1, any);
    }

    public final void callCreateIncidence(String userName, String dni, String email, String phone, String shortDescription, String description, String ssooVersion, String appVersion) {
        Object createIncidenceRequest;
        // Set synchronously before the request is built, so observers see the loading state first.
        // Like any setValue, this must run on the main thread.
        this.createIncidenceLiveData.setValue(new LoadingResult());
        // A non-blank user name means a private incidence, otherwise a public one identified by dni
        if (r6.j_2.b1(userName).toString().length() > 0) {
            // The private request carries no dni. The user is identified by user name alone.
            CreatePrivateIncidenceRequest createPrivateIncidenceRequest = new CreatePrivateIncidenceRequest(userName, email, phone, shortDescription, description, "Android", ssooVersion, appVersion, null, 256, null);
            createIncidenceRequest = createPrivateIncidenceRequest;
        } else {
            // The public request still passes userName, which is empty or blank here, next to dni.
            CreatePublicIncidenceRequest createPublicIncidenceRequest = new CreatePublicIncidenceRequest(userName, dni, email, phone, shortDescription, description, "Android", ssooVersion, appVersion, null, 512, null);
            createIncidenceRequest = createPublicIncidenceRequest;
        }
        RemoteDataSource remoteDataSource = this.dataProvider.remoteDataSource;
        // Incidence calls send "none" where sign-in sends "basic". The client id and secret are
        // the same shared statics.
        g_2 single = remoteDataSource.api.createIncidence("none", RemoteDataSource.clientId, RemoteDataSource.clientSecret, createIncidenceRequest).d(e_2.a);
        i_2 mainThread = c_2.a();
        i5.j_2 single2 = new g_2(single, mainThread, 0);
        // callIncidenceTypeList uses the same handler class, with 1 instead of 0.
        IncidenceResultHandler resultHandler = new IncidenceResultHandler(this, 0);
        FunctionConsumer successConsumer = new FunctionConsumer(17, resultHandler);
        CreateIncidenceErrorHandler errorHandler = new CreateIncidenceErrorHandler(this);
        FunctionConsumer errorConsumer = new FunctionConsumer(18, errorHandler);
        p5.c_2 consumerObserver = new p5.c_2(0, successConsumer, errorConsumer);
        single2.b(consumerObserver);
        this.disposable = consumerObserver;
    }

    public final void callIncidenceTypeList(String typeInc) {
        // Unlike callCreateIncidence, this sets the loading state through Util2 rather than a
        // direct setValue.
        Util2.setLoading(this.incidenceTypeListLiveData);
        RemoteDataSource remoteDataSource = this.dataProvider.remoteDataSource;
        IncidenceTypeListRequest request = new IncidenceTypeListRequest(typeInc);
        g_2 single = remoteDataSource.api.getIncidenceTypeList("none", RemoteDataSource.clientId, RemoteDataSource.clientSecret, request).d(e_2.a);
        i_2 mainThread = c_2.a();
        i5.j_2 single2 = new g_2(single, mainThread, 0);
        IncidenceResultHandler resultHandler = new IncidenceResultHandler(this, 1);
        FunctionConsumer successConsumer = new FunctionConsumer(19, resultHandler);
        IncidenceTypeListErrorHandler errorHandler = new IncidenceTypeListErrorHandler(this);
        FunctionConsumer errorConsumer = new FunctionConsumer(20, errorHandler);
        p5.c_2 consumerObserver = new p5.c_2(0, successConsumer, errorConsumer);
        single2.b(consumerObserver);
        // Overwrites any earlier subscription reference, including one left by
        // callCreateIncidence.
        this.disposable = consumerObserver;
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Disposes only the latest subscription, and does so before super.onCleared().
        b_2 disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }

    /**
     * Observers get the field typed as read-only LiveData.
     */
    public final LiveData<CertificateState> createIncidenceLiveData() {
        return this.createIncidenceLiveData;
    }

    public final LiveData<CertificateState> getIncidenceTypeListLiveData() {
        return this.incidenceTypeListLiveData;
    }
}
