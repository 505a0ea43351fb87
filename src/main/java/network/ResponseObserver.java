package network;

import f7.y0_2;

import io.reactivex.exceptions.CompositeException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Passes successful bodies downstream and turns every other response into an HttpException error.
 */
public final class ResponseObserver implements i5.f_2 {
    public final i5.f_2 downstream;

    public boolean failed;

    public ResponseObserver(i5.f_2 observer) {
        this.downstream = observer;
    }

    @Override
    public final void a(k5.b_2 disposable) {
        downstream.a(disposable);
    }

    @Override
    public final void b(Object response) {
        handleResponse((y0_2) response);
    }

    public final void handleResponse(y0_2 response) {
        if (response.a.isSuccessful()) {
            downstream.b(response.b);
        } else {
            // failed is set first, so the onComplete sent after b() is swallowed and the stream
            // terminates only once.
            failed = true;
            Throwable httpException = new HttpException(response);
            try {
                downstream.onError(httpException);
            } catch (Throwable inner) {
                // If downstream onError itself throws, both errors are combined and passed to
                // d_2.G rather than rethrown.
                com.bumptech.glide.d_2.g0(inner);
                com.bumptech.glide.d_2.G(new CompositeException(httpException, inner));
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
            // Downstream has already terminated, so a later error cannot be delivered normally.
            Throwable broken = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            broken.initCause(throwable);
            com.bumptech.glide.d_2.G(broken);
        }
    }
}
