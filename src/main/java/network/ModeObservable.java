package network;

public final class ModeObservable extends i5.d_2 {
    public final i5.d_2 source;
    public final int mode;

    public ModeObservable(CallObservable upstream, int mode) {
        this.mode = mode;
        this.source = upstream;
    }

    @Override
    public final void b(i5.f_2 observer) {
        // Mode 0 unwraps bodies through ResponseObserver. Every other mode wraps responses and
        // errors through ResultObserver.
        switch (mode) {
            case 0: {
                source.a(new ResponseObserver(observer));
                break;
            }
            default: {
                source.a(new ResultObserver(observer));
                break;
            }
        }
    }
}
