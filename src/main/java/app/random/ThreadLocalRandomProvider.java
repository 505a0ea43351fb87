package app.random;

import com.google.android.gms.common.api.internal.o0_2;

import app.core.util.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {

    public final o0_2 implStorage = new o0_2(2);

    @Override
    public final Random getRandom() {
        Object obj = this.implStorage.get();
        // The stored value must never be null; the check throws before the cast would.
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
