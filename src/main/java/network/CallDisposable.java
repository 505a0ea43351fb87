package network;

public final class CallDisposable implements k5.b_2 {
    public final f7.h_2 call;
    /**
     * volatile so the executing thread sees a dispose() made from another thread.
     */
    public volatile boolean disposed;

    public CallDisposable(f7.h_2 call) {
        this.call = call;
    }

    @Override
    public final void dispose() {
        disposed = true;
        call.cancel();
    }
}
