/*
 * Used by ModeObservable for every non-zero mode. A response becomes Result.response and an error
 * becomes Result.error, so an upstream failure ends as one Result item followed by onComplete.
 */
package network;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava3.Result;

/**
 * Turns every response and every error into a Result item, so downstream sees errors
 * as values rather than as onError.
 */
public final class ResultObserver implements Observer {
    public final Observer downstream;

    public ResultObserver(Observer observer) {
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        downstream.onSubscribe(disposable);
    }

    @Override
    public final void onNext(Object value) {
        Response response = (Response) value;
        // A null item stops here with a NullPointerException thrown from onNext, rather than being
        // wrapped in a Result.
        if (response == null) {
            throw new NullPointerException("response == null");
        }

        Result result = Result.response(response);
        downstream.onNext(result);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
        try {
            if (throwable == null) {
                throw new NullPointerException("error == null");
            }

            // For example, an IOException thrown by call.execute() reaches downstream as
            // Result.error(e), and then onComplete follows.
            Result result = Result.error(throwable);
            downstream.onNext(result);
        } catch (Throwable t) {
            // If building the Result or delivering it to downstream throws, that throwable is sent
            // as onError. The return then skips onComplete, so downstream sees only one terminal
            // signal.
            try {
                downstream.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError((new CompositeException(t, inner)));
            }
            return;
        }
        // Reached only after the error was delivered as an item, so the stream completes normally.
        downstream.onComplete();
    }
}
