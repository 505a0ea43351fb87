package app.preferences;

import android.content.Context;

/** Single-argument lambda that checks its context and returns a fixed shared value. */
public final class ContextConsumer extends j6.j_2 implements i6.l_2 {
    public static final ContextConsumer INSTANCE = new ContextConsumer(1);

    public ContextConsumer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        r3.b_2.p((Context) obj, "");
        return z5.o_2.c;
    }
}
