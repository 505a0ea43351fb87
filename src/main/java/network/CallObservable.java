package network;

import f7.f0_2;
import f7.y0_2;

import io.reactivex.exceptions.CompositeException;

public final class CallObservable extends i5.d_2 {
    public final f7.h_2 call;

    public CallObservable(f0_2 originalCall) {
        this.call = originalCall;
    }

    @Override
    public final void b(final i5.f_2 observer) {
        // Each subscription executes call.clone(), never the stored call itself.
        final f7.h_2 call = this.call.clone();
        final CallDisposable d = new CallDisposable(call);
        // The disposable is handed out before execute(), so the observer can cancel; if it already
        // did, nothing runs.
        observer.a(d);
        if (d.disposed) return;

        // Once onComplete is reached, a throw from it goes to d_2.G instead of a second onError.
        boolean terminated = false;
        try {
            final y0_2 response = call.execute();
            if (!d.disposed) {
                observer.b(response);
            }
            if (!d.disposed) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            com.bumptech.glide.d_2.g0(t);
            if (terminated) {
                com.bumptech.glide.d_2.G(t);
            } else if (!d.disposed) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    com.bumptech.glide.d_2.g0(inner);
                    com.bumptech.glide.d_2.G(new CompositeException(t, inner));
                }
            }
        }
    }
}
