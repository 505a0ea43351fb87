package network;

import f7.f0_2;
import f7.j_2;

import java.lang.reflect.Type;

public final class RxCallAdapter implements j_2 {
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
    public final Type h() {
        return responseType;
    }

    @Override
    public final Object m(f0_2 call) {
        i5.d_2 observable = new CallObservable(call);

        // wrapBody takes precedence and uses mode 1 (ResultObserver); wrapResponse uses mode 0
        // (ResponseObserver). With neither set, raw responses pass through.
        if (wrapBody) {
            observable = new ModeObservable((CallObservable) observable, 1);
        } else if (wrapResponse) {
            observable = new ModeObservable((CallObservable) observable, 0);
        }

        // The first true flag among isCompletable, isSingle, isFlowable and isMaybe decides the
        // return type. With none set, the observable itself is returned.
        if (isCompletable) {
            r5.b_2 completable = new r5.b_2();
            return new r5.c_2();
        } else if (isSingle) {
            return new t5.b_2(2, observable, null);
        } else if (isFlowable) {
            s5.b_2 flowable = new s5.b_2();
            return flowable;
        } else if (isMaybe) {
            return new q5.b_2(observable, 1);
        }

        // Observable.
        return observable;
    }
}
