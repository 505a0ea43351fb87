package androidx.activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {

    public final ComponentActivity c;

    public e_2(FragmentActivity activity) {
        // Stored as a ComponentActivity, which every FragmentActivity is.
        this.c = activity;
    }

    @Override
    public final Object invoke() {
        // Calls reportFullyDrawn on every invoke; the null return carries no meaning.
        c.reportFullyDrawn();
        return null;
    }
}
