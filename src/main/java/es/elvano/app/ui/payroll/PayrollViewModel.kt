package es.elvano.app.ui.payroll

import android.app.Application
import androidx.lifecycle.MutableLiveData
import auth.AuthRepository
import es.elvano.app.data.repository.remote.entities.UserPayStubRequest
import es.elvano.app.data.repository.remote.entities.UserPayStubsRequest
import es.elvano.app.ui.base.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.NetworkClient
import app.network.PayrollMapper
import network.Util2
import app.util.result.CertificateState
import app.util.result.ErrorResult
import app.util.result.SuccessResult
import es.elvano.app.data.responses.base.ErrorBase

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
        Util2.setNewValue(userPayStubsLiveData)
        disposable = dataProvider.dataSource.apiService.getUserPayStubs(
            "oauth",
            NetworkClient.getApiKeyId(),
            NetworkClient.getApiSecret(),
            UserPayStubsRequest(employeeId)
        ).map<CertificateState> { SuccessResult(PayrollMapper.INSTANCE.invoke(it)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::forwardUserPayStubs, ::forwardUserPayStubsError)
    }

    fun downloadUserPayStub(employeeNumber: String, sequenceNumber: Int) {
        Util2.setNewValue(userPayStubFileLiveData)
        disposable = dataProvider.dataSource.apiService.downloadUserPayStub(
            "oauth",
            NetworkClient.getApiKeyId(),
            NetworkClient.getApiSecret(),
            UserPayStubRequest(employeeNumber, sequenceNumber)
        ).map<CertificateState> { SuccessResult(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::forwardPayStubFile, ::forwardPayStubFileResult)
    }

    private fun forwardUserPayStubs(result: CertificateState) {
        userPayStubsLiveData.postValue(result)
    }

    private fun forwardUserPayStubsError(e: Throwable) {
        userPayStubsLiveData.postValue(ErrorResult(ErrorBase(e, ErrorBase.ErrorType.DEFAULT)))
    }

    private fun forwardPayStubFile(result: CertificateState) {
        userPayStubFileLiveData.postValue(result)
    }

    private fun forwardPayStubFileResult(e: Throwable) {
        userPayStubFileLiveData.postValue(ErrorResult(ErrorBase(e, ErrorBase.ErrorType.DEFAULT)))
    }

    override fun onCleared() {
        // Disposing first stops callbacks from posting into LiveData once the ViewModel is
        // cleared.
        disposable?.dispose()
        super.onCleared()
    }
}
