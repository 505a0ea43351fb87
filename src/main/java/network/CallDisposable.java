/*
 * Wraps a Retrofit Call as an RxJava Disposable: dispose sets the disposed flag and cancels the
 * call, and isDisposed reports that flag.
 */
package network;

import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Call;

public final class CallDisposable implements Disposable {
    public final Call call;
    public volatile boolean disposed;

    public CallDisposable(Call call) {
        this.call = call;
    }

    @Override
    public final void dispose() {
        disposed = true;
        call.cancel();
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
