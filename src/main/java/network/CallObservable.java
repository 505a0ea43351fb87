/*
 * Runs a Retrofit Call synchronously on the subscribing thread and emits its Response as a single
 * onNext followed by onComplete, or as onError if execution throws. Each subscription works on its
 * own clone of the call and hands downstream a CallDisposable, so disposing cancels the request
 * and suppresses later signals.
 */
package network;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

public final class CallObservable extends Observable {
    public final Call call;

    public CallObservable(Call originalCall) {
        this.call = originalCall;
    }

    @Override
    public final void subscribeActual(final Observer observer) {
        // Cloning is needed because a Call can be executed only once; the stored call stays
        // unexecuted, so every new subscriber can run the request again.
        final Call call = this.call.clone();
        final CallDisposable d = new CallDisposable(call);
        observer.onSubscribe(d);
        // Downstream may dispose from inside onSubscribe; in that case the request is never sent.
        if (d.disposed) return;

        // Once onComplete is reached, a throw from it goes to RxJavaPlugins.onError instead of a second onError.
        boolean terminated = false;
        try {
            final Response response = call.execute();
            if (!d.disposed) {
                observer.onNext(response);
            }
            if (!d.disposed) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!d.disposed) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }
}
