/*
 * Fetches a pay stub list and single pay stub files. Each call first puts a loading state into its
 * own LiveData, runs the request on the io scheduler and delivers the outcome on the main thread
 * to handler objects that receive this view model. Both calls keep their subscription in one
 * disposable field, which onCleared disposes.
 */
package es.elvano.app.ui.payroll

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.PayrollMapper
import app.payroll.PayStubFileErrorHandler
import app.payroll.PayStubResultHandler
import app.payroll.PayStubsErrorHandler
import auth.AuthRepository
import es.elvano.app.data.repository.remote.entities.UserPayStubRequest
import es.elvano.app.data.repository.remote.entities.UserPayStubsRequest
import es.elvano.app.domain.models.payroll.PayrollResult
import es.elvano.app.ui.base.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.NetworkClient
import okhttp3.ResponseBody
import network.StateUtils
import app.util.result.CertificateState

class PayrollViewModel(
    applicationContext: Application,
    private val dataProvider: AuthRepository
) : BaseViewModel(applicationContext, dataProvider) {
    @JvmField
    var userPayStubsLiveData: MutableLiveData<CertificateState> = MutableLiveData()
    @JvmField
    var userPayStubFileLiveData: MutableLiveData<CertificateState> = MutableLiveData()

    private var disposable: Disposable? = null

    fun callUserPayStubs(employeeId: String,
                         cookies: String = "") {
        StateUtils.setLoading(userPayStubsLiveData)
        // The response is mapped with PayrollMapper and cast to PayrollResult while still on the
        // io thread.
        disposable = dataProvider.dataSource.apiService.getUserPayStubs(
            "oauth",
            NetworkClient.getApiKeyId(),
            NetworkClient.getApiSecret(),
            UserPayStubsRequest(employeeId)
        ).map { PayrollMapper.INSTANCE.invoke(it) as PayrollResult }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::forwardUserPayStubs, ::forwardUserPayStubsError)
    }

    fun downloadUserPayStub(employeeNumber: String, sequenceNumber: Int) {
        StateUtils.setLoading(userPayStubFileLiveData)
        // The file response is forwarded unwrapped, as the ResponseBody the download gives.
        disposable = dataProvider.dataSource.apiService.downloadUserPayStub(
            "oauth",
            NetworkClient.getApiKeyId(),
            NetworkClient.getApiSecret(),
            UserPayStubRequest(employeeNumber, sequenceNumber)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::forwardPayStubFile, ::forwardPayStubFileResult)
    }

    private fun forwardUserPayStubs(result: PayrollResult) {
        // Uses the same handler class as the file success path, told apart by the int passed in: 0
        // for the list here, 1 for the file.
        PayStubResultHandler(this, 0).invoke(result)
    }

    private fun forwardUserPayStubsError(e: Throwable) {
        // The throwable is kept in the ErrorBase, so the list can map it to its message.
        PayStubsErrorHandler(this).invoke(e)
    }

    private fun forwardPayStubFile(result: ResponseBody) {
        PayStubResultHandler(this, 1).invoke(result)
    }

    private fun forwardPayStubFileResult(e: Throwable) {
        // Failures of the file download go to their own handler, separate from the list errors.
        PayStubFileErrorHandler(this).invoke(e)
    }

    override fun onCleared() {
        // Disposing before super.onCleared stops a pending request from calling back into a
        // cleared view model.
        disposable?.dispose()
        super.onCleared()
    }
}
