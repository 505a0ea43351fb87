package es.elvano.app.ui.payroll

import android.app.Application
import androidx.lifecycle.MutableLiveData
import auth.AuthRepository
import es.elvano.app.data.repository.remote.entities.UserPayStubRequest
import es.elvano.app.data.repository.remote.entities.UserPayStubsRequest
import es.elvano.app.ui.base.viewmodel.BaseViewModel
import extensions.postEmptyValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.NetworkClient
import app.util.result.CertificateState

class PayrollViewModel(
    applicationContext: Application,
    private val dataProvider: AuthRepository
) : BaseViewModel(applicationContext, dataProvider) {
    var userPayStubsLiveData: MutableLiveData<CertificateState> = MutableLiveData()
    var userPayStubFileLiveData: MutableLiveData<CertificateState> = MutableLiveData()

    /**
     * This holds the latest subscription from either request, and onCleared disposes that one.
     */
    private var disposable: Disposable? = null

    fun callUserPayStubs(employeeId: String,
                         cookies: String = "") {
        userPayStubsLiveData.postEmptyValue()
        disposable = dataProvider.dataSource.apiService.getUserPayStubs(
            "oauth",
            NetworkClient.getApiKeyId(),
            NetworkClient.getApiSecret(),
            UserPayStubsRequest(employeeId)
        ).map<CertificateState> { CertificateState.Success(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::forwardUserPayStubs, ::forwardUserPayStubsError)
    }

    fun downloadUserPayStub(employeeNumber: String, sequenceNumber: Int) {
        userPayStubFileLiveData.postEmptyValue()
        // The file response is forwarded unwrapped, so apiService emits CertificateState directly.
        disposable = dataProvider.dataSource.apiService.downloadUserPayStub(
            "oauth",
            NetworkClient.getApiKeyId(),
            NetworkClient.getApiSecret(),
            UserPayStubRequest(employeeNumber, sequenceNumber)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::forwardPayStubFile, ::forwardPayStubFileResult)
    }

    private fun forwardUserPayStubs(result: CertificateState) {
        userPayStubsLiveData.postValue(result)
    }

    private fun forwardUserPayStubsError(e: Throwable) {
        // The throwable is dropped, so every failure reaches observers as the same ErrorCode.
        userPayStubsLiveData.postValue(CertificateState.ErrorCode)
    }

    private fun forwardPayStubFile(result: CertificateState) {
        userPayStubFileLiveData.postValue(result)
    }

    private fun forwardPayStubFileResult(e: Throwable) {
        userPayStubFileLiveData.postValue(CertificateState.ErrorCode)
    }

    override fun onCleared() {
        // Disposing first stops callbacks from posting into LiveData once the ViewModel is
        // cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
