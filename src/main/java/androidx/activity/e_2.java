package androidx.activity;

import androidx.fragment.app.d0_2;

import functions.ActivityFunction;

public final class e_2 implements ActivityFunction {

    public final m_2 c;

    public e_2(d0_2 activity) {
        // Stored in a field of type m_2, so any d0_2 passed in must be assignable to m_2.
        this.c = activity;
    }

    @Override
    public final Object invoke() {
        // Calls reportFullyDrawn on every invoke; the null return carries no meaning.
        c.reportFullyDrawn();
        return null;
    }
}
