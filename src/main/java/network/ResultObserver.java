package network;

import f7.y0_2;

import io.reactivex.exceptions.CompositeException;

/**
 * Turns every response and every error into a BackendFactoryStore item, so downstream sees errors
 * as values rather than as onError.
 */
public final class ResultObserver implements i5.f_2 {
    public final i5.f_2 downstream;

    public ResultObserver(i5.f_2 observer) {
        this.downstream = observer;
    }

    @Override
    public final void a(k5.b_2 disposable) {
        downstream.a(disposable);
    }

    @Override
    public final void b(Object value) {
        y0_2 response = (y0_2) value;
        if (response == null) {
            throw new NullPointerException("response == null");
        }

        BackendFactoryStore result = new BackendFactoryStore(0, response, null);
        downstream.b(result);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    /**
     * A wrapped error is followed by onComplete, so the stream still ends normally.
     */
    @Override
    public final void onError(Throwable throwable) {
        try {
            if (throwable == null) {
                throw new NullPointerException("error == null");
            }

            BackendFactoryStore result = new BackendFactoryStore(0, null, throwable);
            downstream.b(result);
        } catch (Throwable t) {
            try {
                downstream.onError(t);
            } catch (Throwable inner) {
                com.bumptech.glide.d_2.g0(inner);
                com.bumptech.glide.d_2.G((new CompositeException(t, inner)));
            }
            return;
        }
        downstream.onComplete();
    }
}
