/*
 * A stateless one-argument function that rejects a null or non-Context argument and returns an
 * empty list, fitting a Context-to-List slot such as the migrations producer PreferencesDelegate
 * invokes.
 */
package app.preferences;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Single-argument lambda that checks its context and returns a fixed shared value. */
public final class ContextConsumer extends Lambda implements Function1 {
    public static final ContextConsumer INSTANCE = new ContextConsumer(1);

    public ContextConsumer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Context) obj, "");
        return CollectionsKt.emptyList();
    }
}
