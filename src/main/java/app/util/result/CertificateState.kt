package app.util.result

import es.elvano.app.data.responses.base.ErrorBase

/**
 * State a view model posts for one request: loading, success with its data, or error.
 */
sealed class CertificateState {

    /**
     * Success hands its data to onSuccess, error its throwable to onError; loading calls neither.
     */
    fun handleResponse(onSuccess: (Any?) -> Unit = {}, onError: (Throwable) -> Unit = {}) {
        when (this) {
            is SuccessResult -> onSuccess(data)
            is ErrorResult -> onError(error.throwable ?: Throwable(error.errorDescription()))
            is LoadingResult -> {}
        }
    }
}

class LoadingResult : CertificateState()

class SuccessResult(@JvmField val data: Any?) : CertificateState()

class ErrorResult(@JvmField val error: ErrorBase) : CertificateState()
