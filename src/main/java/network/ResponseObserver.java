/*
 * Unwraps each Response from upstream. A successful one passes its body downstream, and an
 * unsuccessful one becomes an HttpException delivered as onError. The failed flag is shared by
 * handleResponse, onComplete and onError, and it stops any further terminal signal from reaching
 * downstream after that error.
 */
package network;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseObserver implements Observer {
    public final Observer downstream;

    /**
     * Set once an unsuccessful response has been turned into onError, and never reset afterwards.
     */
    public boolean failed;

    public ResponseObserver(Observer observer) {
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        downstream.onSubscribe(disposable);
    }

    @Override
    public final void onNext(Object response) {
        // The cast relies on upstream emitting only Retrofit Response objects, which is what
        // CallObservable emits.
        handleResponse((Response) response);
    }

    public final void handleResponse(Response response) {
        // isSuccessful is true for status codes 200 to 299; for example, a 404 response goes to
        // the else branch.
        if (response.isSuccessful()) {
            downstream.onNext(response.body());
        } else {
            // failed is set first, so the onComplete sent after onNext() is swallowed and the stream
            // terminates only once.
            failed = true;
            Throwable httpException = new HttpException(response);
            try {
                downstream.onError(httpException);
            } catch (Throwable inner) {
                // If downstream onError itself throws, both errors are combined and passed to
                // RxJavaPlugins.onError rather than rethrown.
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(httpException, inner));
            }
        }
    }

    @Override
    public final void onComplete() {
        if (!failed) {
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (!failed) {
            downstream.onError(throwable);
        } else {
            // An upstream error that arrives after a failed response would be a second terminal
            // event. Instead it is wrapped with the upstream throwable as its cause and handed to
            // RxJavaPlugins.
            Throwable broken = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            broken.initCause(throwable);
            RxJavaPlugins.onError(broken);
        }
    }
}
