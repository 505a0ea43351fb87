/*
 * Chooses how Response items from a CallObservable reach the subscriber. Mode 0 routes them
 * through ResponseObserver, which sends bodies and turns HTTP failures into onError. Every other
 * mode routes them through ResultObserver, which sends Result values.
 */
package network;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class ModeObservable extends Observable {
    public final Observable source;
    public final int mode;

    public ModeObservable(CallObservable upstream, int mode) {
        this.mode = mode;
        this.source = upstream;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        switch (mode) {
            case 0: {
                source.subscribe(new ResponseObserver(observer));
                break;
            }
            // Any value other than 0 takes this branch, including the 1 passed by RxCallAdapter.
            default: {
                source.subscribe(new ResultObserver(observer));
                break;
            }
        }
    }
}
