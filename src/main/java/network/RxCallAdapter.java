/*
 * Adapts a Retrofit Call into the RxJava type that the service method declares. adapt starts from
 * a CallObservable and may wrap it in a ModeObservable. It then converts the result using the
 * first flag that is true, checked in the order Completable, Single, Flowable, Maybe, and falls
 * back to a plain Observable when none is set.
 */
package network;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class RxCallAdapter implements CallAdapter {
    public final Type responseType;
    public final boolean wrapBody;
    public final boolean wrapResponse;
    public final boolean isCompletable;
    public final boolean isSingle;
    public final boolean isFlowable;
    public final boolean isMaybe;

    public RxCallAdapter(
            Type responseType,
            boolean wrapBody,
            boolean wrapResponse,
            boolean isCompletable,
            boolean isSingle,
            boolean isFlowable,
            boolean isMaybe
    ) {
        this.responseType = responseType;
        this.wrapBody = wrapBody;
        this.wrapResponse = wrapResponse;
        this.isCompletable = isCompletable;
        this.isSingle = isSingle;
        this.isFlowable = isFlowable;
        this.isMaybe = isMaybe;
    }

    @Override
    public final Type responseType() {
        return responseType;
    }

    @Override
    public final Object adapt(Call call) {
        Observable observable = new CallObservable(call);

        // wrapBody is checked first and gives Result items (mode 1). wrapResponse gives bodies,
        // with HTTP errors sent as onError (mode 0). When neither is set, raw Response items pass
        // through.
        if (wrapBody) {
            observable = new ModeObservable((CallObservable) observable, 1);
        } else if (wrapResponse) {
            observable = new ModeObservable((CallObservable) observable, 0);
        }

        if (isCompletable) {
            // ignoreElements drops the item, so only completion or an error reaches the
            // subscriber.
            Completable completable = observable.ignoreElements();
            return completable;
        } else if (isSingle) {
            // singleOrError needs exactly one item. It signals NoSuchElementException if the
            // stream completes empty.
            return observable.singleOrError();
        } else if (isFlowable) {
            // With LATEST, only the most recent item is kept while the subscriber has not
            // requested more.
            Flowable flowable = observable.toFlowable(BackpressureStrategy.LATEST);
            return flowable;
        } else if (isMaybe) {
            return observable.singleElement();
        }

        // Observable.
        return observable;
    }
}
